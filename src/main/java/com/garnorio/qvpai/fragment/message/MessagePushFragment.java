/*
 * Shows a paged list of broadcast messages from ChatApi.getBoardcasts, with pull-to-refresh and
 * load-more on scroll. init sets up the RecyclerView and adapter and loads page 0. The scroll
 * listener advances page when the list rests on its last row, and refresh cancels the pending call
 * and starts again at page 0. The page, loading and request fields are shared by these paths:
 * loading stops a second load-more while one is pending, and request holds the latest call so
 * refresh can cancel it. A reply clears the rows on page 0, sets the footer state from the total
 * page count and appends the new rows.
 */
package com.garnorio.qvpai.fragment.message;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentRecyclerSwipeBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;
import com.garnorio.qvpai.fragment.adapter.MessagePushAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.ChatApi;

public class MessagePushFragment extends BaseFragment<FragmentRecyclerSwipeBinding> {

    public MessagePushAdapter adapter;
    /**
     * Set true when any load starts and cleared by a reply or by a failure of a call that was not
     * cancelled; the scroll trigger checks it so only one load-more runs at a time.
     */
    public boolean loading;
    /**
     * Zero-based page index sent to getBoardcasts; a reply for page 0 replaces the adapter rows
     * instead of adding to them.
     */
    public int page = 0;
    /**
     * Latest call, overwritten by each loadData, so refresh can cancel it.
     */
    public Call<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> request;
    public LinearLayoutManager layoutManager;

    public static MessagePushFragment newInstance() {
        return new MessagePushFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_recycler_swipe;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MessagePushAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);

        // With no item animator, clearing and appending rows redraws them without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        loadData();
    }

    @Override
    public void initListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // load the next page when the list rests on its last item
                if(newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && adapter.isFooterLoading() && !loading){
                    loading = true;
                    page++;
                    // Footer state 1103 is set while the next page loads; the reply then sets 1104
                    // or 1105.
                    adapter.setFooterState(1103);
                    loadData();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public final void loadData() {
        loading = true;
        // The call is also kept in a final local so onFail tests this exact call for cancellation,
        // even after request has moved on to a newer call.
        final Call<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> call = ApiClient.create(ChatApi.class).getBoardcasts(page);
        request = call;
        call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> response) {
                loading = false;
                if(binding.swipeRefreshLayout.isRefreshing()){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if(mLoadingView != null){
                    mLoadingView.dismissLoadingView();
                }
                // An empty or dataless body still clears loading and the spinner but leaves the
                // rows and the footer unchanged.
                if (response.body() != null && response.body().getData() != null) {

                    // Clearing before appending keeps a refresh from showing the old rows twice.
                    if(page == 0){
                        adapter.clear();
                    }

                    if (response.body() != null && response.body().getData() != null){
                        ListCallEntity<List<BoardCastsEntity>> entities = response.body().getData();
                        if(entities != null){
                            // getTotalPage is a count, so the last index is total minus 1; with 3
                            // pages, pages 0 and 1 set 1104 and page 2 sets 1105.
                            if(page < entities.getTotalPage() -1){
                                adapter.setFooterState(1104);
                            }else{
                                adapter.setFooterState(1105);
                            }
                            adapter.appendData(entities.getList());
                        }
                    }
                }

            }
            @Override
            public void onFail(Throwable t) {
                // refresh cancels the old call before it starts a new one; returning here leaves
                // loading and the spinner to that newer call.
                if (call.isCanceled()) {
                    return;
                }
                loading = false;
                if(binding.swipeRefreshLayout.isRefreshing()){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if(mLoadingView != null){
                    mLoadingView.dismissLoadingView();
                }
            }
        });

    }

    /**
     * Does nothing until init has created the adapter; otherwise it drops the pending call and
     * reloads from page 0, whose reply clears and refills the list.
     */
    public void refresh() {
        if(adapter != null) {
            if (request != null) {
                request.cancel();
            }
            page = 0;
            loadData();
        }
    }
}
