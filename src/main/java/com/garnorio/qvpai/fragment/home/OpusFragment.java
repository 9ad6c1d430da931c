/*
 * Shows a home feed of works under a tab bar: the "square" tab uses a vertical linear list with
 * SquareAdapter, and the "recommend", "focus" and "nearly" tabs share a two-column staggered grid
 * with OpusAdapter. Tab clicks, swipe refreshes, login, logout and upload events set tabType and
 * page, then call reloadCurrentTab, which picks loadSquareOpus or loadHomeOpus. Their Retrofit
 * callbacks clear the adapter when page is 0 or append otherwise, set the footer state and stop
 * the refresh spinner. Scroll listeners raise page to fetch more, guarded by the shared loading
 * flag. The nearby tab first goes through a permission request, a location fix and a city lookup
 * that sets districtId before it reloads.
 */
package com.garnorio.qvpai.fragment.home;

import android.Manifest;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.ImageAdapter;
import com.garnorio.qvpai.activity.adapter.SquareAdapter;
import com.garnorio.qvpai.activity.home.SearchActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentOpusBinding;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.garnorio.qvpai.entity.home.MatchReadEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.topic.MatchListEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.fragment.adapter.OpusAdapter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;

import app.dialog.CustomDialog;
import app.dialog.MyMoreDialog;

import dialog.PermissionTipDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import com.tbruyelle.rxpermissions3.RxPermissions;

import api.CommentApi;
import api.LocationHelper;
import api.TopicApi;

import app.util.PermissionUtils;
import app.util.UserPrefs;
import app.util.ScreenUtils;
import app.util.LoginSession;
import app.util.AppUtils2;
import app.util.IntentRouter;
import app.util.LogUtils;


/**
 * Acts as its own click listener: initListener registers it on the tab labels, the search icon and
 * the login prompt, and onClick dispatches on the view id.
 */
public class OpusFragment extends BaseFragment<FragmentOpusBinding> implements View.OnClickListener {
    public static final String TAG = OpusFragment.class.getSimpleName();

    public MyMoreDialog moreDialog;
    /**
     * Shared by both lists and by loadBanner and loadMatchList: it is set only by the scroll
     * listeners before they load more, and cleared in every listed callback, so a second page
     * request cannot start while one is in flight.
     */
    public boolean loading;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public OpusAdapter opusAdapter;
    /**
     * Zero-based page index, shared by every tab; each tab switch, refresh and event handler
     * resets it to 0 before reloading, and 0 is what tells the callbacks to clear the list.
     */
    public int page = 0;
    /**
     * Stays 0 until loadCityLocation stores the district returned for the current fix; sent as the
     * type argument for the nearly tab and by loadBanner.
     */
    public int districtId = 0;
    public CustomDialog locationDialog;
    /**
     * Starts as "square", so the first reload in init loads the square list.
     */
    public String tabType = "square";
    public SquareAdapter squareAdapter;
    public LinearLayoutManager linearLayoutManager;
    public RxPermissions permissionRequest;
    public int initialPage = 1;
    public int itemCount = 0;

    public Call<BaseCallEntity<HomeOpusEntity>> homeOpusCall;
    public Call<BaseCallEntity<CityLocationEntity>> cityLocationCall;
    public Call<BaseCallEntity<List<OpusEntity>>> opusListCall;
    public Call<BaseCallEntity<List<MatchListEntity>>> matchListCall;
    public Call<BaseCallEntity<MatchReadEntity>> matchReadCall;

    public static OpusFragment newInstance() {
        return new OpusFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_opus;
    }

