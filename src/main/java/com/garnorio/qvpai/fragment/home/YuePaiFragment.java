/*
 * Runs a paged, two-column staggered feed of shoot listings, asks for one feed ad after each page
 * that loads, and lets the user narrow the feed with a filter popup of role, sex and city choices.
 * Popup chips edit pending fields, and the popup's commit copies them into the request parameters
 * that loadYuePaiList sends; a non-empty latitude switches loading to a nearby endpoint that sends
 * only role, sex and page. Location work runs in order: permission request, one device fix, a
 * server city lookup, then a callback or a list reload. EventBus events reload the list on login
 * changes and drive a publish-progress banner backed by a queue of pending posts. Every list load
 * replaces listCall, and both callbacks of any older call return early.
 */
package com.garnorio.qvpai.fragment.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.gyf.immersionbar.ImmersionBar;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.SearchActivity;
import com.garnorio.qvpai.activity.publish.PublishQpActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentYuepaiBinding;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.AdEntity;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.garnorio.qvpai.event.home.LoginNewEvent;
import com.garnorio.qvpai.event.home.YupPushEvent;
import com.garnorio.qvpai.event.publish.PublishEvent;
import com.garnorio.qvpai.event.publish.PublishQpStepEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.fragment.adapter.YuePaiNewAdapter;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2;
import com.garnorio.qvpai.widget.dialog.RecommendFilterDialog;
import com.garnorio.qvpai.widget.pickerview.OptionsPickerView;
import com.garnorio.qvpai.widget.pickerview.PickerOptions;
import com.garnorio.qvpai.widget.pickerview.WheelView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.CustomDialog;
import app.dialog.MyMoreDialog;

import java.util.ArrayList;
import java.util.List;

import dialog.PermissionTipDialog;

import retrofit2.Call;
import retrofit2.Response;

import ne.RefreshCallback;

import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectChangeListener;
import com.garnorio.qvpai.widget.pickerview.OnOptionsSelectListener;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import com.tbruyelle.rxpermissions3.RxPermissions;

import api.AccountApi;
import api.CommentApi;
import api.LocationHelper;

import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.IntentRouter;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.MediaUtils;
import app.util.PermissionUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.UserPrefs;

/**
 * The fragment is its own click listener, so the header views wired in initListener share the
 * single switch in onClick; the nested listener classes read and write its public fields directly.
 */
public class YuePaiFragment extends BaseFragment<FragmentYuepaiBinding> implements View.OnClickListener {
    public static final String FIRST_YUEPAI_KEY = "isFirstYuePai";

    public YuePaiNewAdapter adapter;
    public MyMoreDialog filterState;
    public boolean cityMode;
    /**
     * roleFilter and sexFilter are pending popup choices, while the *Param fields are what
     * loadYuePaiList actually sends; commit copies one set into the other, and the header reset
     * nulls the params.
     */
    public String roleFilter, sexFilter, roleParam, sexParam, districtIdParam, cityNameParam;
    public String longitudeParam, latitudeParam, tagIdParam;
    /**
     * Empty strings by default; once a location fix fills latitude, every load uses the nearby
     * endpoint until a reset or a city choice clears it again.
     */
    public String longitude = "", latitude = "";
    /**
     * cityId is seeded in init from the saved location, overwritten by the server lookup and by
     * the wheel picker, and copied into districtIdParam on commit.
     */
    public String cityId, cityName;
    public RecommendFilterDialog recommendFilterDialog;
    public PopupWindow pickerPopup;
    public PopupWindow filterPopup;
    public CityPickerDialog2 cityPickerDialog;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Zero-based page number sent with each request; page 0 replaces the list instead of extending
     * it.
     */
    public int pageIndex = 0;
    public int refreshCount = 0;
    /**
     * Set before a scroll-triggered page load and cleared by either callback, so only one
     * load-more request runs at a time.
     */
    public boolean isLoadingMore;
    public CustomDialog locationDialog;
    public Drawable refreshIcon;
    public AdSlot adSlot;
    public TTAdNative ttAdNative;
    public RxPermissions permissionRequest;
    public AlertDialog permissionAlertDialog;
    /**
     * Always the most recent list request; each callback compares its own call against it to drop
     * stale results.
     */
    public Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> listCall;
    public Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> cityListCall;
    public Call<BaseCallEntity<CityLocationEntity>> locationCall;
    public final String pageTitle = "约拍列表";
    public String[] roleLabels = new String[]{"找模特", "找摄影师", "找化妆师", "全部身份"};
    /**
     * Posts being published, oldest first: a success removes the head, a retry reopens the head,
     * and progress steps read the tail.
     */
    public List<PublishQuPaiEntity> publishQueue = new ArrayList<>();
    /**
     * Time of the last page-0 result, or of the first resume; zero until either happens.
     */
    public long lastRefreshTime = 0;
    public int retryCount = 0;

    public static YuePaiFragment newInstance() {
        return new YuePaiFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_yuepai;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The user cannot dismiss the loading view; the list callbacks close it.
        if (mLoadingView != null) {
            mLoadingView.setCancelable(false);
        }
        // Paired with unregister in onDestroy; none of the subscriber methods below receive events
        // without it.
        EventBus.getDefault().register(this);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Two vertical columns by default; the sort button switches between one and two.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Re-packing is instead triggered from the scroll listener.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(null);
        adapter = new YuePaiNewAdapter(getActivity(), false);
        binding.recyclerView.setAdapter(adapter);


        // Created once and kept if init runs again.
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog2(mContext);
        }
        CityLocationEntity cityLocationEntity = UserPrefs.getInstance().getCityLocation();

        // A district id of 0 counts as no saved location and leaves cityId null.
        if (cityLocationEntity != null && cityLocationEntity.getDistrictId() != 0) {
            cityId = String.valueOf(cityLocationEntity.getDistrictId());
        }
        // The ad slot has to exist before the first page arrives, since each successful page calls
        // loadFeedAds, which returns at once while the slot is null.
        initAdSlot();
        loadYuePaiList();

