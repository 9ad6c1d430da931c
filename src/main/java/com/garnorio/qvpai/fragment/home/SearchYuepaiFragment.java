/*
 * Searches a paged list of YuePaiEntity items by keyword and shows them in a two-column staggered
 * grid, fetching further pages as the user nears the end. search() stores the keyword, resets page
 * to 0, clears the adapter and calls loadData(); if it runs before init(), only the keyword is
 * stored and init() replays it. The scroll listener increments page and calls loadData() when
 * scrolling stops close to the end, guarded by the shared loading flag. Each response clears the
 * list on page 0, appends the items and sets the footer state, and the footer click on state 1106
 * retries the same page.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentSearchBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.fragment.adapter.YuePaiNewAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.SearchApi;

public class SearchYuepaiFragment extends BaseFragment<FragmentSearchBinding> {

  private YuePaiNewAdapter adapter;
  private StaggeredGridLayoutManager layoutManager;
  /**
   * Holds the latest request so loadData() can cancel it before starting another.
   */
  private Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> call;

  /**
   * Zero-based page; page 0 makes a successful response clear the adapter before adding.
   */
  private int page = 0;
  private String keyword;
  //预加载
  private boolean loading;

  public static SearchYuepaiFragment newInstance() {
    SearchYuepaiFragment fragment = new SearchYuepaiFragment();

    return fragment;
  }

  @Override public int bindLayout() {
    return R.layout.fragment_search;
  }

  @Override public void init(Bundle savedInstanceState) {
    layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setItemAnimator(null);

    adapter = new YuePaiNewAdapter(getActivity(), false);
    binding.recyclerView.setAdapter(adapter);
    // search() called before init() only stored the keyword because adapter was null, so the
    // search is run here.
    if (!TextUtils.isEmpty(keyword)) {
      search(keyword);
    }
  }

  @Override public void initListener() {
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private int lastVisiblePosition;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Returns one last-visible position per span; with two spans the larger one is used, e.g.
        // 17 and 18 give 18.
        int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);
        if (lastVisiblePositions.length >= 2) {
          lastVisiblePosition = Math.max(lastVisiblePositions[0], lastVisiblePositions[1]);
        } else {
          lastVisiblePosition = lastVisiblePositions[0];
        }

        // Triggers within four items of the end: with 22 items, a last visible position of 18
        // gives 18 + 4 = 22 >= 22.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && (lastVisiblePosition + 4) >= adapter.getItemCount()) {
          // loading is set before page++ so further idle events do not request the same page again
          // while this one is in flight.
          if (adapter.isLoadMoreState() && !loading) {
            loading = true;
            page++;
            adapter.setFooterState(1103);
            loadData();
          }
        }

        super.onScrollStateChanged(recyclerView, newState);
        layoutManager.invalidateSpanAssignments();
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
      @Override public void onFooterClick(int state) {
        // Only footer state 1106, which onFail sets, retries; page is not incremented, so the same
        // page is fetched again.
        if (state == 1106) {
          loadData();
        }
      }
    });
  }

  /**
   * An empty keyword makes loadData() return at once until search() is called again.
   */
  public void resetSearch() {
    this.keyword = "";
    this.page = 0;
    if (adapter != null) {
      adapter.clearAll();
      adapter.setFooterState(1107);
    }
  }

  private void loadData() {
    if (TextUtils.isEmpty(keyword)) return;
    this.loading = true;
    // Cancels the earlier request so an older response cannot follow a newer one.
    if (call != null) call.cancel();
    call = ApiClient.create(SearchApi.class).searchYuePai(keyword, page);
    // Captured so onFail can check this particular request, since the call field may already point
    // to a newer one.
    final Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> current = call;
    call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>>() {
      @Override public void onSuc(Response<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> response) {
        loading = false;
        if (mLoadingView != null) mLoadingView.dismissLoadingView();

        if (page == 0) adapter.clearAll();

        if (response.body() != null && response.body().getData() != null) {
          ListCallEntity<List<YuePaiEntity>> listCallEntity = response.body().getData();
          if (listCallEntity != null) {
            // Pages are zero-based, so with a total of 3 pages, page 1 gives 1 < 2 and footer
            // 1104, while page 2 gives footer 1105.
            if (page < listCallEntity.getTotalPage() - 1) {
              adapter.setFooterState(1104);
            } else {
              adapter.setFooterState(1105);
            }

            adapter.addEntities(listCallEntity.getList());
          }
        }
      }

      @Override public void onFail(Throwable t) {
        // A canceled request leaves loading and the footer to the request that replaced it.
        if (current.isCanceled()) return;
        loading = false;
        if (mLoadingView != null) mLoadingView.dismissLoadingView();
        adapter.setFooterState(1106);
      }
    });
  }

  public void search(String keyword) {
    this.keyword = keyword;
    this.page = 0;
    if (adapter != null) {
      adapter.clearAll();
      adapter.setFooterState(1103);
      loadData();
    }
  }
}
