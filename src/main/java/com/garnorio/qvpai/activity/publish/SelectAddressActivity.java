/*
 * Lets the user pick an address and hands it back to the activity that launched it. At startup it
 * reuses a recent location from LocationHelper or requests one. setupLocation then shows the city,
 * gives the location to the adapter, registers the POI listener and runs a Baidu reverse geocode,
 * whose nearby POIs fill the list. Typing posts handler message 1, which runs a keyword search
 * near the adapter's location; clearing the text posts message 0 to redo the reverse geocode.
 * pageNum and loadingMore are shared by the scroll listener, the handler and the POI listener for
 * paging. Tapping a row or the city text returns name, address, longitude and latitude as the
 * result.
 */
package com.garnorio.qvpai.activity.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.SelectAddressAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivitySelectAddressBinding;

import java.util.List;

import api.LocationHelper;

import app.util.ToastHelper;
import app.util.LogUtils;

public class SelectAddressActivity extends BaseActivity<ActivitySelectAddressBinding> implements View.OnClickListener {

    /**
     * Debounce delay in milliseconds: each edit cancels any pending message 1 and reposts it, so a
     * search runs only after 300 ms with no further typing.
     */
    public static final int searchDelay = 300;
    public SelectAddressAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Stays null until requestLocation obtains a fix. onClick and reverseGeocode check it, and
     * onDestroy uses null to decide whether a location request may still be running.
     */
    public BDLocation location;

    /**
     * 地理编码检索
     */
    public GeoCoder geoCoder;
    /**
     * Created in init, but its result listener is attached only in setupLocation; searchPoi sends
     * nothing until the adapter holds a location.
     */
    public PoiSearch poiSearch;
    //当前页码
    public int pageNum = 0;

