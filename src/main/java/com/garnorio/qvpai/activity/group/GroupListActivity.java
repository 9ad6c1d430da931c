/*
 * Shows a paged, pull-to-refresh list of groups, optionally filtered by city, and opens the
 * publish screen for logged-in users. loadGroups is the only fetch. Its callbacks read the shared
 * fields page and loading to decide whether to clear the adapter, roll back a failed page and set
 * the footer. Load-more on scroll, swipe refresh, city selection and filter reset all adjust page
 * and cityId, then call loadGroups. The activity stays registered with EventBus from init to
 * onDestroy, and it finishes itself when a successful PublishGroupEvent arrives.
 */
package com.garnorio.qvpai.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.GroupListAdapter;
import com.garnorio.qvpai.activity.publish.PublishGroupActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityGroupListBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.group.GroupListEntity;
import com.garnorio.qvpai.event.publish.PublishGroupEvent;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import api.GroupApi;

import app.util.AppUtils2;
import app.util.LoginSession;
import app.util.ToastHelper;
import app.util.UserPrefs;

public class GroupListActivity extends BaseActivity<ActivityGroupListBinding> implements View.OnClickListener {

    /**
     * Holds the most recent list request. Each load replaces it.
     */
    public Call<BaseCallEntity<ListCallEntity<List<GroupListEntity>>>> call;

    public LinearLayoutManager layoutManager;
    public GroupListAdapter adapter;
    /**
     * Zero-based page index sent to the server. Refresh and filter changes set it back to 0, and
     * load-more increments it.
     */
    public int page = 0;
    /**
     * Set only by load-more and cleared by either callback, so a second load-more cannot start
     * while one is running. Refresh and filter loads do not set it.
     */
    public boolean loading;
    public String cityId;
    public String cityName;
    public CityPickerDialog2 filterDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_group_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The loading view shows only for the first fetch here. Both callbacks dismiss it.
        if (null != mLoadingView) {
            mLoadingView.showLoading();
        }
        setBaseBackToolbar(R.id.tool_bar_base, "约拍组队");
        // Paired with the unregister in onDestroy. Without that, the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupListAdapter(mContext);
        binding.recyclerView.setAdapter(adapter);
        // The city dialog is built once here. showFilterDialog only attaches listeners and shows
        // it.
        if (null == filterDialog) {
            filterDialog = new CityPickerDialog2(mContext, true);
        }
        loadGroups();
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        binding.llFilter.setOnClickListener(this);
        binding.ivPublish.setOnClickListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once the last item is reached
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Loads more only when the last adapter position is on screen, the adapter
                    // reports more is possible and no load-more is running. With 21 items,
                    // position 20 must be visible.
                    if (lastVisibleItemPosition + 1 == adapter.getItemCount() && adapter.isLoadMore() && !loading) {
                        loading = true;
                        page++;
                        // Sets footer state 1103 before the request. The callbacks then set it to
                        // 1104 or 1105.
                        adapter.setFooterState(1103);
                        loadGroups();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Does not reset loading. If a load-more is running, its later success still takes
                // the page == 0 path and clears the list.
                page = 0;
                loadGroups();
            }
        });
    }

    public final void loadGroups() {
        // cityId is null when no city filter is set. cityName is kept but not sent.
        call = ApiClient.create(GroupApi.class).getGroups(page, cityId);
        call.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<GroupListEntity>>>>() {
            @Override
            public void onFail(Throwable t) {
                // A failed load-more moves page back by one, so the next scroll asks for the same
                // page again. A failed refresh leaves page at 0 and keeps the current items.
                if (loading && page > 0) {
                    page--;
                    adapter.setFooterState(1104);
                }
                loading = false;
                // Checks binding for null because the callback can arrive after the view binding
                // is gone.
                if (binding != null && binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if (null != mLoadingView) {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<GroupListEntity>>>> response) {
                loading = false;
                if (null != mLoadingView) {
                    mLoadingView.dismissLoadingView();
                }
                if (binding != null && binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // Page 0 replaces the list and later pages append to it. A refresh that fails
                // never reaches this clear.
                if (page == 0) {
                    adapter.clearData();
                }
                if (null != response.body() && null != response.body().getData()) {
                    ListCallEntity<List<GroupListEntity>> callEntity = response.body().getData();
                    if (null != callEntity) {
                        // With totalPage 3, pages 0 and 1 set footer state 1104 and page 2 sets
                        // 1105. A totalPage of 0 or 1 sets 1105 on page 0.
                        if (page < callEntity.getTotalPage() - 1) {
                            adapter.setFooterState(1104);
                        } else {
                            adapter.setFooterState(1105);
                        }
                        adapter.addData(callEntity.getList());
                    }
                }
                // The flag is stored under the key "GroupListActivity", so this toast shows only
                // after the first successful load while that preference stays set. Failed loads
                // never reach it.
                if (!UserPrefs.getInstance().getBoolean("GroupListActivity")) {
                    UserPrefs.getInstance().putBoolean("GroupListActivity", true);
                    ToastHelper.showGroupToast(GroupListActivity.this);
                }
            }
        });
    }

    public final void updateFilterText(String filterCity) {
        // An empty or null name restores the default label and grey style. A city name is shown in
        // the highlight colour with the yellow icon.
        if (!TextUtils.isEmpty(filterCity)) {
            binding.tvFilter.setText(filterCity);
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_ffd100));
            binding.ivFilter.setImageResource(R.mipmap.icon_home_filter_yellow);
        } else {
            binding.tvFilter.setText("筛选城市");
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_999999));
            binding.ivFilter.setImageResource(R.mipmap.icon_home_filter_999);
        }
    }

    public final void showFilterDialog() {
        // Both listeners are replaced on every open and reset to page 0 before reloading. They
        // turn the refresh spinner on by hand because that does not fire onRefresh.
        filterDialog.setCityListener(new CityPickerDialog2.OnCitySelectListener() {
            @Override
            public void onCitySelected(String cityId, String cityName) {
                updateFilterText(cityName);
                page = 0;
                binding.swipeRefreshLayout.setRefreshing(true);
                // Qualified with GroupListActivity.this because the callback parameters of the
                // same names would otherwise shadow the fields.
                GroupListActivity.this.cityId = cityId;
                GroupListActivity.this.cityName = cityName;
                loadGroups();
            }
        });
        filterDialog.setOnClickResetListener(new CityPickerDialog2.OnResetClickListener() {
            @Override
            public void onClick() {
                updateFilterText("");
                page = 0;
                binding.swipeRefreshLayout.setRefreshing(true);
                // A null cityId means no filter is sent. It is the value the list starts with.
                GroupListActivity.this.cityId = null;
                GroupListActivity.this.cityName = null;
                loadGroups();
            }
        });
        filterDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFilter: {
                showFilterDialog();
            }
            break;
            case R.id.ivPublish: {
                // Only a restored login opens the publish screen. Otherwise
                // AppUtils2.checkNetworkForOneKeyLogin is called instead.
                if (LoginSession.getInstance().restoreLoginState()) {
                    PublishGroupActivity.start(mContext);
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishGroupEvent event) {
        if (null != event && event.isSuccess()) {
            finish();
        }
    }
}
