/*
 * Shows the user's comments and mentions as a paged list with pull-to-refresh, filled from
 * ApiService.getMyComments. On opening it also marks the "system_replyandat" one-to-one
 * conversation as read through the Tencent IM SDK. The page field is shared state: refresh sets it
 * to 0, load-more increments it, and loadData reads it to choose both the request and whether the
 * reply replaces or extends the list. Tapping a row opens an opus or yuepai detail screen chosen
 * by its data type, and tapping the avatar opens that user's MyActivity. initListener uses the
 * adapter built in init, so init must run first.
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
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.MyCommentEntity;
import network.ApiClient;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import api.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyCommentActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Zero-based page index, 0 by default. Page 0 means the reply replaces the list, and any
     * higher page appends to it.
     */
    private int page;
    private MyCommentAdapter adapter;
    /**
     * The most recent request. Each callback compares its own request with this field to tell
     * whether it is still current.
     */
    private Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> call;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCommentActivity.class);

        context.startActivity(starter);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        setBaseBackToolbar(R.id.tool_bar_base, "评论和@");
        // The rl_finish view from the shared toolbar layout is hidden on this screen.
        findViewById(R.id.rl_finish).setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new MyCommentAdapter(R.layout.item_my_comment, new ArrayList<MyCommentEntity>());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.openLoadMore(10, true);

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // The first page loads here because page is still 0. The reply arrives later on the
        // callback, so it does not matter that listeners are attached after init.
        loadData();
        // 标记回复消息已读
        markRepliesAsRead();
    }

    private void loadData() {
        // Assigning the new request to call makes it the current one, so any reply still pending
        // for an earlier page is dropped.
        call = ApiClient.create(ApiService.class).getMyComments(
                page
        );
        // The local copy keeps this request's identity for the comparison inside the callback.
        final Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> requestCall = call;
        call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> response) {
                // A reply to a request that a newer one has replaced is ignored.
                if (requestCall != call) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The list is cleared before anything is appended, even when the body turns out to
                // be null, so a refresh never keeps rows from before.
                if (page == 0) {
                    adapter.clearData();
                }

                if (response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<MyCommentEntity>> entity = response.body().getData();
                    if (entity != null) {
                        // Pages run from 0 to totalPage - 1. With totalPage 3, page 1 gives 1 >= 2
                        // false and more loading stays on, while page 2 gives 2 >= 2 and it stops.
                        // A totalPage of 0 gives -1, so page 0 already stops.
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
                            // An empty page ends load-more even when totalPage says more pages
                            // remain.
                            adapter.finishLoadMore(false);
                        }
                    }
                }


                // The empty view is shown only when the first page leaves the adapter empty, not
                // when a later page comes back empty.
                if (adapter.getData().isEmpty() && page == 0) {
                    mLoadingView.showEmpty("暂无评论");

                }

            }

            @Override
            public void onFail(Throwable throwable) {
                if (requestCall != call) {
                    return;
                }
                // On failure the spinner is stopped, a failed later page is undone so it can be
                // requested again, and the list is left as it was.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Page 0 is never decremented, so page stays at 0 or above. The next load-more
                // increment then asks for the same page again.
                if (page > 0) {
                    page--;
                }
                adapter.loadMoreComplete();
            }
        });

    }

    // 标记回复消息已读
    private void markRepliesAsRead() {
        // The result is not acted on in either callback, so the list is shown whether or not
        // marking succeeds.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("system_replyandat", new V2TIMCallback() {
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
                // The increment happens before loadData so the request uses the new page number.
                page++;
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the reply clear the adapter and start again from the first
                // page.
                page = 0;
                loadData();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data list directly.
                final MyCommentEntity entity = adapter.getData().get(position);
                // For types 5 and 7, a nonzero dataMain opens the opus. The dataParent value is
                // passed through unless it is 0, in which case -1 is sent. For example, dataMain
                // 12 with dataParent 0 calls startWithComment(ctx, 12, -1).
                if (entity.getDataType() == 5 || entity.getDataType() == 7) {
                    if (entity.getDataMain() != 0) {
                        if (entity.getDataParent() == 0) {
                            OpusDetailActivity.startWithComment(mContext, entity.getDataMain(), -1);
                        } else {
                            if (entity.getDataParent() != 0) {
                                OpusDetailActivity.startWithComment(mContext, entity.getDataMain(), entity.getDataParent());
                            }
                        }
                    }
                }else if (entity.getDataType() == 4||entity.getDataType() == 9){
                    // Types 4 and 9 open the yuepai detail with dataMain as a string. Any other
                    // type does nothing on tap.
                    YuePaiDetailActivity.start(mContext,entity.getDataMain()+"");
                }
            }
        });
    }


    public class MyCommentAdapter extends BaseQuickAdapter<MyCommentEntity> {

        public MyCommentAdapter(int layoutResId, List<MyCommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, final MyCommentEntity entity) {
            holder.setImageUrl(R.id.simpleDraweeView, entity.getAvatar());
            // String concatenation turns a null cover, name or message into the text "null".
            holder.setCoverUrl(R.id.simpleDraweeView1, entity.getCover() + "");
            holder.setText(R.id.tv_name, entity.getUsername() + "");
            holder.setText(R.id.tv_sign, entity.getMessage() + "");
            // The time line shows the hint text, then a space, then the creation time.
            holder.setText(R.id.tv_time, entity.getHint() + " " + entity.getCreatedAt());

            holder.setOnClickListener(R.id.simpleDraweeView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This avatar listener is separate from the row click, so tapping the avatar
                    // opens the author's profile instead of the item's detail screen.
                    MyActivity.start(mContext, entity.getUid());
                }
            });
        }
    }


}
