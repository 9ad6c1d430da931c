/*
 * Shows keyword search results for works in a two-column staggered grid, fetched page by page from
 * SearchApi.searchOpus with a sort order picked from two tabs. search() stores the keyword and
 * starts the first page, scrolling to the end asks for the next page, and a tab change restarts
 * from page 0 with the new sort order; each path ends in loadData(). The fields keyword, page,
 * sortType, loading and searchCall are shared by these paths and by the network callbacks. Only
 * the latest request may change the adapter, so a reply from a replaced request is dropped.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentSearchOpusBinding;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.fragment.adapter.SearchOpusAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.SearchApi;

public class SearchOpusFragment extends BaseFragment<FragmentSearchOpusBinding> {
    public String keyword;
    public Call<BaseCallEntity<List<OpusEntity>>> searchCall;
    public StaggeredGridLayoutManager layoutManager;
    public SearchOpusAdapter adapter;
    /**
     * Set while a request is in flight so that scrolling cannot start a second page load; cleared
     * only by the network callbacks.
     */
    public boolean loading;
    /**
     * Zero-based page index sent to the server; page 0 also means the list is replaced rather than
     * extended when the reply arrives.
     */
    public int page;
    /**
     * Sort code sent with each request; it starts at 1 to match the first tab, which is selected
     * by default.
     */
    public int sortType = 1;

    public static SearchOpusFragment newInstance() {
        return new SearchOpusFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_search_opus;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The span count of 2 must match the size of the array passed to
        // findLastCompletelyVisibleItemPositions in the scroll listener.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchOpusAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);
        // search() may have been called before the view existed, in which case it only stored the
        // keyword; the request is sent here once the adapter is ready.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }

        // Position 0 is labelled "most popular" and position 1 "newest"; onTabSelected turns the
        // position into sortType 1 or 2.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            if (i == 0) {
                tab.setText("最热");
            } else {
                tab.setText("最新");
            }
            binding.tabLayout.addTab(tab);
        }
    }

    @Override
    public void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // One slot per span: each column reports its own last fully visible position.
                int[] lastPositions = new int[2];
                layoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastIndex = adapter.getItemCount() - 1;
                    // Reaching the end in either column is enough; with 10 items, lastIndex is 9,
                    // so a column ending at 9 triggers the next page.
                    if (lastPositions[0] >= lastIndex || lastPositions[1] >= lastIndex) {
                        // The adapter's footer check keeps loading from starting after the last
                        // page, and the loading flag keeps it from starting twice.
                        if (adapter.isFooterLoading() && !loading) {
                            loading = true;
                            page++;
                            // footer state codes are defined by the adapter
                            adapter.setFooterState(SearchOpusAdapter.STATE_LOADING);
                            loadData();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int state) {
                // reload when the footer is clicked in this state
                if (state == SearchOpusAdapter.STATE_RETRY) {
                    // page is not rolled back after a failure, so the retry asks for the same page
                    // that failed.
                    loadData();
                }
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextSize(18);
                }
                // Position 0 gives sortType 1 and position 1 gives sortType 2.
                sortType = tab.getPosition() + 1;
                // Items are not cleared here, so the old list stays on screen until the page 0
                // reply replaces it.
                page = 0;
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void reset() {
        this.keyword = "";
        this.page = 0;
        if (adapter != null) {
            adapter.clearItems();
            adapter.setFooterState(SearchOpusAdapter.STATE_NOTHING);
        }
    }

    /**
     * Cancels any earlier request and sends one for the current keyword, page and sortType; the
     * reply sets the footer state and adds the items.
     */
    public final void loadData() {
        // Nothing is sent after reset() or before a keyword is given.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        loading = true;
        // The cancelled call may still report back, but the identity check in its callbacks
        // ignores it.
        if (searchCall != null) {
            searchCall.cancel();
        }
        final Call<BaseCallEntity<List<OpusEntity>>> call = ApiClient.create(SearchApi.class).searchOpus(keyword, page, sortType);
        searchCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<List<OpusEntity>>>() {
            @Override
            public void onFail(Throwable t) {
                // searchCall now points to a newer request, so this reply is stale and must not
                // touch the adapter or the loading flag.
                if (call != searchCall) {
                    return;
                }
                loading = false;
                adapter.setFooterState(SearchOpusAdapter.STATE_RETRY);
            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<OpusEntity>>> response) {
                if (call != searchCall) {
                    return;
                }
                loading = false;
                // The old items are removed only once the new first page arrives, which is what
                // makes a tab switch replace the list.
                if (page == 0) {
                    adapter.clearItems();
                }
                // If the body or its data is null, the footer keeps its previous state.
                if (response.body() != null && response.body().getData() != null) {
                    List<OpusEntity> opusList = response.body().getData();
                    // More than four results is taken to mean another page may exist: 5 items show
                    // the load-more footer, 4 or fewer show the no-more footer.
                    if (opusList != null && opusList.size() > 4) {
                        adapter.setFooterState(SearchOpusAdapter.STATE_LOADMORE);
                    } else {
                        adapter.setFooterState(SearchOpusAdapter.STATE_NOMORE);
                    }
                    adapter.appendItems(opusList);
                }
            }
        });
    }

    /**
     * Starts a new search from page 0; when called before init() it only stores the keyword.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        this.page = 0;
        if (adapter != null) {
            adapter.clearItems();
            adapter.setFooterState(SearchOpusAdapter.STATE_LOADING);
            loadData();
        }
    }
}
