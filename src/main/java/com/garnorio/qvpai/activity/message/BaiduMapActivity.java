/*
 * Shows a Baidu map either to pick a place and return it, or to display one place passed in from a
 * chat. In picking mode, a device location fix from MapHelper passes through applyLocation, then
 * locationHandler, then mapHandler message 3012, which sends a reverse-geocode request whose
 * answer fills the nearby-place list. Panning the map by gesture repeats that chain from the map
 * centre. The shared fields latitude, longitude and address hold the current choice, and
 * sendResult returns them on the launch intent. In display mode the coordinates come from the
 * intent extras and no list is loaded; in both modes initMap runs only once location permission is
 * granted.
 */
package com.garnorio.qvpai.activity.message;

import android.Manifest;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.BaiduMapAdapter;
import com.garnorio.qvpai.activity.publish.SelectAddressActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityBaidumapBinding;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import dialog.PermissionTipDialog;

import com.tbruyelle.rxpermissions3.RxPermissions;

import app.util.MapHelper;
import app.util.LogUtils;

/**
 * Implements the geocoder listener so that reverse-geocode answers come back to
 * onGetReverseGeoCodeResult on this activity.
 */
public class BaiduMapActivity extends BaseActivity<ActivityBaidumapBinding> implements OnGetGeoCoderResultListener {

    public LocationClient locationClient;
    public BaiduMap baiduMap;
    public Marker marker;
    public LayoutTransition layoutTransition;

    public BaiduMapAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * The current choice, written by a list tap, a gesture pan that finishes, each fix handled by
     * locationHandler, and the chat extras; mapHandler and sendResult treat a value of 0 as unset.
     */
    public double latitude;
    public double longitude;
    public String address;
    /**
     * Copy of the tapped list entry, rebuilt by updateMyLocation on each tap.
     */
    public BDLocation myLocation;

    public GeoCoder geoCoder;
    /**
     * Last value given to the location callback, which may be null when locating failed.
     */
    public BDLocation currentLocation = null;
    /**
     * In display mode this is seeded in initMap from the extras and drawn instead of the device
     * fix; applyLocation replaces it with every fix it draws, and onPause clears it.
     */
    public BDLocation selectedLocation = null;
    public BaiduSDKReceiver receiver;

    /**
     * True only when started through startWithLocation; it hides the send and reset buttons and
     * stops the list from loading.
     */
    public boolean openFromChat = false;
    public boolean autoLocate = true;

