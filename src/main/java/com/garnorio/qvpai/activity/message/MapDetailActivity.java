/*
 * Shows a shared location on a Baidu map and offers to navigate there with an installed map app.
 * start puts latitude, longitude and address into the intent. init reads them back, shows the
 * address, and centers the map through MapHelper. The navigation icon opens a bottom list of
 * installed map apps, and picking one opens that app's navigation to the same point. The activity
 * forwards its pause, resume and destroy steps to the MapView.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityMapDetailBinding;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

import api.LocationHelper;

import app.util.AppInstallUtils;
import app.util.MapHelper;
import app.util.ToastHelper;

public class MapDetailActivity extends BaseActivity<ActivityMapDetailBinding> implements View.OnClickListener {


    private BaiduMap baiduMap;

    private double latitude;
    private double longitude;

    private String address;

    private BottomListDialog navDialog;

    public static void start(Context context,double latitude,double longitude,String address) {
        Intent starter = new Intent(context, MapDetailActivity.class);

        starter.putExtra("open_from_chat_histore", true);
        starter.putExtra("longitude", longitude);
        starter.putExtra("latitude", latitude);
        starter.putExtra("address", address);
        context.startActivity(starter);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_map_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"位置信息");


        if (getIntent() != null) {
            // A missing coordinate extra falls back to 0.0. A missing address leaves null, which
            // tvDetail shows as empty text.
            longitude = getIntent().getDoubleExtra("longitude",0.0);
            latitude = getIntent().getDoubleExtra("latitude",0.0);
            address = getIntent().getStringExtra("address");

        }

        binding.tvName.setText("[位置]");
        binding.tvDetail.setText(address);
        initMap();
    }

    @Override
    public void initListener() {


        // The click goes to this activity's onClick, which opens the navigation picker.
        findViewById(R.id.iv_nav).setOnClickListener(this);
    }

    private void initMap() {
        baiduMap =  binding.mapView.getMap();
        // Zoom level 17 is set before the location is shown, and the device's own location layer
        // is turned off.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        baiduMap.setMyLocationEnabled(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);


        LatLng latlng = new LatLng(latitude,longitude);
        //定位图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location);
        //构造绘制的点属性
        DotOptions options = new DotOptions();
        options.center(new LatLng(latitude,longitude));
        options.color(0xFFFAA755);
        options.radius(25);
        // A BDLocation is built by hand from the intent values and typed as a network location,
        // because MapHelper.showLocation takes a BDLocation rather than a LatLng.
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLocType(BDLocation.TypeNetWorkLocation);

        bdLocation.setLongitude(longitude);
        bdLocation.setLatitude(latitude);
        bdLocation.setAddrStr(address);
        MapHelper.getInstance().showLocation(bdLocation, baiduMap,0);
    }


    private void showNavigationPicker() {
        List<String> items = new ArrayList<>();
        // Each installed app adds its label, so the list keeps the order Amap, Baidu, Tencent,
        // minus any app not installed. With none installed, a toast asks the user to install one
        // and no dialog opens.
        if (AppInstallUtils.isAmapInstalled(mContext)) {

            items.add("高德地图");
        }
        if (AppInstallUtils.isBaiduMapInstalled(mContext)) {

            items.add("百度地图");
        }

        if (AppInstallUtils.isTencentMapInstalled(mContext)) {
            items.add("腾讯地图");
        }
        if (items.size() == 0) {
            ToastHelper.showToastIfLoggedIn("请安装导航软件");
            return;
        }

        // The dialog is created once and reused, while its click listener is set again on every
        // call.
        if (navDialog == null) {
            navDialog = new BottomListDialog(mContext);
        }
        navDialog.showItems(items);
        navDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked label is compared rather than the position, because positions shift
                // when an app is missing. For example, with only Baidu and Tencent installed,
                // position 0 is Baidu.
                if ("高德地图".equals(navDialog.getItems().get(position))) {
                    LocationHelper.openAmapNavigation(mContext, latitude, longitude, address);
                } else if ("百度地图".equals(navDialog.getItems().get(position))) {
                    LocationHelper.openBaiduMapNavigation(mContext, latitude, longitude, address);
                } else if ("腾讯地图".equals(navDialog.getItems().get(position))) {
                    LocationHelper.openTencentMapNavigation(mContext, latitude, longitude, address);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_nav) {
            showNavigationPicker();
        }
    }



    @Override
    public void onDestroy() {
        // The MapView's destroy is forwarded before the activity's own teardown runs.
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Any exception from the map's pause is printed and swallowed, so super.onPause still
        // runs; onResume does the same.
        try {
            binding.mapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            binding.mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
