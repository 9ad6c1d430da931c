/*
 * Shows a paged topic feed in a RecyclerView laid out by a VirtualLayoutManager and filled by an
 * InfoFlowDelegateAdapter. init builds the list and loads page 0. The scroll listener loads the
 * next page when scrolling stops at the last item. loadTopics shares the loading, page and
 * topicCall state with its callbacks, which drop replies from any call that is no longer the
 * latest. Login, logout and successful avatar upload events reset to page 0 and reload.
 */
package com.garnorio.qvpai.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.InfoFlowDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentRecyclerBinding;
import com.garnorio.qvpai.entity.topic.TopicSquareEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import api.TopicApi;

public class OpusHotFragment extends BaseFragment<FragmentRecyclerBinding> {


    /**
     * Set when a request starts and cleared in its callbacks, so the scroll listener never starts
     * a second page while one is pending.
     */
    public boolean loading;
    /**
     * Zero-based page index. It is raised before a load-more and stepped back when that request
     * fails.
     */
    public int page = 0;
    /**
     * Decides which list in the reply (recommend for 1, focus otherwise) controls whether more
     * pages are offered. Nothing in this class changes it from 1.
     */
    public int tabType = 1;

    public int sinceId = 0;

    public int sortType = 1;

    public InfoFlowDelegateAdapter infoFlowAdapter;
    public VirtualLayoutManager layoutManager;

    /**
     * The latest request; callbacks compare their own call against it to detect stale replies.
     */
    public Call<BaseCallEntity<TopicSquareEntity>> topicCall;


    public static OpusHotFragment newInstance() {
        return new OpusHotFragment();
    }

    @Override
    public void initListener() {

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A load-more is considered only once scrolling settles and the last item is
                // visible. For example, with 20 items the last visible position must be 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem + 1 == infoFlowAdapter.getItemCount()) {
                        // The adapter must allow more pages and no request may be pending. The
                        // page is raised and load state 1103 is set before the request is sent.
                        if (infoFlowAdapter.isLoadMore() && !loading) {
                            loading = true;
                            page++;
                            infoFlowAdapter.setLoadState(1103);
                            loadTopics();
                        }
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    @Override
    public void init(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        layoutManager = new VirtualLayoutManager(mContext);
        // Lets detached children go back to the shared view pool, which is handed to the adapter
        // below.
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        infoFlowAdapter = new InfoFlowDelegateAdapter(mContext, binding.recyclerView.getRecycledViewPool(), layoutManager);
        binding.recyclerView.setAdapter(infoFlowAdapter);

        // The first load uses page 0.
        loadTopics();
    }

    /**
     * 获取话题广场列表数据
     */
    public final void loadTopics() {
        // Also set for refreshes started by events, which can overlap a pending load-more.
        loading = true;
        final Call<BaseCallEntity<TopicSquareEntity>> call = ApiClient.create(TopicApi.class).getTopicSquare(page, tabType, sinceId, sortType, null, 0, 0);
        topicCall = call;
        topicCall.enqueue(new MyCallback<BaseCallEntity<TopicSquareEntity>>() {
            @Override
            public void onFail(Throwable t) {
                // Drops a reply from an older call. For example, a page 2 load that is overtaken
                // by a login refresh at page 0 must not append to or roll back the refreshed list.
                if (call != topicCall) {
                    return;
                }
                // Failure clears the flag, steps the page back and sets the load state back to
                // 1104, so scrolling to the end requests the same page again.
                loading = false;
                // A failed first page leaves the page at 0 and the load state untouched.
                if (page > 0) {
                    page--;
                    infoFlowAdapter.setLoadState(1104);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<TopicSquareEntity>> response) {
                if (call != topicCall) {
                    return;
                }
                loading = false;

                if (response.body() != null) {

                    // More pages are offered (1104) only when the relevant list has more than 2
                    // entries. For example, 3 entries give 1104, while 2, none or a null list give
                    // 1105.
                    if (tabType == 1) {
                        if (response.body().getData() != null && response.body().getData().getRecommend() != null && response.body().getData().getRecommend().size() > 2) {
                            infoFlowAdapter.setLoadState(1104);
                        } else {
                            infoFlowAdapter.setLoadState(1105);
                        }
                    } else {
                        if (response.body().getData() != null && response.body().getData().getFocus() != null && response.body().getData().getFocus().size() > 2) {
                            infoFlowAdapter.setLoadState(1104);
                        } else {
                            infoFlowAdapter.setLoadState(1105);
                        }
                    }

                    if (response.body() != null && response.body().getData() != null) {
                        // Page 0 clears the adapter so a refresh replaces the feed; later pages
                        // append to it.
                        if (page == 0) {
                            infoFlowAdapter.clearAdapters();
                        }
                        infoFlowAdapter.addTopicHot(response.body().getData());
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadAvatarEvent event) {
        // Only a successful avatar upload triggers a refresh from the first page.
        if (event != null && event.isSuccess()) {
            page = 0;
            loadTopics();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // Logout and login (below) both refresh from the first page without any condition.
        page = 0;
        loadTopics();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        page = 0;
        loadTopics();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_recycler;
    }
}
