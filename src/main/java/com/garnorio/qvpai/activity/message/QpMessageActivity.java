/*
 * Lists broadcast messages from the chat API page by page, with pull-to-refresh and load-more on
 * scroll. init shows the loading view and requests page 0. A scroll that stops at the last item
 * requests the next page, and a refresh resets to page 0. loadMessages keeps only the newest call
 * in requestCall, and its callbacks update the shared page index, loading flag and adapter load
 * state.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.QpMessageAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityQpMessageBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.ChatApi;

public class QpMessageActivity extends BaseActivity<ActivityQpMessageBinding> {


    /**
     * Holds the most recent request. Callbacks compare their own call against it to drop answers
     * from a request that a newer one has replaced.
     */
    private Call<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> requestCall;

    /**
     * Zero-based page index sent to getBoardcasts. It is incremented before a load-more request
     * and rolled back if that request fails or returns no data.
     */
    private int page = 0;
    /**
     * True while a load-more request is in flight, which stops another scroll from requesting a
     * page again. Refresh does not set it.
     */
    private boolean loading;
    private QpMessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;

    public static void start(Context context) {
        Intent starter = new Intent(context, QpMessageActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_qp_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "去拍账号消息");

        layoutManager = new LinearLayoutManager(mContext);

        messageAdapter = new QpMessageAdapter(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(messageAdapter);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        if (mLoadingView != null)
            mLoadingView.showLoading();
        loadMessages();
    }


    @Override
    public void initListener() {
        // 上拉加载更多
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more fires only when scrolling stops with the last adapter item visible,
                // the adapter reports it can load more, and no load-more is running. For example,
                // with 20 items, last visible position 19 plus one equals 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (layoutManager.findLastVisibleItemPosition() + 1) == messageAdapter.getItemCount()) {
                    if (messageAdapter.isLoadingMore() && !loading) {
                        loading = true;
                        page++;
                        // State 1103 is set before the request; the callback later moves it to
                        // 1104 or 1105.
                        messageAdapter.setLoadState(1103);
                        loadMessages();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh overrides any in-flight load-more: the new call replaces requestCall, so
                // the older answer is ignored and this one clears loading.
                page = 0;
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        requestCall = ApiClient.create(ChatApi.class).getBoardcasts(page);
        final Call<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> call = requestCall;
        requestCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> response) {
                // Responses to a replaced request are ignored; any other response resets the
                // loading flag and hides the indicators.
                if (call != requestCall)
                    return;
                loading = false;
                if (mLoadingView != null)
                    mLoadingView.dismissLoadingView();
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if (response.body() != null && response.body().getData() != null) {

                    // Clearing happens here, after the new first page arrives, so a failed refresh
                    // leaves the old list in place.
                    if (page == 0)
                        messageAdapter.clearItems();

                    if (response.body() != null && response.body().getData() != null) {
                        ListCallEntity<List<BoardCastsEntity>> data = response.body().getData();
                        if (data != null) {
                            // totalPage counts pages, so the last index is totalPage - 1. For
                            // example, totalPage 3 gives 1104 for pages 0 and 1 and 1105 for page
                            // 2.
                            if (page < data.getTotalPage() - 1) {
                                messageAdapter.setLoadState(1104);
                            } else {
                                messageAdapter.setLoadState(1105);
                            }
                            messageAdapter.addItems(data.getList());
                        }
                    }
                } else if (page > 0) {
                    // An empty answer to a later page is asked for again by the next scroll.
                    page--;
                    messageAdapter.setLoadState(1104);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (call != requestCall)
                    return;
                loading = false;
                // A failed later page is asked for again by the next scroll.
                if (page > 0) {
                    page--;
                    messageAdapter.setLoadState(1104);
                }
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // The initial loading view is dismissed on failure too, so a failed first load
                // leaves an empty list with no spinner.
                if (mLoadingView != null)
                    mLoadingView.dismissLoadingView();
            }
        });
    }
}
