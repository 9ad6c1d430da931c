/*
 * Shows one user's posted works as a paged two-column staggered grid, using the uid passed to
 * newInstance. Each page is requested from one of two MemberApi endpoints, depending on whether
 * the uid belongs to someone other than the logged-in user. The shared page, loading and call
 * fields tie together the scroll listener, pull-to-refresh, footer retry and the response
 * callback. When the first page comes back empty, a prompt is shown, and for one's own list it can
 * open the publish screen. EventBus OpusAddressEvent messages update single items in place.
 */
package com.garnorio.qvpai.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentMyYpBinding;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.event.home.OpusAddressEvent;
import com.garnorio.qvpai.fragment.adapter.MyOpusAdapter;
import com.garnorio.qvpai.widget.Space2ItemDecoration;

import api.MemberApi;

import app.dialog.BindMobileDialog;

import java.util.List;

import network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import app.util.LoginSession;
import app.util.ScreenUtils;

public class MyOpusFragment extends BaseFragment<FragmentMyYpBinding> {

    /**
     * Holds the most recent request; callbacks compare against it so that only the newest
     * request's result is applied.
     */
    public Call<BaseCallEntity<List<OpusEntity>>> call;
    public MyOpusAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;

    /**
     * Zero-based page index. It is read when the response arrives, so page 0 there means the list
     * is replaced rather than appended.
     */
    public int page = 0;
    public String uid;
    public boolean loading;//是否正在加载
    public BindMobileDialog bindMobileDialog;//登录弹框
    public int pendingState=0;

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_yp;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
    }

    /**
     * The uid is stored in the fragment arguments rather than a field, so onCreateView can read it
     * back after the fragment is recreated.
     */
    public static MyOpusFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        MyOpusFragment fragment = new MyOpusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = getArguments().getString("uid");
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded if
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MyOpusAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        Space2ItemDecoration itemDecoration =
                new Space2ItemDecoration (
                        ScreenUtils.dp2px(mContext, 1.0F),
                        0);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setItemAnimator(null);
        loadOpuses();
        // Pull-to-refresh is enabled only when no uid was given. A non-empty uid, even the
        // logged-in user's own, leaves it disabled.
        binding.swipeRefreshLayout.setEnabled(TextUtils.isEmpty(uid));
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with receive equal to 1 mark the work with that id as received in the adapter.
     * Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpusAddressEvent event) {
        if (event != null && event.getReceive() == 1) {
            adapter.markReceived(event.getWorkId());
        }
    }

    public final void loadOpuses() {
        loading = true;
        // Another user's uid uses getHisWork. An empty uid, or the logged-in user's own uid, uses
        // getPoList.
        if (!TextUtils.isEmpty(uid) && !uid.equals(LoginSession.getInstance().getUid())) {
            call = ApiClient.createService(MemberApi.class).getHisWork(uid, page);
        } else {
            call = ApiClient.createService(MemberApi.class).getPoList(page);
        }
        // Captures this request so that, if refresh or paging starts a newer one before it
        // finishes, this callback sees current != call and drops its result.
        final Call<BaseCallEntity<List<OpusEntity>>> current = call;

        call.enqueue(new MyCallback<BaseCallEntity<List<OpusEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<OpusEntity>>> response) {
                if (current != call) {
                    return;
                }
                loading = false;
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if (response.body() != null) {
                    // On the first page, existing items and the prompt texts are cleared before
                    // appending, so a refresh replaces the list instead of duplicating it.
                    if (page == 0) {
                        adapter.clear();
                        binding.tvTitle1.setText("");
                        binding.tvTitle2.setText("");
                    }
                    // The footer state depends on whether this page had items, and for an empty
                    // page on whether it was the first one. For example, an empty page 0 sets 1107
                    // and an empty page 3 sets 1105.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        adapter.setFooterState(1104);
                    } else {
                        if (page == 0) {
                            adapter.setFooterState(1107);
                        } else {
                            adapter.setFooterState(1105);
                        }
                    }
                    adapter.appendData(response.body().getData());
                }
                // An empty first page shows a prompt. Only the own-list case fills tvTitle2, which
                // is what makes that text clickable further down.
                if (page==0 && adapter.getFooterState()==1107) {
                    if (!TextUtils.isEmpty(uid) && !uid.equals(LoginSession.getInstance().getUid())) {
                        binding.tvTitle1.setText("Ta没有发布照片");
                        binding.tvTitle2.setText("");
                    } else {
                        binding.tvTitle1.setText("伙伴们很期待你的作品");
                        binding.tvTitle2.setText("点击发照片");
                    }
                }

            }

            @Override
            public void onFail(Throwable err) {
                if (current != call) {
                    return;
                }
                loading = false;
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // A failed first page leaves the list and footer unchanged. A failed later page
                // sets 1106, which the footer click handler treats as a retry.
                if (page > 0) {
                    adapter.setFooterState(1106);
                }
            }
        });
    }

    public final void setListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 得到当前显示的最后一个item的位置
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                // The span count is 2, so the array has exactly two entries. The next page is
                // requested once scrolling stops near the end. For example, with 20 items and a
                // last visible position of 16, 16 + 4 >= 20 triggers a load, provided the adapter
                // reports isFooterLoading and no request is in flight.
                lastVisiblePosition = Math.max(lastVisibleItems[0], lastVisibleItems[1]);
                // 空闲时接近列表末尾且未在加载则加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 4 >= adapter.getItemCount()
                        && adapter.isFooterLoading()
                        && !loading) {
                    loading = true;
                    // The page is advanced before the call, so loadOpuses requests the next page.
                    // If that request fails, page keeps the advanced value.
                    page++;
                    adapter.setFooterState(1103);
                    loadOpuses();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int state) {
                // Retrying reuses the current page value, so the same failed page is requested
                // again rather than the next one.
                if (state == 1106) {
                    loadOpuses();
                }
            }
        });
        //发布作品跳转
        binding.tvTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing unless the prompt text is set. Without a login token, it
                // shows the bind dialog instead of opening the publish screen.
                if (!binding.tvTitle2.getText().toString().isEmpty()) {
                    if (!TextUtils.isEmpty(LoginSession.getInstance().getToken())) {
                        PublishOpusActivity.startEmpty(mContext);
                    }
                    else
                        showProgressDialog2();//没有登陆
                }
            }
        });
    }

    /**
     * Resetting page to 0 makes the callback clear the adapter. Any in-flight page request is
     * superseded through the call comparison.
     */
    public void refresh() {
        if (adapter != null) {
            page = 0;
            loadOpuses();
        }
    }

    /**
     * Creates the dialog lazily on first use, then reuses the same instance for later clicks.
     */
    public final void showProgressDialog2() {
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(mContext);
        }
        bindMobileDialog.show();
    }

}
