/*
 * Shows the user's followers as a paged list with pull-to-refresh, filled from
 * ApiService.getMyFans. On opening it marks the "system_newfans" one-to-one conversation as read
 * through the Tencent IM SDK. Page handling matches the comment screen: refresh resets page to 0,
 * load-more increments it, and each reply is applied only if its request is still the latest. Each
 * row has a follow button that sends ApiService.follow for that user and flips the row's follow
 * flag when the server reports success. Tapping a row opens that user's MyActivity.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import network.ApiClient;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import api.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import login.LoginChecker;

public class MyFanActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Zero-based page index. At 0 the reply replaces the list, and at any higher value it appends.
     */
    private int page;
    private MyFanAdapter adapter;
    /**
     * The latest fans request. Callbacks whose own request differs from it return without touching
     * the list.
     */
    private Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> call;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyFanActivity.class);

        context.startActivity(starter);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_fan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        setBaseBackToolbar(R.id.tool_bar_base, "我的粉丝");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new MyFanAdapter(R.layout.item_my_follow, new ArrayList<MyFollowEntity>());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.openLoadMore(10, true);

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        loadData();
        // 标记新粉丝消息已读
        markFansAsRead();
    }

    private void loadData() {
        // The request is kept in a final local before it is stored in call, so the callback can
        // check by identity whether a newer load has replaced it.
        final Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> thisCall = ApiClient.create(ApiService.class).getMyFans(
                page
        );
        call = thisCall;
        call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> response) {
                if (thisCall != call) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Page 0 clears the old rows first, so a refresh shows only fresh data.
                if (page == 0) {
                    adapter.clearData();
                }

                if (response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<MyFollowEntity>> entity = response.body().getData();
                    if (entity != null) {
                        // With totalPage 4, pages 0 to 2 keep more loading on, and at page 3 (3 >=
                        // 3) it turns off. A totalPage of 0 stops it already at page 0.
                        if (page >= entity.getTotalPage() - 1) {
                            adapter.setNextLoad(false);
                        } else {
                            adapter.setNextLoad(true);
                        }

                        if (entity.getList() != null && entity.getList().size() > 0) {
                            if (page >= entity.getTotalPage() - 1) {
                                adapter.appendData(entity.getList(), false);
                            } else {
                                adapter.appendData(entity.getList(), true);
                            }
                        } else {
                            // An empty list ends load-more whatever totalPage says.
                            adapter.finishLoadMore(false);
                        }
                    }
                }


                // The empty text appears only if the first page leaves no rows.
                if (adapter.getData().isEmpty() && page == 0) {
                    mLoadingView.showEmpty("还未获得粉丝");

                }

            }

            @Override
            public void onFail(Throwable throwable) {
                if (thisCall != call) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The failed page is undone, and page 0 is left as it is, so the next load-more
                // retries the same page number.
                if (page > 0) {
                    page--;
                }
                adapter.loadMoreComplete();
            }
        });
    }

    // 标记新粉丝消息已读
    private void markFansAsRead() {
        // The callbacks do nothing, so the screen behaves the same whether or not the mark
        // succeeds.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("system_newfans", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before loadData reads it.
                page++;
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next reply clear and reload from the start.
                page = 0;
                loadData();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                final MyFollowEntity entity = adapter.getData().get(position);

                // Tapping a row opens the follower's profile. The follow button has its own
                // listener in the adapter.
                MyActivity.start(mContext, entity.getUid());
            }
        });
    }

    /**
     * Holds the last follow request. Each click overwrites it, and its callback does no staleness
     * check, so every successful reply is applied.
     */
    private Call<BaseCallEntity> followCall;

    public class MyFanAdapter extends BaseQuickAdapter<MyFollowEntity> {

        public MyFanAdapter(int layoutResId, List<MyFollowEntity> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, final MyFollowEntity entity) {
            holder.setImageUrl(R.id.simpleDraweeView, entity.getAvatar() + "");
            // Null name and sign become empty text, while the avatar concatenation turns null into
            // "null".
            holder.setText(R.id.tv_name, entity.getUsername() == null ? "" : entity.getUsername());
            holder.setText(R.id.tv_sign, entity.getSign() == null ? "" : entity.getSign());
            holder.setText(R.id.tv_time, "");

            // The follow flag chooses the button style: grey "已关注" when already followed,
            // white-on-red "关注" otherwise.
            if (entity.isFollow()) {
                holder.setBackgroundRes(R.id.tv_follow, R.drawable.corner_white10_18);
                holder.setText(R.id.tv_follow, "已关注");
                holder.setTextColor(R.id.tv_follow, Color.parseColor("#9b9b9b"));
            } else {
                holder.setBackgroundRes(R.id.tv_follow, R.drawable.corner_ff2e47_18);
                holder.setText(R.id.tv_follow, "关注");
                holder.setTextColor(R.id.tv_follow, Color.WHITE);
            }
            holder.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than at bind time, because rows
                    // can shift after binding. NO_POSITION, returned when the row is no longer
                    // laid out in the adapter, is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        requestFollow(position);
                    }
                }
            });
        }

        private void requestFollow(final int position) {
            // This runs before the request is built, on every follow click.
            LoginChecker.check();

            // The entity itself is captured, so the reply updates that user even if the list has
            // been refreshed or reordered meanwhile.
            final MyFollowEntity item = adapter.getData().get(position);
            // The same follow call is sent whatever the current state, and only the local flag
            // flip on success tells following apart from unfollowing.
            followCall = ApiClient.create(ApiService.class).follow(item.getUid());
            followCall.enqueue(new MyCallback<BaseCallEntity>() {
                @Override
                public void onSuc(Response<BaseCallEntity> response) {
                    if (response.body() != null) {
                        // When the status is false, the server message is shown as a toast and the
                        // flag stays unchanged.
                        if (response.body().isStatus()) {
                            if (item.isFollow()) {
                                item.setFollow(false);
                            } else {
                                item.setFollow(true);
                            }
                            // The row is looked up again, because its position may have moved. An
                            // index of -1 means the item is no longer in the list, so nothing is
                            // redrawn.
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.notifyItemChanged(index);
                            }

                        } else {
                            ToastUtil.toast("" + response.body().getMsg());

                        }
                    }
                }

                // A failed request leaves the item and its button as they were.
                @Override
                public void onFail(Throwable throwable) {

                }
            });
        }


    }
}
