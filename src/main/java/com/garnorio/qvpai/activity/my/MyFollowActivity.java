/*
 * Shows the signed-in member's followed users in a paged, pull-to-refresh list and lets each row
 * toggle its follow state. init builds the adapter and starts the first loadData, and initListener
 * wires load-more (next page), pull-to-refresh (back to page 0) and row taps that open MyActivity
 * for the row's uid. loadData keeps at most one list request in listCall, and its callback reads
 * the shared page field to decide whether to clear the rows, append to them or show the empty
 * view. FollowAdapter binds each row and sends follow requests through toggleFollow, which updates
 * a row only if its item is still in the adapter.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.MyFollowEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import app.util.Feedback;
import app.util.ToastHelper;

public class MyFollowActivity extends BaseActivity {

    /**
     * Both views are looked up in init; the callbacks still null-check refreshLayout before
     * stopping the spinner.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Latest list request: loadData cancels the previous one before replacing it, and the callback
     * compares its own call against this field.
     */
    public Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> listCall;
    /**
     * Each toggleFollow overwrites this with its new request; nothing here cancels an earlier one.
     */
    public Call<BaseCallEntity> followCall;
    public FollowAdapter adapter;
    /**
     * Zero-based page index sent to getFollowList. It starts at 0, load-more adds one, refresh
     * resets it to 0, and a failed load takes one back off: with pages 0 and 1 shown, load-more
     * asks for 2, and if that fails page returns to 1, so the next load-more asks for 2 again.
     */
    public int page;

    /**
     * Starts the screen with no extras; the list always begins at page 0.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyFollowActivity.class));
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        setBaseBackToolbar(R.id.tool_bar_base,"我的关注");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        adapter = new FollowAdapter(R.layout.item_my_follow, new ArrayList<>());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.openLoadMore(1, true);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The first request uses page 0, so its success path clears the adapter before filling it.
        loadData();

    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment comes before loadData so the request asks for the page after the
                // last one shown.
                page++;
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the success path clear the old rows instead of appending to
                // them.
                page = 0;
                loadData();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list, so the uid opened belongs
                // to the tapped row.
                MyFollowEntity item = adapter.getData().get(position);
                MyActivity.start(mContext, item.getUid());
            }
        });

    }

    public final void loadData() {

        if (listCall != null) {
            listCall.cancel();
        }
        listCall = ApiClient.create(MemberApi.class).getFollowList(page);
        // Captured per request so the callback can tell whether a newer loadData has since
        // replaced it.
        final Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> thisCall = listCall;
        listCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>>() {
            @Override
            public void onFail(Throwable t) {
                // a request replaced by a newer one (its cancel ends here) changes nothing
                if (thisCall != listCall) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                // Page 0 is never taken below zero; only later pages roll back.
                if (page > 0) {
                    page--;
                }
                // Load-more is marked complete on failure as well as on success.
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> response) {
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                // Only page 0 clears the adapter, so later pages keep the rows already shown.
                if (page == 0) {
                    adapter.clear();
                }
                if (response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<MyFollowEntity>> data = response.body().getData();
                    if (data != null) {

                        // totalPage counts pages while page is zero-based, so more pages remain
                        // while page < totalPage - 1: page 1 of 3 gives 1 < 2 (more), page 2 gives
                        // 2 < 2 (last). A totalPage of 0 gives a limit of -1, so no more pages.
                        if (page < data.getTotalPage() - 1) {
                            adapter.setNextLoad(true);
                        } else {
                            adapter.setNextLoad(false);
                        }

                        if (data.getList() != null && data.getList().size() > 0) {

                            if (page < data.getTotalPage() - 1) {
                                adapter.notifyDataChangedAfterLoadMore(data.getList(), true);
                            } else {
                                adapter.notifyDataChangedAfterLoadMore(data.getList(), false);
                            }
                        } else {
                            // An empty or null list appends nothing and only tells the adapter
                            // that load-more is finished.
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                }
                // The empty view appears only when page 0 leaves no rows; an empty later page
                // keeps the rows already shown.
                if (adapter.getData().isEmpty() && page == 0) {
                    mLoadingView.showEmpty("遇见欣赏的人，记得关注TA");
                }
            }
        });
    }

    /**
     * 关注列表适配器
     */
    public class FollowAdapter extends BaseQuickAdapter<MyFollowEntity> {

        public FollowAdapter(int layoutResId, List<MyFollowEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Called for each visible row. The follow button's background, text and colour are chosen
         * from the item's isFollow flag.
         */
        @Override
        public void convert(final BaseViewHolder helper, MyFollowEntity item) {
            // Appending "" turns a null avatar into the text "null", and a null name or sign is
            // shown as empty text, so the holder never receives null.
            helper.setImageUrl(R.id.simpleDraweeView, item.getAvatar() + "");
            helper.setText(R.id.tv_name, item.getUsername() == null ? "" : item.getUsername());
            helper.setText(R.id.tv_sign, item.getSign() == null ? "" : item.getSign());
            // The time label is always cleared.
            helper.setText(R.id.tv_time, "");

            if (item.isFollow()) {
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.corner_white10_18);
                helper.setText(R.id.tv_follow, "已关注");
                helper.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.color_9b9b9b));
            } else {
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.corner_ff2e47_18);
                helper.setText(R.id.tv_follow, "关注");
                helper.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.white));
            }

            helper.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is no longer bound to a row reports NO_POSITION, and that
                    // value cannot be used to index the data list.
                    if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    toggleFollow(helper.getAdapterPosition());

                }
            });
        }


        /**
         * Looks up the item at the given position and sends follow(uid) whatever the current state
         * is. On a success status it flips the item's local isFollow flag and redraws the item at
         * its current index, since a refresh or load may have moved or removed it while the
         * request ran; an index of -1 means it is gone and nothing is redrawn. Failures are
         * silent.
         */
        public final void toggleFollow(final int position) {
            Feedback.vibrate();
            final MyFollowEntity item = adapter.getData().get(position);
            followCall = ApiClient.create(MemberApi.class).follow(item.getUid());
            followCall.enqueue(new MyCallback<BaseCallEntity>() {
                @Override
                public void onFail(Throwable t) {

                }

                @Override
                public void onSuc(Response<BaseCallEntity> response) {
                    if (response.body() != null) {
                        if (response.body().isStatus()) {
                            if (item.isFollow()) {
                                item.setFollow(false);
                            } else {
                                item.setFollow(true);
                            }
                            int index = adapter.getData().indexOf(item);
                            if (index != -1) {
                                adapter.notifyItemChanged(index);
                            }
                        } else {
                            // On a false status the server message is shown; prefixing "" turns a
                            // null message into the text "null".
                            ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                        }
                    }
                }
            });
        }
    }
}
