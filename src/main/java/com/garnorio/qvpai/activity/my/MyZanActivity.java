/*
 * Shows a paged list of the likes the user has received, with pull-to-refresh and load-more
 * sharing one page counter that loadData sends to ApiService.getMyLikes. Each response is checked
 * against the latest request, so only the newest request updates the list. Success or failure then
 * adjusts the page, the adapter's load-more state and the refresh spinner. Tapping a row opens a
 * detail screen chosen by its data type, and tapping an avatar opens MyActivity for that user.
 * Opening the screen also marks the system_likeandcollect conversation as read through the Tencent
 * IM message manager.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import api.ApiService;

public class MyZanActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent with each request: refresh resets it to 0, load-more increments
     * it before the request, and a failed request steps it back.
     */
    private int page;
    private MyZanActivity.MyZanAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * No extras are put on the intent; the list request carries only the page number.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyZanActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_zan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        setBaseBackToolbar(R.id.tool_bar_base, "赞");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        // Starts with an empty list; rows arrive later through addData in loadData.
        adapter = new MyZanActivity.MyZanAdapter(R.layout.item_my_zan, new ArrayList<>());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // 设置预加载
        adapter.setPreLoadNumber(10, true);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // page is still 0 here, so this first request goes down the success path that clears the
        // list and fills it with the first page.
        loadData();

        // 清除"收到了我的点赞和收藏"通知的未读数
        markLikeMessagesRead();
    }

    /**
     * Uses adapter and refreshLayout, so it relies on init having assigned them first.
     */
    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before loading; onFail undoes this, so the next load-more asks for the
                // same page again.
                page++;
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the success handler clear the old rows before it adds the
                // fresh first page.
                page = 0;
                loadData();
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                MyCommentEntity myCommentEntity = adapter.getData().get(position);

                // Types 2 and 6 pass dataMain as a String and types 3 and 8 pass it unchanged; any
                // other type makes the tap do nothing.
                if (myCommentEntity.getDataType() == 2 || myCommentEntity.getDataType() == 6) {
                    YuePaiDetailActivity.start(mContext, myCommentEntity.getDataMain() + "");

                } else if (myCommentEntity.getDataType() == 3 || myCommentEntity.getDataType() == 8) {
                    OpusDetailActivity.start(mContext, myCommentEntity.getDataMain());

                }
            }
        });
    }

    /**
     * Holds the most recently started request. Each callback compares its own call with this field
     * and returns early if a newer loadData has replaced it, for example a refresh started while a
     * load-more was still pending.
     */
    private Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> call;

    private void loadData() {
        call = ApiClient.create(ApiService.class).getMyLikes(page);
        // Captured once per request so the anonymous callback can tell whether it is still the
        // latest one.
        final Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> current = call;
        call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>>() {
            @Override
            public void onFail(Throwable t) {
                if (current != call) {
                    return;
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                // Rolls back the increment from onLoadMore, and page 0 stays at 0, so a failed
                // first load never makes the index negative.
                if (page > 0) {
                    page--;
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> response) {
                if (current != call) {
                    return;
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                // On the first page the load-more footer is settled before the list is replaced.
                if (page == 0) {
                    adapter.loadMoreComplete();
                }

                if (response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<MyCommentEntity>> data = response.body().getData();

                    if (data != null) {
                        if (page == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }

                        // With totalPage 3, pages 0 and 1 keep load-more on and page 2, the last,
                        // turns it off. A totalPage of 0 or 1 turns it off at page 0.
                        if (page < data.getTotalPage() - 1) {
                            adapter.setEnableLoadMore(true);

                        } else {
                            adapter.setEnableLoadMore(false);
                        }

                        // The boolean passed to addData follows the same last-page test. An empty
                        // or missing list instead ends load-more through loadMoreEnd.
                        if (data.getList() != null && data.getList().size() > 0) {
                            if (page < (data.getTotalPage() - 1)) {
                                adapter.addData(data.getList(), true);
                            } else {
                                adapter.addData(data.getList(), false);
                            }

                        } else {
                            adapter.loadMoreEnd(false);

                        }
                    }

                }

                // 空状态
                if (adapter.getData().isEmpty() && page == 0) {
                    // Only an empty first page shows the empty view; an empty later page leaves
                    // the rows already loaded on screen.
                    mLoadingView.showEmpty("还未获得赞");
                }
            }
        });
    }

    /**
     * Fills each row from one MyCommentEntity: avatar, cover image, user name, hint text and
     * creation time.
     */
    public class MyZanAdapter extends BaseQuickAdapter<MyCommentEntity> {

        public MyZanAdapter(int layoutResId, List<MyCommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MyCommentEntity item) {
            helper.setImageUrl(R.id.simpleDraweeView, item.getAvatar());

            helper.setImageCover(R.id.simpleDraweeView1, item.getCover());


            helper.setText(R.id.tv_name, item.getUsername() + "");

            helper.setText(R.id.tv_sign, item.getHint() + "");

            helper.setText(R.id.tv_time, item.getCreatedAt() + "");

            helper.setOnClickListener(R.id.simpleDraweeView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MyActivity for the uid of the user in this row.
                    MyActivity.start(mContext, item.getUid());
                }
            });
        }
    }


    /**
     * Marks the C2C conversation with ID system_likeandcollect as read. Both callbacks are empty,
     * so an error leaves the unread count as it was and the user is not told.
     */
    private void markLikeMessagesRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead("system_likeandcollect", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
