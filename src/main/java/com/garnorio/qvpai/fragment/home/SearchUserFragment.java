/*
 * Searches users by keyword and lists them, fetching pages from SearchApi.searchMembers. search()
 * starts at page 0, reaching the bottom of the list while the adapter allows more loads the next
 * page, and tapping the footer in its failure state reloads that page; loadData() is shared by all
 * three. Footer states are passed as numeric codes, and whether more pages exist depends on the
 * total page count in the reply, not on the number of items. Only a reply from the call still held
 * in userCall may change the list or the loading flag.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentSearchBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.search.SearchUserEntity;
import com.garnorio.qvpai.fragment.adapter.SearchUserAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.SearchApi;

public class SearchUserFragment extends BaseFragment<FragmentSearchBinding> {
    public int listType;
    public int pageSize;
    public String keyword;
    public Call<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> userCall;
    public Call<BaseCallEntity<List<OpusEntity>>> opusCall;
    public LinearLayoutManager layoutManager;
    public SearchUserAdapter adapter;
    public int page;
    /**
     * Blocks overlapping page requests; set before a request and cleared when its current call
     * replies.
     */
    public boolean loading;

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchUserAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);
        // The keyword may have been stored by search() before the adapter existed; the load starts
        // here in that case.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    @Override
    public void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last item is at least partly on screen, for example position 14 of 15
                    // items.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                        // isLoadingMore() comes from the adapter and stops paging once it has no
                        // more to load; !loading stops a second request while one is running.
                        if (adapter.isLoadingMore() && !loading) {
                            loading = true;
                            page++;
                            // footer state codes are defined by the adapter
                            adapter.setFooterState(1103);
                            loadData();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int state) {
                // reload when the footer is clicked in this state
                if (state == 1106) {
                    loadData();
                }
            }
        });
    }

    /**
     * Clears the list and keyword; loadData() then does nothing until a new keyword arrives
     * through search().
     */
    public void reset() {
        this.keyword = "";
        this.page = 0;
        if (adapter != null) {
            adapter.clearUsers();
            adapter.setFooterState(1107);
        }
    }

    public final void loadData() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        loading = true;
        if (userCall != null) {
            userCall.cancel();
        }
        // Each request uses the current keyword and page; the old call is cancelled first so only
        // one is in flight.
        final Call<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> call = ApiClient.create(SearchApi.class).searchMembers(keyword, page);
        userCall = call;
        userCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>>() {
            @Override
            public void onFail(Throwable t) {
                // Drops replies from calls that have been replaced, including any report from the
                // call cancelled above.
                if (call != userCall) {
                    return;
                }
                loading = false;
                adapter.setFooterState(1106);
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> response) {
                if (call != userCall) {
                    return;
                }
                loading = false;
                // Clearing on page 0 makes a new search replace the list rather than add to it.
                if (page == 0) {
                    adapter.clearUsers();
                }
                // With no body or data, the footer keeps its previous code and no users are added.
                if (response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<SearchUserEntity>> listEntity = response.body().getData();
                    // page is zero-based, so with totalPage 3, pages 0 and 1 get 1104 and page 2
                    // gets 1105; a totalPage of 0 also gives 1105.
                    if (page < listEntity.getTotalPage() - 1) {
                        adapter.setFooterState(1104);
                    } else {
                        adapter.setFooterState(1105);
                    }
                    adapter.addUsers(listEntity.getList());
                }
            }
        });
    }

    /**
     * Stores the keyword and goes back to page 0; the list is cleared and loaded only once init()
     * has created the adapter.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        this.page = 0;
        if (adapter != null) {
            adapter.clearUsers();
            adapter.setFooterState(1103);
            loadData();
        }
    }
}