    /**
     * Opens display mode with startActivity, so no result is delivered back to the caller.
     */
    public static void startWithLocation(Context context, double latitude, double longitude, String address) {
        Intent intent = new Intent(context, BaiduMapActivity.class);
        intent.putExtra("open_from_chat_histore", true);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * Passes no extras, so openFromChat stays false and the picked latitude, longitude and address
     * come back to requestCode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, BaiduMapActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    public RxPermissions permissionRequest;

    /**
     * openFromChat must be read before initViews, which branches on it, and geoCoder must exist
     * before any fix can lead to reverseGeocode.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        openFromChat = getIntent().getBooleanExtra("open_from_chat_histore", false);
        // Clears the shared helper's state before this map starts using it; onDestroy clears it
        // again.
        MapHelper.getInstance().reset();
        if (mLoadingView != null) mLoadingView.showLoading();
        initViews();
        initListener();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        try {
            requestLocationPermission();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressLint("CheckResult")
    public final void requestLocationPermission() throws Exception {
        // Below API 23 permissions are granted at install time, so the map can start at once.
        if (Build.VERSION.SDK_INT < 23) {
            initMap();
        } else {
            PermissionTipDialog tipDialog = new PermissionTipDialog(mContext);
            tipDialog.showPermissionDescription(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionRequest = new RxPermissions(this);
            // The tip dialog stays on screen until the user answers; onPermissionResult dismisses
            // it.
            permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> onPermissionResult(tipDialog, granted));
        }

    }

    /**
     * A denial closes the activity, because nothing on this screen works without a location.
     */
    private void onPermissionResult(PermissionTipDialog dialog, Boolean granted) throws Throwable {
        dialog.dismiss();
        if (granted) {
            initMap();
        } else {
            finish();
        }
    }

    /**
     * Reached only after permission is granted, so the location client and the map listeners do
     * not exist before that.
     */
    public final void initMap() throws Exception {
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The built-in location layer is off; the position marker is drawn by MapHelper in
        // locationHandler instead.
        baiduMap.setMyLocationEnabled(false);
        MapHelper.configureMapView(binding.mapView, true, true);

        if (openFromChat) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvMylocationName.setText(address);
            binding.imageSelected.setVisibility(View.VISIBLE);
            // Builds a network-type location from the extras so that applyLocation accepts it and
            // draws the chat's place.
            if (selectedLocation == null) {
                selectedLocation = new BDLocation();
                selectedLocation.setLocType(BDLocation.TypeNetWorkLocation);
                selectedLocation.setLongitude(longitude);
                selectedLocation.setLatitude(latitude);
                selectedLocation.setAddrStr(address);
            }
        }
        locationClient = new LocationClient(this);
        MapHelper.getInstance().startLocation(locationClient, new MapHelper.LocationCallback() {
            @Override
            public void onLocated(BDLocation bdLocation) {
                currentLocation = bdLocation;
                // In picking mode a null fix shows the failure state; the label then shows the
                // street of a good fix.
                if (!openFromChat) {
                    if (bdLocation == null) {
                        if (mLoadingView != null) mLoadingView.showFailed("定位失败");
                        Toast.makeText(mContext, "定位失败...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    binding.tvMylocationName.setText("" + bdLocation.getAddress().street);
                    applyLocation(bdLocation);
                } else {
                    // In display mode the device fix is ignored and the preset place is drawn
                    // instead.
                    applyLocation(selectedLocation);
                }
            }

            @Override
            public void onFailed() {
                if (!openFromChat) {
                    if (mLoadingView != null) mLoadingView.showFailed("定位失败");
                    Toast.makeText(mContext, "定位失败...", Toast.LENGTH_SHORT).show();
                } else {
                    applyLocation(selectedLocation);
                }
            }
        });


        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Only a user gesture turns autoLocate back on; moves made by the zoom buttons or
                // by setMapStatus keep its current value.
                if (reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
                    autoLocate = true;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng target = mapStatus.target;
                LogUtils.log("latitude===>" + target.latitude + "\nlongitude==>" + target.longitude);
                // autoLocate is cleared by zooming or tapping a list item, so the pan that follows
                // does not overwrite the chosen coordinates. A map gesture or the reset button sets
                // it again.
                if (autoLocate) {
                    BaiduMapActivity.this.latitude = target.latitude;
                    BaiduMapActivity.this.longitude = target.longitude;
                    // hasMessages keeps at most one pending request, so a burst of pans sends a
                    // single reverse geocode.
                    if (!openFromChat && !mapHandler.hasMessages(3012)) {
                        mapHandler.sendEmptyMessage(3012);
                    }
                }
            }
        });
        // Tapping a list entry makes that place the current choice and centres the map on it.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.log("position===>" + position);
                autoLocate = false;
                adapter.setSelectedPosition(position);
                // Hides the device-location row; reverseGeocode shows it again on the next
                // refresh.
                if (binding.rlMylocation.getVisibility() == View.VISIBLE) {
                    binding.rlMylocation.setVisibility(View.GONE);
                    binding.imageSelected.setVisibility(View.INVISIBLE);
                }
                // Entries come from the list filtered in onGetReverseGeoCodeResult, so each one
                // has a non-null location.
                latitude = adapter.getData().get(position).getLocation().latitude;
                longitude = adapter.getData().get(position).getLocation().longitude;
                address = adapter.getData().get(position).getName();
                LatLng latLng = new LatLng(latitude, longitude);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                updateMyLocation();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_baidumap;
    }

