/*
 * Keeps one shared wrapper around the Baidu LocationClient and caches the latest accepted location
 * fix. refreshLocation registers a one-shot listener and starts the client; that listener
 * unregisters itself, stops and drops the client, filters the result and stores it through
 * setBdLocation, which also records the time. getLocationData returns that fix only within ten
 * seconds of it being stored, while the getLast methods return it regardless of age. stopLocation
 * sets the client to null, so the next start builds a new one with the default options. The static
 * goTo methods launch external map apps for navigation, and two of them convert the coordinates
 * with BD2GCJ first.
 */
package com.garnorio.qvpai.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.garnorio.qvpai.MyApplication;
import network.ApiClient;
import app.util.LogUtils;

/**
 * 百度定位SDK对外接口工具类
 */
public class LocationService{
    /**
     * 百度定位SDK的Client
     */
    private LocationClient client = null;
    /**
     * 默认的定位参数
     */
    private LocationClientOption mOption;
    /**
     * 定制的定位参数
     */
    private LocationClientOption DIYoption;

    /**
     * 记录上一次获取定位的时间
     */
    private Long LastGetGpsTime = 0L;

    /**
     * 限制获取定位的频率，默认为10秒
     */
    private static final long GETGPSTIMEINTERVAL = 10 * 1000;

    /**
     * Created lazily by getInstance; the client, the cached fix and its timestamp all live on this
     * single object.
     */
    private static LocationService instance = null;

    /**
     * 最近一次定位得到的BDLocation对象
     */
    private BDLocation bdLocation;

    private Context mContext;

    LocationService() {
        mContext=MyApplication.getInstance();
        // The client is built here, but stopLocation later sets it to null, so other methods
        // rebuild it through initLocationClient.
        initLocationClient();
    }

    /**
     * Starts false; the first setBdLocation sets it to true, so ApiClient.reset() runs only once
     * per instance.
     */
    private boolean firstGetLocation;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static LocationService getInstance(){
        if(instance==null){
            instance=new LocationService();
        }
        return instance;
    }


