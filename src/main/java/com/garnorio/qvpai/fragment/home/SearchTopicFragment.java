/*
 * Shows keyword search results for topic tags in a vertical list, loaded page by page from
 * SearchApi.searchTopicTags. search() sets the keyword and loads page 0, scrolling to the bottom
 * loads the next page, and tapping the footer after a failure loads that page again; all three go
 * through loadData(). Each new request cancels the one before, and the callbacks act only if their
 * call is still the one stored in topicCall. The loading flag and page index are shared between
 * the scroll listener and the callbacks.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentSearchBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.search.SearchUserEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.fragment.adapter.SearchTopicAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.SearchApi;

public class SearchTopicFragment extends BaseFragment<FragmentSearchBinding> {
    public String keyword;
    public Call<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> userCall;
    public Call<BaseCallEntity<List<SelectTopicEntity>>> topicCall;
    public LinearLayoutManager layoutManager;
    public SearchTopicAdapter adapter;
    /**
     * True from the start of a page request until its callback runs, so a second scroll cannot
     * request another page in the meantime.
     */
    public boolean loading;
    /**
     * Zero-based index of the page to request next; reset to 0 by search() and reset().
     */
    public int page;

    public static SearchTopicFragment newInstance() {
        return new SearchTopicFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchTopicAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);
        // If search() ran before the view was created, it only stored the keyword, so the first
        // request is sent from here.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True when the last item is at least partly visible: with 21 items, the last
                    // visible position must be 20.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                        // isFooterLoading() keeps paging from starting once the adapter reports
                        // there is nothing more to load, and !loading blocks a duplicate request.
                        if (adapter.isFooterLoading() && !loading) {
                            loading = true;
                            page++;
                            // footer state codes are defined by the adapter
                            adapter.setFooterState(SearchTopicAdapter.STATE_LOADING);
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
                if (state == SearchTopicAdapter.STATE_RETRY) {
                    // page is left unchanged after a failure, so this asks for the same page
                    // again.
                    loadData();
                }
            }
        });
    }

    /**
     * After this the keyword is empty, so loadData() returns at once until search() is called
     * again.
     */
    public void reset() {
        this.keyword = "";
        this.page = 0;
        if (adapter != null) {
            adapter.clearItems();
            adapter.setFooterState(SearchTopicAdapter.STATE_NOTHING);
        }
    }

    public final void loadData() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Set before sending so that the scroll listener sees a request in flight.
        loading = true;
        if (topicCall != null) {
            topicCall.cancel();
        }
        // The sort argument is always 1 here; the page comes from the shared field.
        topicCall = ApiClient.create(SearchApi.class).searchTopicTags(keyword, page, 1);
        // The local copy lets the callbacks tell whether topicCall has since been replaced by a
        // newer request.
        final Call<BaseCallEntity<List<SelectTopicEntity>>> call = topicCall;
        topicCall.enqueue(new MyCallback<BaseCallEntity<List<SelectTopicEntity>>>() {
            @Override
            public void onFail(Throwable t) {
                // A reply from a replaced or cancelled call is ignored so it cannot overwrite
                // newer results.
                if (call != topicCall) {
                    return;
                }
                loading = false;
                adapter.setFooterState(SearchTopicAdapter.STATE_RETRY);
            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<SelectTopicEntity>>> response) {
                if (call != topicCall) {
                    return;
                }
                loading = false;
                // Page 0 replaces the list; later pages are appended.
                if (page == 0) {
                    adapter.clearItems();
                }
                if (response.body() != null && response.body().getData() != null) {
                    List<SelectTopicEntity> list = response.body().getData();
                    // More than four topics keeps paging open (5 gives load-more), while 4 or
                    // fewer closes it.
                    if (list != null && list.size() > 4) {
                        adapter.setFooterState(SearchTopicAdapter.STATE_LOADMORE);
                    } else {
                        adapter.setFooterState(SearchTopicAdapter.STATE_NOMORE);
                    }
                    adapter.appendItems(list);
                }
            }
        });
    }

    /**
     * The list is cleared and the footer shows loading right away, before the first page arrives.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        this.page = 0;
        if (adapter != null) {
            adapter.clearItems();
            adapter.setFooterState(SearchTopicAdapter.STATE_LOADING);
            loadData();
        }
    }
}