    public final void initViews() {

        layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.CHANGING, layoutTransition.getAnimator(LayoutTransition.CHANGING));
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, layoutTransition.getAnimator(LayoutTransition.CHANGE_APPEARING));
        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, layoutTransition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING));
        binding.llLocationDetail.setLayoutTransition(layoutTransition);
        // Listens for two plain action strings; the receiver is registered here and unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check error");
        filter.addAction("network error");
        receiver = new BaiduSDKReceiver();
        registerReceiver(receiver, filter);

        // A missing extra reads as 0, which the zero checks later treat as no location.
        if (openFromChat) {
            binding.tvSend.setVisibility(View.GONE);
            binding.btnResetLocation.setVisibility(View.GONE);
            longitude = getIntent().getDoubleExtra("longitude", 0);
            latitude = getIntent().getDoubleExtra("latitude", 0);
            address = getIntent().getStringExtra("address");
            binding.tvMylocationName.setText("" + address);
        } else {
            binding.tvMylocationName.setText("[我的位置]");
        }
        adapter = new BaiduMapAdapter(mContext, R.layout.item_baidumap, new ArrayList<>());
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initListener() {
        // The search screen's answer returns under request code 100 and is handled in
        // onActivityResult.
        findViewById(R.id.fl_search).setOnClickListener(v -> SelectAddressActivity.launchWithLocation(this, 100, true));
        binding.tvSend.setOnClickListener(v -> sendResult());

        // Zoom changes the map status, so autoLocate is cleared first to keep the chosen place
        // from being replaced by the centre when the zoom finishes.
        binding.btnZoomIn.setOnClickListener(v -> {
            autoLocate = false;
            MapHelper.zoomIn(binding.mapView);

        });
        binding.btnZoomOut.setOnClickListener(v -> {
            autoLocate = false;
            MapHelper.zoomOut(binding.mapView);
        });
        // Stopping a running client before start makes it issue a fresh request, whose fix redraws
        // the marker and refreshes the list through applyLocation.
        binding.btnResetLocation.setOnClickListener(v -> {
            autoLocate = true;
            if (locationClient != null) {
                if (locationClient.isStarted()) locationClient.stop();
                locationClient.start();
            }
        });
    }

    /**
     * A place picked in search is passed straight through: its extras go onto the launch intent
     * and this screen closes with RESULT_OK; a null data intent leaves the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("address");
                double longitude = data.getDoubleExtra("longitude", 0.0);
                double latitude = data.getDoubleExtra("latitude", 0.0);
                Intent intent = getIntent();
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", address);
                LogUtils.log("latitude===>" + latitude + "\nlongtitude===>" + longitude + "\naddress===>" + address);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Reuses one BDLocation, marked as a network fix like the chat seed, holding the tapped
     * coordinates and name.
     */
    public final void updateMyLocation() {
        if (myLocation == null) myLocation = new BDLocation();
        myLocation.setLocType(BDLocation.TypeNetWorkLocation);
        myLocation.setLatitude(latitude);
        myLocation.setLongitude(longitude);
        myLocation.setAddrStr(address);
    }

    /**
     * Draws a fix only when MapHelper can build a bundle for it; the fix itself is added to that
     * bundle and handled later on locationHandler.
     */
    public final void applyLocation(BDLocation bdLocation) {
        if (mLoadingView != null) mLoadingView.dismissLoadingView();
        if (bdLocation == null) return;
        // Only satellite, network and offline fixes are drawn; any other location type leaves the
        // map and the fields unchanged.
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
            Message msg = locationHandler.obtainMessage();
            Log.e("locateMyPosition", "longitude===>" + bdLocation.getLongitude() + "\nlatitude===>" + bdLocation.getLatitude() + "\naddrStr===>" + bdLocation.getAddrStr());
            Bundle data = MapHelper.getInstance().buildLocationBundle(bdLocation);
            if (data != null) {
                // The old marker is removed here, and locationHandler stores the new one.
                if (marker != null) marker.remove();
                data.putParcelable("my_location", bdLocation);
                msg.setData(data);
                locationHandler.sendMessage(msg);
                // The client stops after the first drawn fix, so each start yields one marker
                // update until reset or resume starts it again.
                if (locationClient != null && locationClient.isStarted()) {
                    locationClient.stop();
                }
                selectedLocation = bdLocation;
            }
        }
    }

    /**
     * Shows the centre pin and the device-location row, then sends an asynchronous request whose
     * answer arrives in onGetReverseGeoCodeResult.
     */
    public final void reverseGeocode(double latitude, double longitude) {
        binding.imageSelected.setVisibility(View.VISIBLE);
        if (binding.rlMylocation.getVisibility() != View.VISIBLE) {
            binding.rlMylocation.setVisibility(View.VISIBLE);
        }
        LatLng center = new LatLng(latitude, longitude);
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(center));
    }

    /**
     * Returns the choice on the launch intent; if latitude or longitude is 0 or the address is
     * empty, the tap does nothing, for example before the first fix arrives.
     */
    public void sendResult() {
        if (latitude != 0 && longitude != 0 && !TextUtils.isEmpty(address)) {
            Intent intent = getIntent();
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("address", address);

            LogUtils.log("latitude===>" + latitude + "\nlongtitude===>" + longitude + "\naddress===>" + address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * All teardown sits in one try block, so an exception in an early step skips the steps after
     * it, including unregistering the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            binding.mapView.onDestroy();
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
            geoCoder.destroy();
            MapView.setMapCustomEnable(false);
            unregisterReceiver(receiver);
            MapHelper.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops location updates while hidden; selectedLocation is cleared after super.onPause.
     */
    @Override
    public void onPause() {
        try {
            MapView.setMapCustomEnable(false);
            binding.mapView.onPause();
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
        selectedLocation = null;
    }

    /**
     * locationClient is null until initMap runs; after that, each resume starts a new fix that
     * redraws the marker and refreshes the list.
     */
    @Override
    public void onResume() {
        try {
            MapView.setMapCustomEnable(true);
            binding.mapView.onResume();
            if (locationClient != null) {
                locationClient.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Runs on the main thread's queue; it places the marker and adopts the fix as the current
     * choice.
     */
    public Handler locationHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Log.e("mapmapmap", "收到Handler");
                BDLocation bdLocation = msg.getData().getParcelable("my_location");
                // Bundle.getInt returns 0 when the key is absent, and that value is passed to
                // MapHelper unchanged.
                int isCalculate = msg.getData().getInt("iscalculate");
                if (bdLocation != null) {
                    marker = MapHelper.getInstance().addLocationMarker(bdLocation, baiduMap, isCalculate);
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    // An empty address string keeps the previous address rather than blanking it.
                    if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                        address = bdLocation.getAddrStr();
                    }
                    // Display mode never loads the list, so the geocode refresh happens only while
                    // picking.
                    if (!openFromChat && !mapHandler.hasMessages(3012)) {
                        mapHandler.sendEmptyMessage(3012);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    // Message 3012 reverse-geocodes the current coordinates to refresh the nearby POI list
    public Handler mapHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("mapmapmap", "收到Handler");
            if (msg.what == 3012) {
                // Coordinates still at 0 mean there is no location yet, so no request is sent.
                if (latitude != 0 && longitude != 0) {
                    reverseGeocode(latitude, longitude);
                }
            }
            return false;
        }
    });

    /**
     * Turns the two broadcast actions registered in initViews into short toasts; other actions are
     * ignored.
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String networkError = getResources().getString(R.string.Network_error);
            if (action.equals("permission check error")) {
                String pleaseCheck = getResources().getString(R.string.please_check);
                Toast.makeText(mContext, pleaseCheck, Toast.LENGTH_SHORT).show();
            } else if (action.equals("network error")) {
                Toast.makeText(mContext, networkError, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only reverse geocoding is requested in this class, so this callback has no work.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed answer leaves the current list unchanged.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
        } else {
            List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
            if (null != poiInfoList) {
                // Walking backwards keeps removal from shifting entries not yet visited: with
                // three entries where index 1 has no location, removing index 1 still leaves index
                // 0 to be checked.
                for (int i = poiInfoList.size() - 1; i >= 0; i--) {
                    PoiInfo poiInfo = poiInfoList.get(i);
                    if (poiInfo.getLocation() == null) {
                        poiInfoList.remove(i);
                    } else if (poiInfo.getLocation().latitude == 0 || poiInfo.getLocation().longitude == 0) {
                        poiInfoList.remove(i);
                    } else if (TextUtils.isEmpty(poiInfo.getAddress()) && TextUtils.isEmpty(poiInfo.getName())) {
                        poiInfoList.remove(i);
                    }
                }
                // Replaces the whole list, and item clicks index into this new data.
                adapter.setNewData(poiInfoList);
            }
        }
    }
}