    /**
     * Does nothing when a client already exists, so the options of an existing client are not
     * replaced here.
     */
    private void initLocationClient() {
        if (client == null) {
            client = new LocationClient(mContext);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * Builds the option once and keeps it in mOption; later calls return that same object, and
     * each newly created client is given it.
     */
    public LocationClientOption getDefaultLocationClientOption(){
        if(mOption == null){
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            mOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
            mOption.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            mOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集Crash信息，默认收集，即参数为false
            mOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        }
        return mOption;
    }


    /**
     * 距上次获取定位不足10秒时返回上一次的定位结果，否则返回null
     */
    public BDLocation getLocationData(){
        // Example: a location is stored at 0 s. A call at 5 s returns it, and calls at 12 s and
        // 15 s return null until setBdLocation stores a new one.
        if(isFastGetGpsTime()){
            if(bdLocation != null){
                return bdLocation;
            }
        }
        return null;
    }

    /**
     * 启动定位请求
     * <p>使用BDAbstractLocationListener作为参数，有定位结果返回</p>
     *
     * @param listener
     */
    public void startLocation(BDAbstractLocationListener listener) {
        // Needed after stopLocation, which leaves client null.
        if (client == null) {
            initLocationClient();
        }
        // With a null listener the client is neither registered nor started, so no location is
        // requested.
        if (listener != null) {
            client.registerLocationListener(listener);
            client.start();
        }
    }

    /**
     * 停止定位请求
     */
    public void stopLocation() {
        // isStarted skips stop on a client that never ran; the client is dropped either way, so a
        // later start uses a fresh client with the default options.
        if (client != null && client.isStarted()) {
            client.stop();
        }
        client = null;
    }


    /**
     * 停止定位请求
     * @param listener
     *            监听器
     */
    public void stopLocation(BDAbstractLocationListener listener) {
        if (client != null && client.isStarted()) {
            client.stop();
        }
        if (client != null) {
            // The listener is removed from the old client before the reference is dropped.
            client.unRegisterLocationListener(listener);
        }
        client = null;
    }

    /**
     * Returns the stored fix with no age check, or null before any fix has been accepted.
     */
    public BDLocation getLastLocationData(){
        return bdLocation;
    }


    /**
     * Converts the latitude with String.valueOf, so 39.9 becomes "39.9"; before any fix it returns
     * an empty string rather than null.
     */
    public String getLastLocationLatitude(){
        if(bdLocation != null){
            return String.valueOf(bdLocation.getLatitude());
        }else{
            return "";
        }
    }


    public String getLastLocationLongitude(){
        if(bdLocation != null){
            return String.valueOf(bdLocation.getLongitude());
        }else{
            return "";
        }
    }

    /**
     * Joins province and then city with no separator between them.
     */
    public String getLastLocationCity(){
        if(bdLocation != null){
            return bdLocation.getProvince() + bdLocation.getCity();
        }else{
            return "";
        }
    }

    private boolean isFastGetGpsTime(){
        // Measures wall-clock time against the moment setBdLocation last stored a fix.
        Long currentTime = System.currentTimeMillis();
        Long timeInterval = currentTime - LastGetGpsTime;
        // Both bounds are strict. A zero or negative interval (same millisecond, or the clock set
        // back) counts as expired; only setBdLocation restarts the window.
        if(0 < timeInterval && timeInterval < GETGPSTIMEINTERVAL){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Stores the fix and restarts the ten-second window read by getLocationData; only the first
     * stored fix triggers ApiClient.reset().
     */
    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
        this.LastGetGpsTime=System.currentTimeMillis();
        if(!firstGetLocation){
            firstGetLocation=true;
            ApiClient.reset();
        }
    }


    /**
     * Requests a single fresh fix; the result arrives asynchronously, so a getLocationData call
     * made right after this still sees the previous fix or null.
     */
    public void refreshLocation(){
        if (client == null) {
            initLocationClient();
        }
        // The callback's bdLocation parameter shadows the field, so the checks below read the new
        // result and setBdLocation stores that result.
        client.registerLocationListener( new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (client != null) {
                    //需要把当前的监听注销了，不然会一直接受定位
                    client.unRegisterLocationListener(this);
                }
                // Stops the client and sets it to null, which makes the request one-shot; the next
                // refreshLocation builds a new client.
                stopLocation();
                if (bdLocation != null) {
                    //响应结果
                    final int errorCode = bdLocation.getLocType();
                    // Results with location type 167 are ignored entirely: nothing is stored or
                    // logged, and the previous fix and its timestamp stay.
                    if (errorCode != 167) {
                        // A longitude of Double.MIN_VALUE or exactly 0 is rejected and only its
                        // location description is logged; the cached fix and its time are left
                        // unchanged.
                        if (bdLocation.getLongitude() != Double.MIN_VALUE && bdLocation.getLongitude() != 0) {
                            setBdLocation(bdLocation);
                        } else {
                            LogUtils.errors(bdLocation.getLocationDescribe() + "");
                        }
                    }
                }
            }
        });
        // Started after the listener is registered so that the first result reaches it.
        client.start();
    }

    /**
     * 跳转百度地图
     * @param context
     * @param latitude
     * @param longitude
     * @param address
     */
    public static void goToBaiduMap(Context context, double latitude, double longitude, String address){
        Intent i = new Intent();
        // The bd09ll coordinates are used without conversion, and the address is inserted
        // URI-encoded. startActivity throws ActivityNotFoundException if no app handles the scheme.
        i.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                +"|name:"+ Uri.encode(address)+ "&mode=driving&src="+context.getPackageName()));
        context.startActivity(i);
    }

    /**
     * 跳转高德地图
     * @param context
     * @param latitude
     * @param longitude
     * @param address
     */
    public static void goToGaodeMap(Context context, double latitude, double longitude, String address) {
        // The incoming coordinates are treated as bd09ll and converted to gcj02 before the URI is
        // built.
        LatLng latLng = BD2GCJ(new LatLng(latitude, longitude));

        // Coordinates are appended as Java double text and only the address is URI-encoded; dev
        // and style are fixed at 0 and 2.
        StringBuffer stringBuffer  = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap").append("&lat=")
                .append(latLng.latitude).append("&lon=")
                .append(latLng.longitude).append("&keywords="+Uri.encode(address))
                .append("&dev=").append(0)
                .append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Limits the intent to that package; if the package is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }


    /**
     * 跳转腾讯地图
     * @param context
     * @param latitude
     * @param longitude
     * @param address
     */
    public static void goToTencentMap(Context context, double latitude, double longitude, String address) {
        // Converted as in goToGaodeMap, but no package is set on the intent, so any app handling
        // the qqmap scheme can receive it, and startActivity throws if none does.
        LatLng latLng = BD2GCJ(new LatLng(latitude, longitude));
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(latLng.latitude).append(",").append(latLng.longitude)
                .append("&to=" + Uri.encode(address));
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString())));
    }

    /**
     * 百度坐标(bd09ll)转换为国测局坐标(gcj02)
     */
    private static LatLng BD2GCJ(LatLng loc) {
        // Subtracts fixed offsets, then adjusts the radius by a sine term and the angle by a
        // cosine term before converting back from polar form. Example: longitude 0.0065 and
        // latitude 0.006 give x = y = 0, so z = 0 and the result is (0, 0) whatever theta is.
        double x = loc.longitude - 0.0065;
        double y = loc.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }
}
