/*
 * Shows the works in one collection, chosen by the collectId extra, as a paged list with
 * pull-to-refresh and load-more on reaching the end. pageIndex is the page last requested: a
 * refresh resets it to 0, and scrolling to the last item while the adapter allows more increments
 * it. requestOpusPage replaces opusCall with every new request, and each callback compares its own
 * call against opusCall, so only the newest response changes state. A page 0 response resets the
 * adapter before adding works, while later pages append. loadingMore blocks a second load-more
 * while one is in flight.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.InfoFlowDelegateAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.WorksCallEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

/**
 * 作品收藏
 *
 */
public class CollectOpusActivity extends BaseActivity {
    RecyclerView opusRecyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based; page 0 is the one whose success clears the adapter.
     */
    private int pageIndex=0;
    private  int collectId;
    public static void startWithCollectId(Context context,int id){
        Intent intent=new Intent(context, CollectOpusActivity.class);
        intent.putExtra("collectId",id);
        context.startActivity(intent);
    }


    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_collect_opus;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"我的收藏");

        refreshLayout=findViewById(R.id.swipeRefreshLayout);
        opusRecyclerView=findViewById(R.id.recyclerView);
        if(getIntent()!=null){
            // Without the extra the id is 0, and that value is sent to the API unchanged.
            collectId=getIntent().getIntExtra("collectId",0);
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        opusRecyclerView.setLayoutManager(layoutManager);

        // 设置组件复用回收池
         flowAdapter = new InfoFlowDelegateAdapter(mContext, opusRecyclerView.getRecycledViewPool(), layoutManager);

        opusRecyclerView.setAdapter(flowAdapter);
        requestOpusPage();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, so its success replaces the list instead of
                // appending to it.
                pageIndex=0;
                requestOpusPage();
            }
        });
        //滑动到最后自动续加
        opusRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops on the adapter's final item. For example, with
                // 20 items the last visible position must be 19, so 19 + 1 == 20. The adapter must
                // also still allow more, and no load-more may be running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == flowAdapter.getItemCount()
                        && flowAdapter.isLoadMore() && !loadingMore) {
                    loadingMore = true;
                    pageIndex++;
                    // The adapter shows load state 1103 while the next page is fetched.
                    flowAdapter.setLoadState(1103);
                    requestOpusPage();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }



    Call<BaseCallEntity<WorksCallEntity<List<OpusEntity>>>> opusCall;
    private void requestOpusPage(){

        // The local final copy lets each callback tell whether a newer request has since replaced
        // opusCall.
        final Call<BaseCallEntity<WorksCallEntity<List<OpusEntity>>>> call=opusCall= ApiClient.create(MemberApi.class)
                .getPoGroupList(collectId,pageIndex);
        opusCall.enqueue(new MyCallback<BaseCallEntity<WorksCallEntity<List<OpusEntity>>>>() {
            @Override
            public void onFail(Throwable t) {
                // A superseded request is ignored entirely, including its loading and refresh
                // flags.
                if(call!=opusCall){
                    return;
                }
                loadingMore = false;
                // A failed load-more rolls the page back so the next scroll asks for the same page
                // again. For example, page 2 fails, pageIndex returns to 1, and the next trigger
                // requests 2 again. A failed page 0 leaves the current list in place.
                if(pageIndex>0){
                    pageIndex--;
                    flowAdapter.setLoadState(1104);
                }
                if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<WorksCallEntity<List<OpusEntity>>>> response) {
                if(call!=opusCall){
                    return;
                }
                loadingMore = false;
                if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // The reset happens before the body is checked, so a page 0 with no data leaves
                // the list empty.
                if(pageIndex==0){
                    flowAdapter.reset();
                }
                if(response.body()!=null
                        &&response.body().getData()!=null
                        ){
                    //切换加载更多
                    if(response.body().getData().getWorks()!=null
                            &&response.body().getData().getWorks().size()>1){
                        flowAdapter.setLoadState(1104);
                    }else{
                        flowAdapter.setLoadState(1105);
                    }
                    flowAdapter.addMyOpus(response.body().getData().getWorks(), false);
                }else{
                    // No body or no data stops further paging and adds nothing.
                    flowAdapter.setLoadState(1105);
                }
            }
        });

    }

    /**
     * Set only by the scroll trigger and cleared by the current request's callback;
     * pull-to-refresh does not set it.
     */
    private boolean loadingMore = false;
    private VirtualLayoutManager layoutManager;
    private InfoFlowDelegateAdapter flowAdapter;
}
