/*
 * Searches topics by keyword page by page and lists them in a single column, returning the tapped
 * topic to the host activity as its result. The "type" argument chooses whether location topics or
 * general topics are read from each response. search() cancels any pending request, resets page to
 * 0, clears the list and calls loadData(); if it runs before init(), only the keyword is stored
 * and init() replays it. Scrolling to the very last item loads the next page under the loading
 * flag, a footer click on state 1106 retries, and onDestroyView() cancels the pending request.
 */
package com.garnorio.qvpai.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.SelectTopicAdapter;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentSearchBinding;
import com.garnorio.qvpai.entity.search.SearchPublishTagEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.TopicApi;

/**
 * @Des 搜索话题列表
 */
public class SelectTopicFragment extends BaseFragment<FragmentSearchBinding> {
  /**
   * Kept so search() and onDestroyView() can cancel the pending request.
   */
  private Call<BaseCallEntity<SearchPublishTagEntity>> call;

  private LinearLayoutManager layoutManager;

  private SelectTopicAdapter adapter;
  /**
   * Read from the "type" argument, 0 by default; 0 selects location topics and any other value
   * general topics.
   */
  private int type;
  private String keyword;
  private int page;
  private boolean loading;

  public static SelectTopicFragment newInstance(Bundle bundle) {
    SelectTopicFragment fragment = new SelectTopicFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int bindLayout() {
    return R.layout.fragment_search;
  }

  /**
   * Empties the keyword so loadData() does nothing until search() is called again, and sets footer
   * state 1107.
   */
  public void resetSearch() {
    this.keyword = "";
    this.page = 0;

    if (adapter != null) {
      adapter.clearTopics();
      adapter.setFooterState(1107);
    }
  }

  @Override public void init(Bundle savedInstanceState) {
    // Without arguments, type stays 0 and location topics are shown.
    if (getArguments() != null) {
      type = getArguments().getInt("type", 0);
    }

    adapter = new SelectTopicAdapter(mContext, false);

    layoutManager = new LinearLayoutManager(mContext);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(adapter);
    // Replays a keyword that search() stored while the adapter was still null.
    if (!TextUtils.isEmpty(keyword)) {
      search(keyword);
    }
  }

  @Override public void initListener() {
    adapter.setOnItemClickListener(new SelectTopicAdapter.OnTopicSelectListener() {
      @Override public void onTopicSelected(SelectTopicEntity entity) {
        if (getActivity() != null) {
          if (getActivity() instanceof BaseActivity) ((BaseActivity) (getActivity())).hideSoftKeyboard();
          // The entity is put on the activity's own launching intent and returned with result code
          // -1, the value of Activity.RESULT_OK, and then the activity finishes.
          Intent intent = getActivity().getIntent();
          intent.putExtra("entity", entity);
          getActivity().setResult(-1, intent);
          getActivity().finish();
        }
      }
    });

    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
          // loading is set before page++ so repeated idle events do not fetch the same page twice.
          if (adapter.isLoadMore() && !loading) {
            loading = true;
            page++;
            adapter.setFooterState(1103);
            loadData();
          }
        }
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
      @Override public void onFooterClick(int state) {
        // Retries the current page, since page was not changed after the failure.
        if (state == 1106) {
          loadData();
        }
      }
    });
  }

  private void loadData() {
    if (TextUtils.isEmpty(keyword)) return;

    this.loading = true;
    call = ApiClient.create(TopicApi.class).searchPublishTagsPaged(page, keyword, type);
    // Captured so onFail checks this request and not one stored later in call.
    final Call<BaseCallEntity<SearchPublishTagEntity>> current = call;
    call.enqueue(new MyCallback<BaseCallEntity<SearchPublishTagEntity>>() {
      @Override public void onSuc(Response<BaseCallEntity<SearchPublishTagEntity>> response) {
        loading = false;

        if (response.body() != null && response.body().getData() != null) {
          List<SelectTopicEntity> list;
          if (type == 0) {
            list = response.body().getData().getLocation_topics();
          } else {
            list = response.body().getData().getGeneral_topics();
          }
          if (list != null && list.size() > 0) {
            // More than four topics sets footer 1104 and four or fewer sets 1105, so a batch of 5
            // gives 1104 and a batch of 4 gives 1105.
            if(list.size() > 4){
              adapter.setFooterState(1104);
            }else {
              adapter.setFooterState(1105);
            }

            // Page 0 replaces the list and later pages append to it.
            if (page == 0) {
              adapter.setTopics(list);
            } else {
              adapter.addTopics(list);
            }
          } else {
            // A null or empty list keeps the current items and only sets footer 1105.
            adapter.setFooterState(1105);
          }
        }
      }

      @Override public void onFail(Throwable t) {
        // Ignores canceled requests so a search that replaced this one keeps its loading flag and
        // footer.
        if (current.isCanceled()) return;
        loading = false;
        adapter.setFooterState(1106);
      }
    });
  }

  public void search(String keyword) {
    this.keyword = keyword;
    this.page = 0;
    // Cancels before the reset so a response for the old keyword is not shown.
    if (call != null) call.cancel();

    if (adapter != null) {
      adapter.clearTopics();
      adapter.setFooterState(1103);
      loadData();
    }
  }

  /**
   * Cancels here so the callback does no work on the adapter after the view is destroyed.
   */
  @Override public void onDestroyView() {
    if (call != null) call.cancel();
    super.onDestroyView();
  }
}