    /**
     * Requests the banner data with the last known coordinates, sent as strings, or nulls when no
     * location was ever stored, plus the current districtId.
     */
    public final void loadBanner() {
        LocationHelper helper = LocationHelper.getInstance();
        BDLocation lastLoc = helper.getLastLocation();
        String lon = null, lat = null;
        if (lastLoc != null) {
            lon = String.valueOf(lastLoc.getLongitude());
            lat = String.valueOf(lastLoc.getLatitude());
        }
        homeOpusCall = ApiClient.create(CommentApi.class).getHomeOpus(null, 0, 1, districtId, lon, lat);
        homeOpusCall.enqueue(new MyCallback<BaseCallEntity<HomeOpusEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<HomeOpusEntity>> response) {
                loading = false;
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                HomeOpusEntity entity = response.body().getData();
                // The CircleIndicator is attached only when there is at least one banner item; an
                // empty or null list still gets an adapter but no indicator.
                if (entity.getTags_lunbo() != null && entity.getTags_lunbo().size() > 0) {
                    binding.banner.setAdapter(new ImageAdapter(mContext, entity.getTags_lunbo()))
                            .setIndicator(new CircleIndicator(mContext));
                } else {
                    binding.banner.setAdapter(new ImageAdapter(mContext, entity.getTags_lunbo()));
                }
            }

            @Override
            public void onFail(Throwable t) {
                loading = false;
            }
        });
    }

    /**
     * Loads one page of the grid tabs; recommend and focus send 0 as the type, any other tab sends
     * districtId.
     */
    public final void loadHomeOpus() {
        int type = 0;
        if (tabType.equals("recommend") || tabType.equals("focus")) {
            type = 0;
        } else {
            type = districtId;
        }
        // Remembers which tab issued the request so that a late response can be matched against
        // tabType when it arrives.
        final String requestTab = tabType;
        homeOpusCall = ApiClient.create(CommentApi.class).getHomeOpus(tabType, page, 0, type, null, null);
        homeOpusCall.enqueue(new MyCallback<BaseCallEntity<HomeOpusEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<HomeOpusEntity>> response) {
                // Drops the response if the user switched tabs in the meantime, so one tab's works
                // never land in another tab's list; the spinner and dialog are then left to the
                // newer request.
                if (!requestTab.equals(tabType)) return;
                closeProgressDialog();
                loading = false;
                if (binding != null && binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                // Hides the login/empty prompt before the new data is shown; the focus branch
                // below may show it again.
                binding.llLogin.setVisibility(View.GONE);
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                HomeOpusEntity entity = response.body().getData();
                // Page 0 means a fresh load, so old items go first; later pages keep them and
                // append.
                if (page == 0) opusAdapter.clearItems();
                List<OpusEntity> list = null;
                if ("nearly".equals(tabType)) {
                    if (entity.getNearly() != null && entity.getNearly().size() > 0) {
                        list = entity.getNearly();
                    }
                } else if ("focus".equals(tabType)) {
                    if (entity.getFocus() != null && entity.getFocus().size() > 0) {
                        list = entity.getFocus();
                    } else if (page == 0) {
                        binding.llLogin.setVisibility(View.VISIBLE);
                        binding.tvTitle1.setText("遇到喜欢的，记得关注Ta！");
                        binding.tvTitle2.setText("关注后，Ta的最新作品就能出现在这里啦！");
                        binding.tvTitle2.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                } else {
                    if (entity.getWorks() != null && entity.getWorks().size() > 0) {
                        list = entity.getWorks();
                    }
                }
                if (list != null) itemCount = list.size() ;
                // More than 4 works marks the footer with 1104, otherwise 1105: 5 items give 1104,
                // while 4 items or a null list give 1105.
                if (list != null && list.size() > 4) {
                    opusAdapter.setFooterState(1104);
                } else {
                    opusAdapter.setFooterState(1105);
                }
                // An empty adapter takes the list through setItems, a non-empty one through
                // addItems; after clearItems on page 0 this is the setItems path.
                if (opusAdapter.getItems().size() == 0) {
                    opusAdapter.setItems(list);
                } else {
                    opusAdapter.addItems(list);
                }
                // Scrolls back to the top only for a first page, so appended pages keep the
                // reader's position.
                if (page == 0) binding.recyclerView.scrollToPosition(0);
            }

            @Override
            public void onFail(Throwable t) {
                loading = false;
                // A failed later page sets footer state 1106, which the footer click listener
                // answers by reloading the same page number; a failed first page leaves the footer
                // as it was.
                if (page > 0) opusAdapter.setFooterState(1106);
                if (binding != null && binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                closeProgressDialog();
            }
        });
    }

    /**
     * The single router for reloads: the square tab goes to loadSquareOpus, every other tab value
     * goes to loadHomeOpus.
     */
    public final void reloadCurrentTab() {
        if (tabType.equals("square")) {
            loadSquareOpus();
        } else {
            loadHomeOpus();
        }
    }

    /**
     * Below Android M, runtime permissions do not apply, so location is requested directly;
     * otherwise an explanatory dialog is shown while RxPermissions asks for fine and coarse
     * location together.
     */
    public final void checkLocationPermission(final boolean requestLocation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestLocation(requestLocation);
        } else {
            final PermissionTipDialog dialog = new PermissionTipDialog(mContext);
            dialog.showPermissionDescription(Manifest.permission.ACCESS_COARSE_LOCATION);

            // RxPermissions emits a single Boolean for the pair, true only when both permissions
            // are granted.
            permissionRequest = new RxPermissions(this);
            permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> dismissAndRetry(dialog, requestLocation, granted));
        }
    }

    /**
     * Closes the explanation dialog whatever the user chose; a denial does nothing more, so the
     * current list stays as it was.
     */
    private void dismissAndRetry(PermissionTipDialog dialog, boolean requestLocation, Boolean granted) throws Throwable {
        dialog.dismiss();
        if (granted) {
            requestLocation(requestLocation);
        }
    }

    /**
     * requestLocation true means a stored fix is good enough; false, as from switchToNearby,
     * always forces a new fix.
     */
    public final void requestLocation(final boolean requestLocation) {
        BDLocation lastLoc = LocationHelper.getInstance().getFreshLocation();
        // With a stored fix the list is reloaded at once; if the app has no city yet,
        // loadCityLocation also runs and reloads a second time when districtId arrives.
        if (requestLocation && lastLoc != null) {
            if (MyApplication.getCityLocation() == null) {
                loadCityLocation(lastLoc);
            }
            reloadCurrentTab();
        } else {
            // The progress dialog stays up until a list callback or loadCityLocation closes it, or
            // the listener below closes it when no fix arrives.
            showProgressDialog();
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    boolean handled = false;
                    // Stops location updates on the first callback, so this listener handles one
                    // fix only.
                    LocationHelper.getInstance().stopLocation();
                    if (null != location && location.getLocType() != 167) {
                        if (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == 0.0) {
                            LogUtils.log("" + location.getLocationDescribe());
                        } else {
                            LocationHelper.getInstance().updateLocation(location);
                            handled = true;
                            loadCityLocation(location);
                        }
                    }
                    // When a fix is stored, loadCityLocation reloads after districtId is set, so
                    // this line covers only the case with no usable fix. If requestLocation is
                    // false, as from switchToNearby, and no fix arrives, only the progress dialog
                    // is closed here.
                    if (requestLocation && !handled) reloadCurrentTab();
                    else if (!handled) closeProgressDialog();
                }
            });
        }
    }

    /**
     * Sends the fix's coordinates as strings, stores the returned city through UserPrefs and
     * copies its district into districtId before reloading, so the reload already uses the new
     * district.
     */
    public final void loadCityLocation(BDLocation location) {
        cityLocationCall = ApiClient.create(CommentApi.class).getCityLocation("" + location.getLongitude(), "" + location.getLatitude());
        cityLocationCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    closeProgressDialog();
                    return;
                }

                CityLocationEntity data = response.body().getData();
                UserPrefs.getInstance().saveCityLocation(data);
                // Must be set before reloadCurrentTab below, since loadHomeOpus reads districtId
                // when it builds the request.
                districtId = data.getDistrictId();
                reloadCurrentTab();
            }

            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
            }
        });

    }

    /**
     * Reuses one CustomDialog and re-binds both buttons on each call; both buttons dismiss it, and
     * only the ok button opens the system location settings.
     */
    public final void showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = new CustomDialog(mContext);
        }
        locationDialog.showMessage("开启定位才能推荐附近内容哦~", "开启定位", "先不开");
        locationDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentRouter.openLocationSettings(getActivity());
                locationDialog.dismiss();
            }
        });
        locationDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationDialog.dismiss();
            }
        });
    }

    /**
     * Loads one page of the square list; unlike loadHomeOpus it does not compare the tab when the
     * response arrives.
     */
    public final void loadSquareOpus() {
        opusListCall = ApiClient.create(CommentApi.class).getSquareOpus(page, 0, null);
        opusListCall.enqueue(new MyCallback<BaseCallEntity<List<OpusEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<OpusEntity>>> response) {
                closeProgressDialog();
                loading = false;
                if (binding != null && binding.swipeRefreshLayoutSquare.isRefreshing()) {
                    binding.swipeRefreshLayoutSquare.setRefreshing(false);
                }
                binding.llLogin.setVisibility(View.GONE);
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                // Page 0 empties the square list first; later pages only append.
                if (page == 0) squareAdapter.clearOpusList();
                List<OpusEntity> list = response.body().getData();
                if (list != null) itemCount = list.size() ;
                if (list != null && list.size() > 4) {
                    squareAdapter.setFooterState(1104);
                } else {
                    squareAdapter.setFooterState(1105);
                }
                // Appended in both cases, since the page 0 case has already been emptied.
                squareAdapter.appendOpusList(list);
            }

            @Override
            public void onFail(Throwable t) {
                loading = false;
                if (page > 0) squareAdapter.setFooterState(1106);
                if (binding != null && binding.swipeRefreshLayoutSquare.isRefreshing()) {
                    binding.swipeRefreshLayoutSquare.setRefreshing(false);
                }
                closeProgressDialog();
            }
        });
    }

    /**
     * Builds both lists and their adapters, then triggers the first load; both lists stay bound
     * while only one swipe layout is visible at a time.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(staggeredLayoutManager);
        // With GAP_HANDLING_NONE the grid does not rebalance columns by itself.
        // The invalidateSpanAssignments call on every scroll state change makes up for that.
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        opusAdapter = new OpusAdapter(mContext);
        binding.recyclerView.addItemDecoration(spacingDecoration);
        // Item animations are turned off for the grid.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(opusAdapter);

        squareAdapter = new SquareAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        binding.recyclerViewSquare.setLayoutManager(linearLayoutManager);
        binding.recyclerViewSquare.setAdapter(squareAdapter);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.swipeRefreshLayoutSquare.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Location is fetched at start only if permission was already granted, so no permission
        // prompt appears on first open.
        if (PermissionUtils.hasLocationPermission(mContext)) {
            checkLocationPermission(true);
        }
        // With the default "square" tab this loads the first square page; a location fix may
        // trigger a second reload later through loadCityLocation.
        reloadCurrentTab();
    }

    @Override
    public void initListener() {
        binding.tvTitle2.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        binding.tvRecommend.setOnClickListener(this);
        binding.tvLocal.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        // Both refresh listeners reset page to 0 so the callbacks clear the list rather than
        // append.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                reloadCurrentTab();
            }
        });
        binding.swipeRefreshLayoutSquare.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                reloadCurrentTab();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastMaxPosition;

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                // The array holds one entry per span, and the grid has two spans, so indexes 0 and
                // 1 cover every column; a change in span count must change this line too.
                int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                lastMaxPosition = Math.max(lastPositions[0], lastPositions[1]);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page when the lowest visible item is within 8 of the end:
                    // with 20 items, a last visible position of 12 gives 12 + 8 = 20, which
                    // triggers the load.
                    if ((lastMaxPosition + 4 * 2) >= opusAdapter.getItemCount() && opusAdapter.isLoadMoreState() && !loading) {
                        loading = true;
                        // page is raised before the request; a failed request keeps the raised
                        // value, so a footer retry asks for the same page again.
                        page++;
                        opusAdapter.setFooterState(1103);
                        reloadCurrentTab();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
                //防止第一行到顶部有空白区域
                staggeredLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.recyclerViewSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Only a fully scrolled-to-end list loads more: with 11 items the last visible
                    // position must be 10.
                    if (lastVisibleItemPosition + 1 == squareAdapter.getItemCount()) {
                        boolean isRefreshing = squareAdapter.isFooterLoading();
                        if (isRefreshing && !loading) {
                            loading = true;
                            page++;
                            squareAdapter.setFooterState(1103);
                            loadSquareOpus();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only footer state 1106, the failure state, reacts to a tap; reloading without changing
        // page retries the page that failed.
        opusAdapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                if (footerState == 1106) {
                    reloadCurrentTab();
                }
            }
        });

        squareAdapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                if (footerState == 1106) {
                    loadSquareOpus();
                }
            }
        });
    }

    /**
     * Search and the more dialog need a login; without one, AppUtils2.checkNetworkForOneKeyLogin
     * is called instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
            case R.id.tv_search:
                if (LoginSession.getInstance().restoreLoginState()) {
                    SearchActivity.start(mContext);
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
            case R.id.iv_more:
                if (LoginSession.getInstance().restoreLoginState()) {
                    if (moreDialog == null) {
                        moreDialog = new MyMoreDialog(mContext);
                    }
                    moreDialog.show();
                } else {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
            // Without a login the focus tab is not switched; the prompt shows the login text,
            // which onClick later matches to start login.
            case R.id.tvFollow:
                if (LoginSession.getInstance().restoreLoginState()) {
                    binding.llLogin.setVisibility(View.GONE);
                    tabType = "focus";
                    page = 0;
                    binding.tvRecommend.setAlpha(0.5f);
                    binding.tvFollow.setAlpha(1f);
                    binding.tvLocal.setAlpha(0.5f);
                    reloadCurrentTab();
                    binding.swipeRefreshLayoutSquare.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.llLogin.setVisibility(View.VISIBLE);
                    binding.tvTitle1.setText("你还没有登录");
                    binding.tvTitle2.setText("立即登录");
                    binding.tvTitle2.setTextColor(getResources().getColor(R.color.color_ffd110));
                }
                break;
            // Switches to the square tab and calls loadSquareOpus directly, which is what
            // reloadCurrentTab would choose for this tab.
            case R.id.tvLocal:
                tabType = "square";
                binding.llLogin.setVisibility(View.GONE);
                page = 0;
                binding.tvRecommend.setAlpha(0.5f);
                binding.tvFollow.setAlpha(0.5f);
                binding.tvLocal.setAlpha(1f);
                binding.swipeRefreshLayoutSquare.setVisibility(View.VISIBLE);
                binding.swipeRefreshLayout.setVisibility(View.GONE);
                loadSquareOpus();
                break;
            case R.id.tvRecommend:
                binding.llLogin.setVisibility(View.GONE);
                tabType = "recommend";
                page = 0;
                binding.tvRecommend.setAlpha(1f);
                binding.tvFollow.setAlpha(0.5f);
                binding.tvLocal.setAlpha(0.5f);
                reloadCurrentTab();
                binding.swipeRefreshLayoutSquare.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tvTitle2:
                // Acts only when the prompt shows the login text, not the focus empty-state text
                // that loadHomeOpus can put in the same view.
                if (binding.tvTitle2.getText().toString().equals("立即登录")) {
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }
                break;
        }
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // Pads the root by the status bar height from ImmersionBar so the content starts below the
        // status bar.
        int topMargin = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        binding.rlRoot.setPadding(0, topMargin, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus registration made in init is released here, so event handlers stop once the
        // fragment is destroyed.
        binding.banner.destroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadAvatarEvent event) {
        // Only a successful avatar upload reloads the current tab from the first page.
        if (event != null && event.isSuccess()) {
            page = 0;
            reloadCurrentTab();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause ends and onResume starts MobclickAgent page tracking under the same title, so
        // the two calls pair up by name.
        MobclickAgent.onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
    }

    public final String title = "作品列表";

    @Override
    public void onStart() {
        super.onStart();
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    /**
     * Puts the grid on the nearly tab but highlights the tvLocal label; the list reload comes from
     * the location flow, which forces a fresh fix because it passes false.
     */
    public final void switchToNearby() {
        tabType = "nearly";
        page = 0;
        binding.tvRecommend.setAlpha(0.5f);
        binding.tvFollow.setAlpha(0.5f);
        binding.tvLocal.setAlpha(1f);
        binding.swipeRefreshLayoutSquare.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        checkLocationPermission(false);
    }

    /**
     * Resets to the first page only once init has created the adapter, then shows the grid's
     * refresh spinner even while the square list is visible.
     */
    public void refresh() {
        if (opusAdapter != null) {
            page = 0;
            reloadCurrentTab();
        }
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Logout and login both reset the fragment to the square tab on its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        binding.llLogin.setVisibility(View.GONE);
        tabType = "square";
        page = 0;
        binding.tvRecommend.setAlpha(0.5f);
        binding.tvFollow.setAlpha(0.5f);
        binding.tvLocal.setAlpha(1f);
        binding.swipeRefreshLayoutSquare.setVisibility(View.VISIBLE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        reloadCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        binding.llLogin.setVisibility(View.GONE);
        tabType = "square";
        page = 0;
        binding.tvRecommend.setAlpha(0.5f);
        binding.tvFollow.setAlpha(0.5f);
        binding.tvLocal.setAlpha(1f);
        binding.swipeRefreshLayoutSquare.setVisibility(View.VISIBLE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        reloadCurrentTab();
    }

    /**
     * Comment upload events go only to the square adapter, which updates the affected entry
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadCommentEvent event) {
        if (event != null) {
            squareAdapter.refreshComment(event);
        }
    }

    /**
     * 获取比赛列表
     */
    public final void loadMatchList() {
        // Loads a match list page with the shared page index; on page 0 the grid is cleared and
        // the footer set by the same more-than-4 rule, but the returned entries are not added to
        // an adapter here.
        matchListCall = ApiClient.create(TopicApi.class).getMatchList(page);
        matchListCall.enqueue(new MyCallback<BaseCallEntity<List<MatchListEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<MatchListEntity>>> response) {
                loading = false;
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                List<MatchListEntity> list = response.body().getData();
                if (page == 0) opusAdapter.clearItems();
                if (list != null) itemCount = list.size() ;
                if (list != null && list.size() > 4) {
                    opusAdapter.setFooterState(1104);
                } else {
                    opusAdapter.setFooterState(1105);
                }
            }

            @Override
            public void onFail(Throwable t) {
                loading = false;
            }
        });
    }

    /**
     * 获取比赛阅读状态
     */
    public final void loadMatchRead() {
        // Requests the match read state; the callback reads the value without storing it and
        // ignores failures.
        matchReadCall = ApiClient.create(TopicApi.class).getMatchRead();
        matchReadCall.enqueue(new MyCallback<BaseCallEntity<MatchReadEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MatchReadEntity>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                response.body().getData().getIsRead();
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    //item间距
    public RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
            // No offsets for items of view type 0, or before the adapter exists, since the
            // decoration is added to the grid before it gets an adapter.
            if (null == opusAdapter || opusAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
                return;
            }
            // The span index comes from the staggered layout params, so this cast holds only on
            // the grid, which is the one list this decoration is added to.
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (spanIndex == 0) {
                //左侧间距
                outRect.left = 0;
                // Each column gets half of dp2px(1) on its inner side, with integer division: if
                // dp2px(1) returned 3, each side gets 1, so the gap between columns is 2 pixels.
                outRect.right = ScreenUtils.dp2px(1) / 2;
            } else {
                //右侧间距
                outRect.right = 0;
                outRect.left = ScreenUtils.dp2px(1) / 2;
            }
        }
    };
}