    /**
     * Set true when scrolling requests a further page and cleared when any POI result arrives, so
     * the same page is not requested twice while one is pending.
     */
    public boolean loadingMore;

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_select_address;
    }

    /**
     * The caller's onActivityResult receives requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * In init, showMyLocation true hides the ll_location view; false or absent shows it.
     */
    public static void launchWithLocation(Activity activity, int requestCode, boolean showMyLocation) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("showMyLocation", showMyLocation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "位置");
        if (getIntent() != null) {
            boolean gone = getIntent().getBooleanExtra("showMyLocation", false);
            if (gone) {
                findViewById(R.id.ll_location).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
            }
        }
        adapter = new SelectAddressAdapter(this);
        layoutManager = new LinearLayoutManager(mContext);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_white10_vertical));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // 初始化POI搜索模块
        poiSearch = PoiSearch.newInstance();
        // requestLocation can call setupLocation right away, and that uses poiSearch, so poiSearch
        // must be created before this call.
        requestLocation();

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_no_location).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);
        // 搜索文本变化监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // New text restarts at page 0, so the handler clears the list before searching.
                if (!TextUtils.isEmpty(s)) {
                    //文字不为空
                    pageNum = 0;
                    // Dropping the pending message before reposting is what debounces: typing
                    // "abc" quickly leaves only the message posted after "c".
                    if (getHandler().hasMessages(1)) {
                        getHandler().removeMessages(1);
                    }
                    getHandler().sendEmptyMessageDelayed(1, searchDelay);
                } else {
                    //清空EditText（文字变化为空串）：
                    getHandler().removeMessages(1);
                    // Empty text cancels any pending search and posts 0 at once, which reverse
                    // geocodes again to refill the list with nearby POIs; with no location this
                    // does nothing.
                    getHandler().sendEmptyMessage(0);
                }
            }
        });
        // 适配器点击
        adapter.setOnItemClickListener(new SelectAddressAdapter.OnAddressSelectListener() {
            @Override
            public void onSelect(PoiInfo poiInfo) {
                //选中地址
                returnResult(poiInfo.name, poiInfo.address, poiInfo.getLocation().longitude, poiInfo.getLocation().latitude);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops with the last row visible. Example: 20 items, last
                // visible index 19, and 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == getAdapter().getItemCount()) {
                    // Requires the adapter's isLoadingMore to be true and the activity's own flag
                    // to be false.
                    if (getAdapter().isLoadingMore() && !isLoadingMore()) {
                        setLoadingMore(true);
                        pageNum++;
                        getAdapter().setLoadState(1103);
                        // Posted with no delay; pageNum was already incremented, so the handler
                        // keeps the existing rows and appends the next page.
                        getHandler().sendEmptyMessage(1);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


    }

    // 0：反向地理编码；1：关键字搜索
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    requestReverseGeocode();
                    break;
                case 1:
                    //请求搜索接口
                    if (pageNum == 0) {
                        //清空列表
                        getAdapter().clearItems();
                    }
                    getAdapter().setLoadState(1103);
                    // Reads the field when the message is handled, not when it was posted, so a
                    // debounced search uses the latest text.
                    runSearch(binding.etSearch.getText().toString().trim());
                    break;
            }
        }
    };

    /**
     * 请求反向地理编码接口
     */
    private void requestReverseGeocode() {
        reverseGeocode();
    }

    private SelectAddressAdapter getAdapter() {
        return adapter;
    }

    private Handler getHandler() {
        return handler;
    }

    private void runSearch(String keyword) {
        searchPoi(keyword);
    }

    private void applyLocation(BDLocation bdLocation) {
        setupLocation(bdLocation);
    }

    private boolean isLoadingMore() {
        return loadingMore;
    }

    private void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns the city name only when the city text is set and a location exists; the
            // address comes from the location's address string.
            case R.id.tv_city:
                //定位成功，搜索完成。
                if (!TextUtils.isEmpty(binding.tvCity.getText()) && location != null) {
                    //获取位置成功
                    returnResult(binding.tvCity.getText().toString(), location.getAddrStr(), location.getLongitude(), location.getLatitude());
                }

                break;
            case R.id.tv_no_location:
                // Finishes without setResult, so the caller receives RESULT_CANCELED and no
                // address extras.
                finish();
                break;

        }
    }

    /**
     * 页面销毁时释放检索资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending search and reverse-geocode messages so none runs after poiSearch and
        // geoCoder are destroyed below.
        handler.removeCallbacksAndMessages(null);
        // location stays null when no fix was applied, and the request started in requestLocation
        // may still be active, so it is stopped here.
        if (location == null) {
            LocationHelper.getInstance().stopLocation();
        }
        // 释放POI检索实例
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        // geoCoder exists only once setupLocation has run.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    /**
     * 发起反向地理编码请求
     */
    public final void reverseGeocode() {
        // Does nothing without a location; the result arrives asynchronously in the listener
        // registered in setupLocation.
        if (location != null) {
            LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
            // 反Geo搜索
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ptCenter));
        }


    }


    /**
     * 设置定位位置
     */
    public final void setupLocation(BDLocation location) {
        binding.tvCity.setText(location.getCity());
        // The adapter's location becomes the centre point for searchPoi, so keyword search only
        // works after this call.
        adapter.updateLocation(location);
        // 注册POI搜索结果回调监听者
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        // 初始化地理编码模块，注册事件监听
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            /**
             * 反地理编码查询结果回调函数
             * @param result  反地理编码查询结果对象
             */
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Failed or null results leave the current list unchanged.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 搜索Poi列表
                    List<PoiInfo> poiList = result.getPoiList();
                    if (poiList != null) {
                        //删除空数据
                        for (int i = poiList.size() - 1; i >= 0; i--) {
                            PoiInfo poiInfo = poiList.get(i);
                            if (poiInfo.getLocation() == null) {
                                poiList.remove(i);
                            } else if (poiInfo.getLocation().latitude == 0 || poiInfo.getLocation().longitude == 0) {
                                poiList.remove(i);
                            } else if (TextUtils.isEmpty(poiInfo.getAddress()) && TextUtils.isEmpty(poiInfo.getAddress())) {
                                poiList.remove(i);
                            }
                        }
                        // Replaces the whole list with the filtered POIs, even when none remain.
                        getAdapter().replaceItems(poiList);
                    }
                }
            }
        });
        //反向地理编码
        reverseGeocode();

    }

    /**
     * 根据key 搜索poi
     */
    public final void searchPoi(String key) {
        // All four conditions must hold: non-empty keyword, a last location in LocationHelper, and
        // an adapter holding a location. Otherwise no request is sent and no result callback
        // follows.
        if (!TextUtils.isEmpty(key) && LocationHelper.getInstance().getLastLocation() != null && adapter != null && adapter.getLocation() != null) {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(key)
                    .sortType(PoiSortType.distance_from_near_to_far)
                    // Poi搜索中心点的经纬度
                    .location(adapter.getLocation())
                    .radius(150000)        //搜索半径，单位：米
                    .pageNum(pageNum));     //第n页搜索
        }
    }

    /**
     * POI检索结果监听
     */
    public OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Cleared before the null check, so even an empty reply lets the next scroll request
            // again.
            loadingMore = false;
            // A page-0 result replaces the list instead of appending to it.
            if (pageNum == 0) {
                //清空列表
                getAdapter().clearItems();
            }
            if (poiResult == null) {
                LogUtils.debug("result=null");
                return;
            }
            List<PoiInfo> poiList = poiResult.getAllPoi();
            LogUtils.debug("getCurrentPageNum=" + poiResult.getCurrentPageNum() + ",getTotalPageNum=" + poiResult.getTotalPageNum());
            // Example: current 0, total 3 gives 0 < 3, so this page is filtered and appended with
            // state 1104. When current is not below total, including total 0, only the load state
            // changes, to 1105.
            if (poiResult.getCurrentPageNum() < poiResult.getTotalPageNum()) {
                LogUtils.debug("openLoadMore");

                // A null or empty page adds nothing and leaves the load state as it was.
                if (poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()) {

                    // Same backwards filtering as the reverse-geocode list, so removals do not
                    // skip entries.
                    for (int i = poiList.size() - 1; i >= 0; i--) {
                        PoiInfo poiInfo = poiList.get(i);
                        if (poiInfo.getLocation() == null) {
                            poiList.remove(i);
                        } else if (poiInfo.getLocation().latitude == 0 || poiInfo.getLocation().longitude == 0) {
                            poiList.remove(i);
                        } else if (TextUtils.isEmpty(poiInfo.getAddress()) && TextUtils.isEmpty(poiInfo.getAddress())) {
                            poiList.remove(i);
                        }
                    }
                    adapter.setLoadState(1104);
                    getAdapter().addItems(poiList);
                }
            } else {
                LogUtils.debug("closeLoadMore");

                adapter.setLoadState(1105);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * 返回结果
     */
    public final void returnResult(String name, String address, double lng, double lat) {
        // Hides the keyboard before finishing.
        hideSoftKeyboard();
        // Reuses the launching intent as result data, so any extras it carried, such as
        // showMyLocation, go back together with the four keys added here.
        Intent data = getIntent();
        data.putExtra("addressBrief", name);
        data.putExtra("address", address);
        data.putExtra("longitude", lng);
        data.putExtra("latitude", lat);
        setResult(RESULT_OK, data);
        this.finish();
    }


    public final void requestLocation() {
        // A location from getFreshLocation is applied at once. Otherwise a single location request
        // is started and the page waits for its callback.
        location = LocationHelper.getInstance().getFreshLocation();
        if (location != null) {
            setupLocation(location);
        } else {
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    //停止定位
                    LocationHelper.getInstance().stopLocation();
                    // A null fix or a server error returns silently and leaves location null.
                    if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                        return;
                    }
                    // A longitude equal to Double.MIN_VALUE or 0 counts as a failed fix: the
                    // description is logged and a "定位失败" toast is shown.
                    if (bdLocation.getLongitude() == Double.MIN_VALUE || bdLocation.getLongitude() == 0) {
                        LogUtils.error("" + bdLocation.getLocationDescribe());
                        ToastHelper.showToastIfLoggedIn("定位失败");
                        return;
                    }
                    // Gives the fix to LocationHelper before applying it; searchPoi later requires
                    // LocationHelper's getLastLocation to be non-null.
                    LocationHelper.getInstance().updateLocation(bdLocation);
                    location = bdLocation;
                    applyLocation(bdLocation);
                }
            });
        }
    }
}
