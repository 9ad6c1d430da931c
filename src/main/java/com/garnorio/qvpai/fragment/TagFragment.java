package com.garnorio.qvpai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.SearchActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.infoflow.InfoFlowDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentTagBinding;
import com.garnorio.qvpai.entity.topic.TopicSquareEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.MyMoreDialog;

import retrofit2.Call;
import retrofit2.Response;

import listener.TabListener;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import api.TopicApi;

import app.util.LoginSession;
import app.util.AppUtils2;

/**
 * Shows the topic square as a paged list. loadTopics requests one page for the current tab and
 * either replaces or appends to the InfoFlowDelegateAdapter's content. Pull-to-refresh, tab
 * switches, avatar upload, login and logout all reset page to 0 and reload. Scrolling to the last
 * item loads the next page. The fields page, tabType, subTab, loading and request carry state
 * between these triggers and the async callback, and the EventBus registration made in init is
 * undone in onDestroy.
 */
public class TagFragment extends BaseFragment<FragmentTagBinding> implements View.OnClickListener {
    /**
     * Zero-based page index; when it is 0 the next response replaces the list instead of
     * appending.
     */
    public int page = 0;
    /**
     * The call most recently started; callbacks compare against it to drop responses from calls
     * that were superseded.
     */
    public Call<BaseCallEntity<TopicSquareEntity>> request;
    public InfoFlowDelegateAdapter flowAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * True while a request is running; the scroll listener will not start another page load while
     * it is set.
     */
    public boolean loading;
    public int tabType = 1;// 1 查询推荐, 否则查询关注
    /**
     * Set together with tabType in the tab listener: (1, 0) for the first tab, (0, 1) for any
     * other.
     */
    public int subTab = 0;// 1 查询关注, 默认是 0
    /**
     * Passed unchanged to getTopicSquare.
     */
    public int pageStep = 1;
    public boolean canRefresh = true;

    public MyMoreDialog moreDialog;//更多dialog

    public static TagFragment newInstance() {
        return new TagFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration lets the Subscribe handlers below receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter reuses the RecyclerView's recycled view pool and the same layout manager.
        flowAdapter = new InfoFlowDelegateAdapter(mContext,
                binding.recyclerView.getRecycledViewPool(), layoutManager);
        binding.recyclerView.setAdapter(flowAdapter);
        // The first load uses page 0 with the recommend defaults of tabType and subTab.
        loadTopics();
    }

    @Override
    public void initListener() {
        binding.tvSearch.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the callback clear the adapter before adding the fresh
                // data.
                page = 0;
                loadTopics();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when the last item is visible: with 10 items, last visible index
                    // 9 gives 9 + 1 == 10.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == flowAdapter.getItemCount()) {
                        // isLoadMore is the adapter's own flag, and loading blocks a second
                        // request while one is in flight.
                        if (flowAdapter.isLoadMore() && !loading) {
                            loading = true;
                            page++;
                            // Load state 1103 is set while the next page is fetched; a successful
                            // callback replaces it with 1104 or 1105.
                            flowAdapter.setLoadState(1103);
                            loadTopics();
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

        flowAdapter.setOnTabSelectedListener(new TabListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab 0 selects the recommend query and any other position the focus query. Page
                // restarts at 0 so the new tab's list replaces the old one.
                page = 0;
                if (position == 0) {
                    tabType = 1;
                    subTab = 0;
                } else {
                    tabType = 0;
                    subTab = 1;
                }
                loadTopics();
            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        flowAdapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int code) {
                // Only footer code 1106 triggers a reload, using the current page and tab.
                if (code == 1106) {
                    loadTopics();
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_tag;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_more) {
            //更多按钮
            boolean isLogin = LoginSession.getInstance().restoreLoginState();
            if (isLogin) {
                if (moreDialog == null) {
                    moreDialog = new MyMoreDialog(mContext);
                }
                moreDialog.show();
            } else {
                AppUtils2.checkNetworkForOneKeyLogin(mContext);
            }
        } else if (v.getId() == R.id.tv_search) {
            SearchActivity.start(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadAvatarEvent event) {
        if (event != null && event.isSuccess()) {
            //头像上传成功后刷新
            page = 0;
            loadTopics();
        }
    }

    public final void loadTopics() {
        loading = true;
        // Cancelling the previous call keeps an older page or tab from landing after this one.
        if (request != null) {
            request.cancel();
        }
        request = ApiClient.create(TopicApi.class).getTopicSquare(page, tabType, subTab, pageStep, null, 0, 0);
        // Captured so each callback can tell whether it still belongs to the latest request.
        final Call<BaseCallEntity<TopicSquareEntity>> call = request;
        request.enqueue(new MyCallback<BaseCallEntity<TopicSquareEntity>>() {

            @Override
            public void onFail(Throwable throwable) {
                // A superseded call returns without touching loading, which now belongs to the
                // newer request.
                if (call != request) {
                    return;
                }
                loading = false;
                // Stops the pull-to-refresh spinner if this load came from a refresh.
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<TopicSquareEntity>> response) {
                if (call != request) {
                    return;
                }
                loading = false;
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if (response.body() != null) {
                    // The list counted depends on the tab: recommend for tabType 1, focus
                    // otherwise. More than two items sets 1104, so 3 items gives 1104, while 2
                    // items, an empty list or missing data gives 1105.
                    if (tabType == 1) {
                        //查询推荐
                        if (response.body().getData() != null && response.body().getData().getRecommend() != null && response.body().getData().getRecommend().size() > 2) {
                            flowAdapter.setLoadState(1104);
                        } else {
                            flowAdapter.setLoadState(1105);
                        }
                    } else {
                        if (response.body().getData() != null && response.body().getData().getFocus() != null && response.body().getData().getFocus().size() > 2) {
                            flowAdapter.setLoadState(1104);
                        } else {
                            flowAdapter.setLoadState(1105);
                        }
                    }

                    if (response.body() != null && response.body().getData() != null) {
                        // Page 0 comes from a refresh, a tab switch or an event reload, so the old
                        // content is cleared; later pages are appended.
                        if (page == 0) {
                            flowAdapter.reset();
                        }
                        flowAdapter.addTopicSquare(response.body().getData(), page, subTab);
                    }
                }
            }
        });
    }

    /**
     * Reloads the current tab from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        //退出登录后刷新
        page = 0;
        // Any next-page request still running is cancelled by loadTopics before this reload
        // starts.
        loadTopics();
    }

    /**
     * As above, the current tab is kept and the page restarts at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        //登录后刷新
        page = 0;
        loadTopics();
    }
}