        // Builds the filter popup up front so the filter button in onClick finds it non-null.
        showFilterPopup();
    }

    @Override
    public void initListener() {
        binding.llFilter.setOnClickListener(this);
        binding.tvReset.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.tvPublishMsg.setOnClickListener(this);
        binding.ivPublishClose.setOnClickListener(this);
        binding.tvOpenLocation.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
        // the recommend button onClick handles (not among the binding's views)
        binding.getRoot().findViewById(R.id.tvRecommend).setOnClickListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the larger of the last visible positions across the columns.
            public int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The returned array has one entry per span, so a single-column layout gives
                // length 1 and takes the else branch.
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);

                if (lastPositions.length >= 2) {
                    lastPosition = Math.max(lastPositions[0], lastPositions[1]);
                } else {
                    lastPosition = lastPositions[0];
                }

                // Loads the next page only when scrolling stops within 4 items of the end,
                // adapter.isLoadMoreState() holds and no page is in flight. With 20 items, a last
                // visible position of 16 triggers it (16 + 4 >= 20).
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastPosition + 4 >= adapter.getItemCount() &&
                        adapter.isLoadMoreState() && !isLoadingMore) {

                    // The page is advanced before the request; onFail rolls it back if that page
                    // fails.
                    isLoadingMore = true;
                    pageIndex++;
                    adapter.setFooterState(1103);
                    loadYuePaiList();
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change, not only when a page is requested.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0; the old items are cleared only when the response
                // arrives.
                pageIndex = 0;
                loadYuePaiList();
            }
        });
    }

    /**
     * Requests pageIndex and, on success, replaces or extends the adapter's items, so callers set
     * pageIndex first. Without a restored login, pages 5, 10 and 15 show the login prompt while
     * pages 0 to 4 do not, and the request is sent in every case.
     */
    public final void loadYuePaiList() {
        if (pageIndex > 1 && pageIndex % 5 == 0 && !LoginSession.getInstance().restoreLoginState()) {
            AppUtils2.checkNetworkForOneKeyLogin(mContext);
            ToastHelper.showToastIfLoggedIn("登录后可发现更多摄影同好");
        }

        // An empty latitude means no located filter, so the full parameter set goes to the list
        // endpoint together with the app's current district id.
        if (latitude.isEmpty()) {
            listCall = ApiClient.create(CommentApi.class).getYuePaiList(roleParam, sexParam, districtIdParam,
                    cityNameParam, longitudeParam, latitudeParam, tagIdParam, pageIndex, MyApplication.getCurrentDistrictId());
        } else {
            // Only role, sex and page reach the nearby endpoint; city, district and tag parameters
            // are not sent on this path.
            listCall = ApiClient.create(CommentApi.class).getNearbyYuePaiList(roleParam, sexParam, pageIndex);
        }
        // Captured per request: call identifies this request against later ones, and requestedPage
        // lets a failure roll back exactly the page it advanced.
        final Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> call = listCall;
        final int requestedPage = pageIndex;
        listCall.enqueue(new MyCallback<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>>() {

            @Override
            public void onFail(Throwable t) {
                if (call != listCall) {
                    return;
                }
                // A failed later page is asked for again when the list is next scrolled to its end.
                if (requestedPage > 0) {
                    pageIndex = requestedPage - 1;
                    // Sets the same footer state that onSuc uses when more pages remain.
                    adapter.setFooterState(1104);
                }
                // The refresh prompt is hidden after any completed load, success or failure.
                binding.tvRefresh.setVisibility(View.GONE);
                // Cleared on every outcome; while it stays true the scroll listener starts no
                // further page.
                isLoadingMore = false;
                if (binding.swipeRefreshLayout != null &&
                        binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onSuc(Response<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> response) {
                if (call != listCall) {
                    return;
                }
                // Same clean-up as onFail, so the spinner, loading view and prompt end the same
                // way either way.
                binding.tvRefresh.setVisibility(View.GONE);
                isLoadingMore = false;
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (binding.swipeRefreshLayout != null &&
                        binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // A response to a request that has since been replaced is ignored. Page
                // 0 replaces the list: old items stay visible until the response arrives and are
                // kept if it fails. This timestamp also drives the three-hour refresh prompt in
                // onResume.
                if (pageIndex == 0) {
                    adapter.clearAll();
                    lastRefreshTime = System.currentTimeMillis();
                }
                if (response.body() != null && response.body().getData() != null) {
                    ListCallEntity<List<YuePaiEntity>> data = response.body().getData();
                    if (data != null) {
                        // Example with a totalPage of 3: page 1 gives 1 < 2 and footer 1104, page
                        // 2 gives 2 < 2 false and footer 1105.
                        if (pageIndex < data.getTotalPage() - 1) {
                            adapter.setFooterState(1104);
                        } else {
                            adapter.setFooterState(1105);
                        }
                        adapter.addEntities(data.getList());
                        // One feed ad request follows each page that loads, after that page's
                        // items are added.
                        loadFeedAds();
                        int pageParity = pageIndex % 2;
                    }
                }
            }
        });
    }

    public final void onEmptyHook() {
        // 当前为空实现
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadAvatarEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                // Reloads with the current pageIndex, not page 0.
                loadYuePaiList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginNewEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YupPushEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // Logout reloads with the current pageIndex so the list reflects the new session.
        loadYuePaiList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Login reloads the same way as logout.
        loadYuePaiList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle);
        // Built once and given its intrinsic bounds, which setCompoundDrawables needs; the
        // publish-failure banner shows it.
        if (refreshIcon == null) {
            refreshIcon = getResources().getDrawable(R.mipmap.icon_refresh_red);
            refreshIcon.setBounds(0, 0, refreshIcon.getMinimumWidth(), refreshIcon.getMinimumHeight());
        }
        // Re-checked on each resume, since the permission can change in system settings while the
        // user is away.
        updateLocationBanner();
        if (lastRefreshTime == 0) {
            // The first resume only starts the clock, so the prompt never appears on first
            // display.
            lastRefreshTime = System.currentTimeMillis();
        } else {
            // Three hours is 10,800,000 ms; past that the refresh prompt appears, and tapping it
            // hides it and reloads page 0.
            if (System.currentTimeMillis() - lastRefreshTime >= 3 * 60 * 60 * 1000) {
                binding.tvRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so analytics time the page under pageTitle.
        MobclickAgent.onPageEnd(pageTitle);
    }

    public void updateLocationBanner() {
        // The banner offering to turn on location shows only while the permission is missing.
        if (PermissionUtils.hasLocationPermission(mContext)) {
            binding.llLocation.setVisibility(View.GONE);
        } else {
            binding.llLocation.setVisibility(View.VISIBLE);
        }
    }

    public final void showRecommendFilter() {
        // The dialog is created once and reused on later taps.
        if (recommendFilterDialog == null) {
            recommendFilterDialog = new RecommendFilterDialog(mContext);
        }
        recommendFilterDialog.show();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Pads the root by the status bar height so the header sits below the status bar.
        binding.llRoot.setPadding(0, statusBarHeight, 0, 0);
    }

    public void refreshList() {
        if (binding != null) {
            // Shows the spinner, then reloads page 0.
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        pageIndex = 0;
        loadYuePaiList();
        // Posted to the view's queue so the scroll to the top runs after work already queued
        // there.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPosition(0);
            }
        });
    }

    public final void updateFilterSummary(View rootView, TextView tvFilter, TextView tvReset) {
        // Shows the popup's filter row and shows the reset link only when the summary differs from
        // the default label, which buildFilterSummary returns when nothing is chosen.
        rootView.setVisibility(View.VISIBLE);
        String summary = buildFilterSummary();
        if (!summary.equals("筛选")) {
            tvReset.setVisibility(View.VISIBLE);
        } else {
            tvReset.setVisibility(View.GONE);
        }
        tvFilter.setText(summary);
    }

    /**
     * Builds the sentence from the pending choices. Example: sexFilter 2, no role, cityName 成都
     * gives selectedCity 成都的 and selectedSex 女, the role slot is filled with the all-roles
     * wording, and the result is 已筛选：找成都的女模特、摄影师和化妆师.
     */
    public final String buildFilterSummary() {
        String selectedSex = "";
        String selectedRole = "";
        String selectedCity = "";
        if (!TextUtils.isEmpty(sexFilter)) {
            // Only 1 and 2 map to labels; any other sex value leaves sex out of the sentence.
            if (sexFilter.equals("1")) {
                selectedSex = "男";
            } else if (sexFilter.equals("2")) {
                selectedSex = "女";
            }
        }
        if (!TextUtils.isEmpty(roleFilter)) {
            if (roleFilter.equals("1")) {
                selectedRole = "模特";
            } else if (roleFilter.equals("2")) {
                selectedRole = "摄影师";
            } else if (roleFilter.equals("3")) {
                selectedRole = "化妆师";
            } else {
                selectedRole = "模特摄影师和化妆师";
            }
        }
        // A chosen city name wins over a location; longitude alone gives the nearby wording.
        if (!TextUtils.isEmpty(cityName)) {
            selectedCity = cityName + "的";
        } else if (!TextUtils.isEmpty(longitude)) {
            selectedCity = "周边的";
        }
        // With a sex or a place but no role, the all-roles wording fills the role slot so the
        // sentence still reads.
        if (TextUtils.isEmpty(selectedRole) && (!TextUtils.isEmpty(selectedSex) || !TextUtils.isEmpty(selectedCity))) {
            selectedRole = "模特、摄影师和化妆师";
        }
        String summary = "";
        if (!TextUtils.isEmpty(selectedCity) || !TextUtils.isEmpty(selectedSex) || !TextUtils.isEmpty(selectedRole)) {
            summary = String.format("已筛选：找%s%s%s", selectedCity, selectedSex, selectedRole);
        }
        // With nothing chosen, summary stays empty and the default label is returned.
        return TextUtils.isEmpty(summary) ? "筛选" : summary;
    }

    /**
     * 处理筛选窗显示局部文字状态
     */
    public final void updateFilterHeader(boolean filtered) {
        String filterText = "筛选";
        // true shows the summary with the highlight colour, yellow icon and reset link; false
        // restores the default label, white text and icon and hides the reset link.
        if (filtered) {
            filterText = buildFilterSummary();
            binding.tvReset.setVisibility(View.VISIBLE);
            binding.tvFilter.setTextColor(getResources().getColor(R.color.color_ffd100));
            binding.ivFilter.setImageResource(R.mipmap.icon_home_filter_yellow);
        } else {
            binding.tvReset.setVisibility(View.GONE);
            binding.tvFilter.setTextColor(getResources().getColor(R.color.white));
            binding.ivFilter.setImageResource(R.mipmap.icon_home_filter_white);
        }
        binding.tvFilter.setText(filterText);
    }

    public final void setFilterItemStyle(TextView tv, boolean isSelected) {
        // Selected chips get dark text on a rounded white background, unselected ones grey text
        // and no background; each chip group calls this once per chip so exactly one looks
        // selected.
        if (isSelected) {
            tv.setTextColor(getResources().getColor(R.color.color_212121));
            tv.setBackgroundResource(R.drawable.corner_white_18);
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_999999));
            tv.setBackground(null);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public final void setWindowAlpha(float bgAlpha) {
        // Dims or restores the whole activity window: onClick passes 0.5 when the popup opens and
        // the popup's dismiss listener sets 1 again.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 请求地址的监听
     */
    class LocationCityClickListener implements View.OnClickListener {
        /**
         * Keeps the popup views captured when the popup was built, so the nearby option and its
         * permission callback update the same views later.
         */
        private final YuePaiFragment fragment;
        private final View cityLayout;
        private final TextView cityAll;
        private final TextView cityCustom;
        private final TextView cityChoose;
        private final View filterLayout;
        private final TextView filterTitle;
        private final TextView resetView;

        LocationCityClickListener(YuePaiFragment fragment, View cityLayout, TextView cityAll, TextView cityCustom,
                                  TextView cityChoose, View filterLayout, TextView filterTitle, TextView resetView) {
            this.fragment = fragment;
            this.cityLayout = cityLayout;
            this.cityAll = cityAll;
            this.cityCustom = cityCustom;
            this.cityChoose = cityChoose;
            this.filterLayout = filterLayout;
            this.filterTitle = filterTitle;
            this.resetView = resetView;
        }

        @Override
        public void onClick(View v) {
            // The chosen city is cleared first, so the nearby option never combines with a city.
            fragment.cityId = "";
            fragment.cityName = "";
            // With permission the location is applied at once; otherwise it is applied only after
            // permission, a fix and a city lookup all succeed.
            if (PermissionUtils.hasLocationPermission(fragment.mContext)) {
                fragment.resetFilter(cityLayout, cityAll, cityCustom, cityChoose, filterLayout, filterTitle, resetView);
            } else {
                // With page type 2, requestLocation reloads only when a fresh location already
                // exists, and the callback runs only after requestCityByLocation succeeds, so a
                // denial, an invalid fix or a failed lookup leaves the option unapplied.
                fragment.requestLocationPermission(2, new LocationRefreshCallback(this));
            }
        }
    }

    /**
     * 定位回调监听
     */
    class LocationRefreshCallback implements RefreshCallback {
        private final LocationCityClickListener clickListener;

        LocationRefreshCallback(LocationCityClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onRefresh() {
            // Runs resetFilter with the same views as the click that started the permission
            // request.
            clickListener.fragment
                    .resetFilter(clickListener.cityLayout, clickListener.cityAll, clickListener.cityCustom,
                            clickListener.cityChoose, clickListener.filterLayout, clickListener.filterTitle,
                            clickListener.resetView);
        }
    }

    public final void resetFilter(View rootView, TextView all, TextView custom, TextView city,
                             View filterLayout, TextView filterTitle, TextView resetTip) {
        // Switches the city group to the nearby option: clears city and location, hides the picker
        // row, marks only the nearby chip, then locates.
        cityId = "";
        cityName = "";
        longitude = "";
        latitude = "";
        // Restores the city chip's placeholder text.
        city.setText("选择城市");
        rootView.setVisibility(View.GONE);
        setFilterItemStyle(all, false);
        setFilterItemStyle(custom, true);
        setFilterItemStyle(city, false);
        locateAndApplyFilter(filterLayout, filterTitle, resetTip);
    }

    public final void locateAndApplyFilter(View rootView, TextView tvFilter, TextView tvReset) {
        // A cached last location counts only when it carries a city name; otherwise a one-shot
        // location request is started and stopped on its first result.
        if (LocationHelper.getInstance().getLastLocation() != null &&
                !TextUtils.isEmpty(LocationHelper.getInstance().getLastLocation().getCity())) {
            longitude = "" + LocationHelper.getInstance().getLastLocation().getLongitude();
            latitude = "" + LocationHelper.getInstance().getLastLocation().getLatitude();
            updateFilterSummary(rootView, tvFilter, tvReset);
        } else {
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    LocationHelper.getInstance().stopLocation();
                    if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                        // A longitude of Double.MIN_VALUE or 0.0 counts as no fix; such results
                        // are only logged and the summary stays as it was.
                        if (location.getLongitude() != Double.MIN_VALUE && location.getLongitude() != 0.0) {
                            LocationHelper.getInstance().updateLocation(location);
                            // Read back from the helper after updateLocation, so these match what
                            // later lookups see.
                            longitude = "" + LocationHelper.getInstance().getLastLocation().getLongitude();
                            latitude = "" + LocationHelper.getInstance().getLastLocation().getLatitude();
                            updateFilterSummary(rootView, tvFilter, tvReset);
                        } else {
                            String errorMessage = location == null ? null : location.getLocationDescribe();
                            LogUtils.logWarn("" + errorMessage);
                        }
                    }
                }
            });
        }
    }

    /**
     * 申请定位权限
     */
    public final void requestLocationPermission(int pageType, RefreshCallback refreshCallback) {
        // Before Android 6 permissions are granted at install, so location starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestLocation(pageType, refreshCallback);
        } else {
            PermissionTipDialog permissionTipDialog = new PermissionTipDialog(mContext);
            // The tip dialog explains the request while the system prompt is up and is dismissed
            // whatever the answer.
            permissionTipDialog.showPermissionDescription(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionRequest = new RxPermissions(this);
            permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        permissionTipDialog.dismiss();
                        updateLocationBanner();
                        if (granted) {
                            requestLocation(pageType, refreshCallback);
                        } else {
                            showLocationPermissionDialog();
                        }
                    });
        }
    }

    public final void initAdSlot() {
        AdEntity adEntity = UserPrefs.getInstance().getAdEntity();
        // Without a stored ad config, ttAdNative and adSlot stay null and loadFeedAds skips every
        // load.
        if (adEntity == null) {
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        float screenWidthDp = ScreenUtils.getScreenWidthDp(mContext);
        TTAdSdk.getAdManager().setThemeStatus(1);
        // Each ad fills one of two columns: a 1080 px, 360 dp wide screen gives width 540 and
        // widthDp 180; the heights at a 1.5 ratio, 810 px and 270 dp, only appear in the log.
        int width = screenWidth / 2;
        int widthDp = (int) (screenWidthDp / 2.0F);
        LogUtils.logWithTag("adExpress",
                "提交给广告的宽： " + width + " , 高：" + (int) (width * 1.5)
                        + " , widthDp = " + widthDp + " , heightDp = " + (int) (widthDp * 1.5));
        // One ad per request, sized to the column width; the code id comes from the stored ad
        // config.
        AdSlot slot = new AdSlot.Builder().setCodeId(adEntity.getPublish_list()).setImageAcceptedSize(width, 0)
                .setExpressViewAcceptedSize(widthDp, 0.0F).setAdCount(1).build();
        ttAdNative = adNative;
        adSlot = slot;
    }

    /**
     * 地址请求
     */
    public final void requestLocation(int pageType, RefreshCallback refreshCallback) {
        // Without a fresh location one fix is requested and stopped on arrival, and a valid fix is
        // stored and resolved to a city. Page type 1 reloads the list after any result, valid or
        // not; with a fresh location already present the list reloads at once, whatever the page
        // type.
        if (LocationHelper.getInstance().getFreshLocation() == null) {
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    LocationHelper.getInstance().stopLocation();
                    if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                        if (location.getLongitude() != Double.MIN_VALUE && location.getLongitude() != 0.0) {
                            LocationHelper.getInstance().updateLocation(location);
                            requestCityByLocation(location, refreshCallback);
                        } else {
                            String errorMessage = location == null ? null : location.getLocationDescribe();
                            LogUtils.logWarn("" + errorMessage);
                        }
                    }
                    if (pageType == 1) {
                        loadYuePaiList();
                    }
                }
            });
        } else {
            loadYuePaiList();
        }
    }

    public final void requestCityByLocation(BDLocation location, final RefreshCallback refreshCallback) {
        // Resolves coordinates to a district on the server. The result is saved so init can seed
        // cityId on the next start, and cityId is set now; a failure or an empty body changes
        // nothing and the callback does not run.
        if (location == null) {
            return;
        }
        locationCall = ApiClient.create(CommentApi.class)
                .getCityByLocation(location.getLongitude() + "", location.getLatitude() + "");
        locationCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    UserPrefs.getInstance().saveCityLocation(response.body().getData());
                    cityId = String.valueOf(response.body().getData().getDistrictId());
                    if (refreshCallback != null) {
                        refreshCallback.onRefresh();
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * 初始化筛选框
     */
    public final void showFilterPopup() {
        // The popup and its listeners are built only once; later calls only replace the dismiss
        // listener.
        if (filterPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_yp_filter, null);
            TextView tvRoleAll = contentView.findViewById(R.id.tvRole);
            TextView tvRoleModel = contentView.findViewById(R.id.tvRole1);
            TextView tvRolePhotographer = contentView.findViewById(R.id.tvRole2);
            TextView tvRoleMakeup = contentView.findViewById(R.id.tvRole3);
            TextView tvCityAll = contentView.findViewById(R.id.tvCity);
            TextView tvCityCustom = contentView.findViewById(R.id.tvCity1);
            TextView tvCityChoose = contentView.findViewById(R.id.tvCity2);
            View llChooseCity = contentView.findViewById(R.id.llChooseCity);
            TextView tvCitySure = contentView.findViewById(R.id.tvCitySure);
            TextView tvSexAll = contentView.findViewById(R.id.tvSex);
            TextView tvSexMan = contentView.findViewById(R.id.tvSex1);
            TextView tvSexWoman = contentView.findViewById(R.id.tvSex2);
            TextView tvFilter = contentView.findViewById(R.id.tvFilter);
            TextView tvReset = contentView.findViewById(R.id.tvReset);
            View llFilter = contentView.findViewById(R.id.llFilter);
            final WheelView wheelView1 = contentView.findViewById(R.id.options1);
            final WheelView wheelView2 = contentView.findViewById(R.id.options2);
            View commit = contentView.findViewById(R.id.tvCommit);
            LinearLayout linearLayout = contentView.findViewById(R.id.optionspicker);
            // PickerOptions supplies the wheels' look defaults; only the context and the two
            // listeners are set here.
            final PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            pickerOptions.context = mContext;
            pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    LogUtils.logDebug("options1=" + options1 + ",options2=" + options2);
                }
            };
            pickerOptions.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {

                @Override
                public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    // Every wheel change writes cityId and cityName at once, so scrolling chooses
                    // the city and tvCitySure only confirms it. Any exception in the lookup, such
                    // as a missing list or an index out of range, is caught and the previous city
                    // stays.
                    try {
                        CityEntity<List<CityEntity>> province = MyApplication.getCityList().get(options1);
                        CityEntity city = province.getCities().get(option2);

                        cityId = String.valueOf(city.getDistrictId());
                        cityName = city.getName();
                        tvCityChoose.setText(cityName);
                        LogUtils.logDebug("options1=" + province.getName() + ",options2=" + city.getName());
                    } catch (Exception e) {
                    }
                }
            };

            // The picker draws into the popup's optionspicker layout, not into a separate dialog.
            final OptionsPickerView pvOptions = new OptionsPickerView(linearLayout, false);
            pvOptions.setCyclic(pickerOptions.cyclic);
            pvOptions.setLabels(pickerOptions.label1, pickerOptions.label2, pickerOptions.label3);
            pvOptions.setXOffsets(pickerOptions.xOffset1, pickerOptions.xOffset2, pickerOptions.xOffset3);
            pvOptions.setOffsets(pickerOptions.offset1, pickerOptions.offset2, pickerOptions.offset3);
            pvOptions.setDividerVisible(pickerOptions.dividerVisible);
            pvOptions.setDividerColor(pickerOptions.dividerColor);
            pvOptions.setTextColorCenter(pickerOptions.textColorCenter);
            pvOptions.setTextSize(pickerOptions.textSize);
            pvOptions.setItemsVisibleCount(pickerOptions.itemsVisibleCount);
            pvOptions.setLineSpacing(pickerOptions.lineSpacing);
            pvOptions.setAlphaGradient(pickerOptions.alphaGradient);
            pvOptions.setOptionsSelectChangeListener(pickerOptions.optionsSelectChangeListener);
            // Fills the wheels now if the city list is cached, otherwise once it downloads.
            prepareCityPicker(pvOptions, pickerOptions);
            // Reset in the popup clears every pending choice and re-marks the all chips; the
            // applied params keep their values until commit.
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleFilter = "";
                    cityId = "";
                    cityName = "";
                    sexFilter = "";
                    longitude = "";
                    latitude = "";
                    setFilterItemStyle(tvRoleAll, true);
                    setFilterItemStyle(tvRoleModel, false);
                    setFilterItemStyle(tvRolePhotographer, false);
                    setFilterItemStyle(tvRoleMakeup, false);
                    setFilterItemStyle(tvSexAll, true);
                    setFilterItemStyle(tvSexMan, false);
                    setFilterItemStyle(tvSexWoman, false);
                    setFilterItemStyle(tvCityAll, true);
                    setFilterItemStyle(tvCityCustom, false);
                    setFilterItemStyle(tvCityChoose, false);
                    tvCityChoose.setText("选择城市");
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            // Role chips: 1, 2 and 3 set roleFilter and the all chip clears it, each marking only
            // itself as selected.
            tvRoleModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleFilter = "1";
                    setFilterItemStyle(tvRoleAll, false);
                    setFilterItemStyle(tvRoleModel, true);
                    setFilterItemStyle(tvRolePhotographer, false);
                    setFilterItemStyle(tvRoleMakeup, false);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            tvRolePhotographer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleFilter = "2";
                    setFilterItemStyle(tvRoleAll, false);
                    setFilterItemStyle(tvRoleModel, false);
                    setFilterItemStyle(tvRolePhotographer, true);
                    setFilterItemStyle(tvRoleMakeup, false);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            tvRoleMakeup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleFilter = "3";
                    setFilterItemStyle(tvRoleAll, false);
                    setFilterItemStyle(tvRoleModel, false);
                    setFilterItemStyle(tvRolePhotographer, false);
                    setFilterItemStyle(tvRoleMakeup, true);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            tvRoleAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleFilter = "";
                    setFilterItemStyle(tvRoleAll, true);
                    setFilterItemStyle(tvRoleModel, false);
                    setFilterItemStyle(tvRolePhotographer, false);
                    setFilterItemStyle(tvRoleMakeup, false);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            // Sex chips follow the same pattern with 1, 2 and empty.
            tvSexMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexFilter = "1";
                    setFilterItemStyle(tvSexAll, false);
                    setFilterItemStyle(tvSexMan, true);
                    setFilterItemStyle(tvSexWoman, false);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            tvSexWoman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexFilter = "2";
                    setFilterItemStyle(tvSexAll, false);
                    setFilterItemStyle(tvSexMan, false);
                    setFilterItemStyle(tvSexWoman, true);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            tvSexAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexFilter = "";
                    setFilterItemStyle(tvSexAll, true);
                    setFilterItemStyle(tvSexMan, false);
                    setFilterItemStyle(tvSexWoman, false);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            // The nearby chip uses a named listener so its permission callback can reach the same
            // views.
            tvCityCustom.setOnClickListener(
                    new LocationCityClickListener(this, llChooseCity, tvCityAll, tvCityCustom, tvCityChoose, llFilter,
                            tvFilter, tvReset));
            // All cities clears city and location and hides the picker row.
            tvCityAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cityId = "";
                    cityName = "";
                    longitude = "";
                    latitude = "";
                    llChooseCity.setVisibility(View.GONE);
                    setFilterItemStyle(tvCityAll, true);
                    setFilterItemStyle(tvCityCustom, false);
                    setFilterItemStyle(tvCityChoose, false);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            // Opening the picker clears city and location, so a confirm without scrolling falls
            // back to the first wheel's province; the summary is not updated until confirm.
            tvCityChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    longitude = "";
                    latitude = "";
                    llChooseCity.setVisibility(View.VISIBLE);
                    tvCityChoose.setText("选择城市");
                    cityId = "";
                    cityName = "";
                    setFilterItemStyle(tvCityAll, false);
                    setFilterItemStyle(tvCityCustom, false);
                    setFilterItemStyle(tvCityChoose, true);
                }
            });
            tvCitySure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: the picker was opened and not scrolled, so cityId is empty and
                    // confirm takes the province at the first wheel's current item, with its
                    // district id and name.
                    if (TextUtils.isEmpty(cityId) && MyApplication.getCityList() != null) {
                        CityEntity<List<CityEntity>> province =
                                MyApplication.getCityList().get(wheelView1.getCurrentItem());
                        cityId = String.valueOf(province.getDistrictId());
                        cityName = province.getName();
                    }
                    llChooseCity.setVisibility(View.GONE);
                    tvCityChoose.setText(cityName);
                    updateFilterSummary(llFilter, tvFilter, tvReset);
                }
            });
            // Applies the pending choices: copies them into the request params, updates the
            // header, then reloads page 0. The header counts sex, role and city name only, so a
            // location alone leaves it unfiltered, though latitude still sends the load to the
            // nearby endpoint.
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexParam = sexFilter;
                    roleParam = roleFilter;
                    districtIdParam = cityId;
                    cityNameParam = cityName;
                    if (TextUtils.isEmpty(sexFilter) && TextUtils.isEmpty(roleFilter) && TextUtils.isEmpty(cityName)) {
                        updateFilterHeader(false);
                    } else {
                        updateFilterHeader(true);
                    }
                    pageIndex = 0;
                    // Cleared at once here, unlike pull-to-refresh, so old items are not shown
                    // under a changed filter.
                    adapter.clearAll();
                    loadYuePaiList();
                    binding.swipeRefreshLayout.setRefreshing(true);
                    filterPopup.dismiss();
                }
            });

            filterPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            filterPopup.setAnimationStyle(R.style.popup_window_fade);
            // Focusable with outside touches enabled, so tapping outside or pressing back
            // dismisses it and fires the dismiss listener.
            filterPopup.setFocusable(true);
            filterPopup.setTouchable(true);
            filterPopup.setOutsideTouchable(true);
            filterPopup.update();
        }
        // Restores full window brightness after the dim applied when the popup opens.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public final void prepareCityPicker(OptionsPickerView cityPickerView, PickerOptions pickerOptions) {
        // The city list is cached in MyApplication, so a cached non-empty list fills the wheels
        // without a request; an empty or failed response leaves them unfilled.
        if (MyApplication.getCityList() != null && MyApplication.getCityList().size() > 0) {
            setCityOptions(cityPickerView, pickerOptions);
        } else {
            cityListCall = ApiClient.create(AccountApi.class).getCities();
            cityListCall.enqueue(new MyCallback<BaseCallEntity<List<CityEntity<List<CityEntity>>>>>() {
                        @Override
                        public void onFail(Throwable t) {
                            // A failure only closes the progress dialog.
                            closeProgressDialog();
                        }

                        @Override
                        public void onSuc(Response<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> response) {
                            if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                MyApplication.setCityList(response.body().getData());
                                setCityOptions(cityPickerView, pickerOptions);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 显示定位提示框
     */
    public final void showLocationTipDialog() {
        // The dialog is created once; each call rebinds both buttons.
        if (locationDialog == null) {
            locationDialog = new CustomDialog(mContext);
        }
        locationDialog.showMessage("开启定位才能推荐附近内容哦~", "开启定位", "先不开");
        locationDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去设置中打开定位权限
                IntentRouter.openAppSettings(getActivity());
                locationDialog.dismiss();
            }
        });
        locationDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
            }
        });
    }

    /**
     * 弹窗提示定位
     */
    public final void showLocationPermissionDialog() {
        // Built once and reused; settings opens the app's system settings page, and cancel
        // dismisses and reloads the list.
        if (permissionAlertDialog == null) {
            permissionAlertDialog = new AlertDialog.Builder(mContext, R.style.Translucent_NoTitle)
                    .setMessage("开启定位权限以便更精确的推荐信息")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            IntentRouter.openAppSettings(getActivity());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadYuePaiList();
                        }
                    })
                    .create();
        }
        permissionAlertDialog.show();
    }

    public final void loadFeedAds() {
        // Returns at once when initAdSlot found no ad config.
        if (ttAdNative == null || adSlot == null) return;

        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logError("FeedAdLoaded load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result is only logged, and nothing reaches the adapter.
                if (ads == null || ads.isEmpty()) {
                    LogUtils.logError("on FeedAdLoaded : ad is null!");
                    return;
                }
                for (TTFeedAd ad : ads) {
                    if (ad == null) {
                        continue;
                    }
                    MediationNativeManager manager = ad.getMediationManager();
                    // Express ads get a listener that only logs and are rendered now; other ads
                    // are handed on without render.
                    if (manager != null && manager.isExpress()) {
                        ad.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                LogUtils.logWithTag("adExpress", "feed express click");
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logWithTag("adExpress", "feed express show");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                LogUtils.logWithTag("adExpress",
                                        "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                LogUtils.logWithTag("adExpress", "onRenderSuccess的宽： " + view.getWidth() + " , 高：" + view.getHeight());
                                LogUtils.logWithTag("adExpress", "onRenderSuccess的v： " + width + " , v1：" + height);
                            }
                        });
                        ad.render();
                    }
                }
                // The list is handed to the adapter once, after the loop has started each express
                // render.
                adapter.addAds(ads);
            }
        });
    }

    public final void setCityOptions(OptionsPickerView cityPickerView, PickerOptions pickerOptions) {
        // Builds the second wheel's data from each province's cities, in the same order as the
        // first wheel.
        List<List<CityEntity>> options2Items = new ArrayList<>();
        for (CityEntity<List<CityEntity>> province : MyApplication.getCityList()) {
            // Entries with a null element or null city list get an empty list in the second
            // wheel's data, so both wheels stay aligned.
            if (province == null || province.getCities() == null) {
                options2Items.add(new ArrayList<>());
                continue;
            }
            options2Items.add(province.getCities());
        }
        // There is no third wheel, so its data is null.
        cityPickerView.setPicker(MyApplication.getCityList(), options2Items, null);
        // Starts at the PickerOptions default selections.
        cityPickerView.setSelectedItems(pickerOptions.selectedItem1, pickerOptions.selectedItem2, pickerOptions.selectedItem3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 re-runs the permission flow with page type 1, so the list reloads after
        // a location attempt.
        switch (requestCode) {
            case 200://权限请求
                requestLocationPermission(1, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so events still reach the fragment while it is paused or
        // hidden.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发布状态相关处理
     *
     * @param event 发布状态实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PublishEvent event) {
        if (event != null && event.getQuPaiEntity() != null) {
            // Each new post joins the queue and resets the banner to its in-progress state.
            publishQueue.add(event.getQuPaiEntity());
            binding.progressbar.setProgress(0);
            binding.tvPublishMsg.setText("正在发布中，请勿关闭或退至后台");
            binding.tvPublishMsg.setTextColor(getResources().getColor(R.color.color_999999));
            binding.tvPublishMsg.setCompoundDrawables(null, null, null, null);
            // The entity must carry at least one media path; the first is shown as the thumbnail.
            String pic = event.getQuPaiEntity().getImageList().get(0);
            ImageLoader.loadImage(mContext, pic, binding.ivPublishImage);
            binding.rlPublish.setVisibility(View.VISIBLE);
            boolean isVideoRun = false;
            binding.progressbar.stopAutoProgress();
            // If any path is a video the bar advances by itself; otherwise it starts at 10 and
            // step events move it.
            for (String src : event.getQuPaiEntity().getImageList()) {
                if (MediaUtils.isVideo(src)) {
                    isVideoRun = true;
                    break;
                }
            }
            if (!isVideoRun) {
                binding.progressbar.setProgress(10);
            } else {
                binding.progressbar.startAutoProgress();
            }
        }
    }

    /**
     * 发布进度详细展示
     *
     * @param event 配置信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQpStepEvent event) {
        if (event != null) {
            boolean isVideoRun = false;
            // Uses the newest queued post to decide; with an empty queue it counts as non-video.
            if (publishQueue.size() > 0) {
                List<String> list = publishQueue.get(publishQueue.size() - 1).getImageList();
                for (String src : list) {
                    if (MediaUtils.isVideo(src)) {
                        isVideoRun = true;
                        break;
                    }
                }
            }
            if (!isVideoRun && event.getTotal() != 0) {
                // Integer arithmetic: 3 of 4 gives 75; 0 of 5 is raised to 10; 19 of 20 gives 95,
                // shown as 97; 20 of 20 gives 100, held at 99 until the success event sets 100. A
                // total of 0 is skipped, avoiding division by zero.
                int progress = 100 * event.getCurrent() / event.getTotal();
                if (progress < 10) {
                    progress = 10;
                } else if (progress > 90 && progress < 100) {
                    progress = 97;
                } else if (progress >= 100) {
                    progress = 99;
                }
                // Animated progress needs API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.progressbar.setProgress(progress, true);
                } else {
                    binding.progressbar.setProgress(progress);
                }
            }
        }
    }

    /**
     * 监听发布结果，成功时移除第一条，失败时可点击重新发布第一条
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQuPaiEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                if (publishQueue.size() > 0) {
                    publishQueue.remove(0);
                }
                // The bar reaches 100 and the banner hides only once every queued post has
                // succeeded.
                if (publishQueue.size() == 0) {
                    binding.progressbar.stopAutoProgress();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressbar.setProgress(100, true);
                    } else {
                        binding.progressbar.setProgress(100);
                    }
                    binding.tvPublishMsg.setText("发布成功");
                    // Posted on the banner so the success text stays visible for 1000 ms before it
                    // hides.
                    binding.rlPublish.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.rlPublish.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                MobclickAgent.onEvent(mContext, "qupai_event_releaseEdit_yupai_success_1", "进入到约拍发布编辑的约拍发布成功");
            } else {
                // On failure the queue is kept so its head can be retried, and any auto progress
                // stops.
                binding.progressbar.stopAutoProgress();
                if (TextUtils.isEmpty(event.getMsg())) {
                    ToastHelper.showToastIfLoggedIn("约拍发布失败，请前往主页查看");
                } else {
                    ToastHelper.showToastIfLoggedIn(event.getMsg());
                }
                // onClick checks for this exact text to allow a retry, so both strings must stay
                // equal.
                binding.tvPublishMsg.setText("发布失败，点击重新发布");
                binding.tvPublishMsg.setTextColor(getResources().getColor(R.color.color_ff2e47));
                // Uses the icon built in onResume.
                binding.tvPublishMsg.setCompoundDrawables(null, null, refreshIcon, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFilter:
                if (filterPopup != null) {
                    // Shown at the top of the root layout with the window dimmed; the popup's
                    // dismiss listener undoes the dim.
                    filterPopup.showAtLocation(binding.llRoot, Gravity.TOP, 0, 0);
                    setWindowAlpha(0.5f);
                }
                break;
            case R.id.ll_city:
                if (MyApplication.getCurrentDistrictId() != 0) {
                    // With a located district, cityMode toggles and the list reloads from page 0;
                    // without one, only a location prompt or request.
                    cityMode = !cityMode;
                    // A city-mode toggle restarts the list from page 0.
                    pageIndex = 0;
                    loadYuePaiList();
                    binding.swipeRefreshLayout.setRefreshing(true);
                } else {
                    if (!PermissionUtils.hasLocationPermission(mContext)) {
                        ToastHelper.showToastIfLoggedIn("请打开手机中位置权限");
                    } else {
                        ToastHelper.showToastIfLoggedIn("正在获取定位中");
                        // Page type 0: a fresh location reloads at once, while a new fix only
                        // stores the location and city.
                        requestLocationPermission(0, null);
                    }
                }
                break;
            case R.id.tv_search:
                // Search needs a restored login; otherwise the login flow starts.
                if (LoginSession.getInstance().restoreLoginState()) {
                    SearchActivity.start(mContext);
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
            case R.id.ivPublishClose:
                // Closing the banner empties the queue, which also removes the post a retry would
                // reopen.
                publishQueue.clear();
                binding.rlPublish.setVisibility(View.GONE);
                break;
            case R.id.tvPublishMsg:
                if ("发布失败，点击重新发布".equals(binding.tvPublishMsg.getText().toString())) {
                    if (publishQueue.size() > 0) {
                        Intent intent = new Intent(mContext, PublishQpActivity.class);
                        // Reopens the publish screen with the oldest queued post; the entry stays
                        // queued until a success event removes it.
                        intent.putExtra("entity", publishQueue.get(0));
                        startActivity(intent);
                        binding.rlPublish.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tvOpenLocation:
                // Resets to page 0 before asking for location, so any reload it triggers starts
                // the list over.
                pageIndex = 0;
                requestLocationPermission(0, null);
                break;
            case R.id.ivSort:
                // The flag is flipped after the span count so the two stay paired: true goes with
                // one column, false with two.
                if (!adapter.isLoadingEnabled()) {
                    layoutManager.setSpanCount(2);
                    binding.ivSort.setImageResource(R.mipmap.icon_sort_list);
                } else {
                    layoutManager.setSpanCount(1);
                    binding.ivSort.setImageResource(R.mipmap.icon_sort_grid);
                }
                adapter.setLoadingEnabled(!adapter.isLoadingEnabled());
                break;
            case R.id.tvRecommend:
                if (LoginSession.getInstance().restoreLoginState()) {
                    // An empty push pool opens the recommend filter dialog; otherwise the host
                    // shows its own dialog, when the host is MainActivity.
                    if (TextUtils.isEmpty(UserPrefs.getInstance().getPublishPushPool())) {
                        showRecommendFilter();
                    } else {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).showYuePaiDialog();
                        }
                    }
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
            case R.id.tvRefresh:
                binding.tvRefresh.setVisibility(View.GONE);
                refreshList();
                break;
            case R.id.tvReset:
                // Clears the applied params and the location, and reloads from page 0. The popup's
                // other pending selections are not touched.
                updateFilterHeader(false);
                longitude = "";
                latitude = "";
                districtIdParam = null;
                cityNameParam = null;
                sexParam = null;
                roleParam = null;
                pageIndex = 0;
                loadYuePaiList();
                binding.tvReset.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(true);
                break;
        }
    }
}
