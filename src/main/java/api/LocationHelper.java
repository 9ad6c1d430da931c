/*
 * Wraps a location client in a lazily created shared instance that takes one-shot position fixes,
 * caches the latest fix with its timestamp, and launches driving navigation in three external map
 * apps. requestLocation registers a listener that, on its first result, unregisters itself, stops
 * and discards the client, and then stores a usable fix through updateLocation. The next request
 * builds a fresh client from the cached option. Freshness is measured against TIMEOUT_MS from the
 * stored timestamp, and the first stored fix triggers SdkInitializer.initHttpClient once. One
 * navigation helper passes the raw coordinates, and the other two pass convertCoordinate's output.
 */
package api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.garnorio.qvpai.MyApplication;

import app.util.LogUtils;
import app.util.SdkInitializer;

public class LocationHelper {
    /**
     * Assigned on the first getInstance call and returned unchanged afterwards.
     */
    public static LocationHelper instance;

    /**
     * Field initializers, including context, run before this body, so initClient already sees the
     * application context. If client creation fails, the RuntimeException escapes both this
     * constructor and getInstance.
     */
    public LocationHelper() {
        initClient();
    }


    public static LocationHelper getInstance() {

        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }

    /**
     * Subtracts fixed offsets from longitude and latitude, turns the shifted point into a radius z
     * and an angle theta with small sine and cosine corrections, then converts back to Cartesian
     * form. Example: input lat 0.0060, lng 0.0065 gives x = y = 0, so z = 0 and theta = -0.000003,
     * and the result is (0, 0). The new LatLng takes latitude first.
     */
    public static LatLng convertCoordinate(LatLng latlng) {
        double x = latlng.longitude - 0.0065, y = latlng.latitude - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);

        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        return new LatLng(lat, lng);
    }

    /**
     * The coordinates go out unconverted. The name is URI-encoded so its characters do not split
     * the query, and src carries this app's package name. If nothing handles the URI,
     * startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public static void openBaiduMapNavigation(Context context, double lat, double lng, String name) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name) + "&mode=driving&src=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Converts the point first, then pins the intent with setPackage so that only that one package
     * can resolve it.
     */
    public static void openAmapNavigation(Context context, double lat, double lng, String name) {
        LatLng latLng = convertCoordinate(new LatLng(lat, lng));
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap").append("&lat=").append(latLng.latitude).append("&lon=").append(latLng.longitude).append("&keywords=" + Uri.encode(name)).append("&dev=").append(0).append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * Also uses the converted point, with tocoord written latitude first. No package is set, so
     * any handler of the scheme can open it.
     */
    public static void openTencentMapNavigation(Context context, double lat, double lng, String name) {
        LatLng latLng = convertCoordinate(new LatLng(lat, lng));
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(latLng.latitude).append(",").append(latLng.longitude).append("&to=" + Uri.encode(name));
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    // 定位相关
    public LocationClient client = null;
    // 定位配置
    public LocationClientOption defaultOption;
    public LocationClientOption customOption;
    // 最近定位信息时间
    public Long lastFixTime = 0L;
    // 最近定位信息
    public BDLocation lastLocation;
    /**
     * Read from MyApplication when the instance is built, and used by every LocationClient this
     * class creates.
     */
    public Context context = MyApplication.getContext();

    /**
     * Built once and cached, so every client that initClient creates later gets this same option
     * object.
     */
    public LocationClientOption getClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();

            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：  低功耗；
            //LocationMode. Device_Sensors：  仅使用设备；

            defaultOption.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；

            defaultOption.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次

            defaultOption.setIsNeedAddress(true);//可选，设置是否需要地址信息

            defaultOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述

            defaultOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果

            defaultOption.setLocationNotify(false);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果

            defaultOption.setIgnoreKillProcess(true);//可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，此处不杀死

            defaultOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述

            defaultOption.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息

            defaultOption.SetIgnoreCacheException(false);//可选，设置是否收集CRASH信息

            defaultOption.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息
        }

        return defaultOption;
    }

    /**
     * Province and city are joined with no separator, and Java concatenation turns a null part
     * into the text null. Before any fix this returns an empty string, and it ignores freshness.
     */
    public String getCityName() {
        String cityName = "";
        if (lastLocation != null)
            cityName = lastLocation.getProvince() + lastLocation.getCity();
        return cityName;
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Returns the stored value whatever its age, or an empty string before any fix;
     * getLongitudeText follows the same rule.
     */
    public String getLatitudeText() {
        if (lastLocation != null)
            return String.valueOf(lastLocation.getLatitude());
        return "";
    }

    public String getLongitudeText() {
        if (lastLocation != null)
            return String.valueOf(lastLocation.getLongitude());
        return "";
    }


    /**
     * Does nothing while a client exists, and rethrows any construction failure as an unchecked
     * exception. Because stopLocation nulls client, this runs again on the next request.
     */
    public final void initClient() {
        if (client == null) {
            try {
                client = new LocationClient(context);
                client.setLocOption(getClientOption());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }


    // 超时控制
    public static final long TIMEOUT_MS = 10 * 1000L;

    // 判断定位结果是否在合法的范围
    public final boolean isLocationFresh() {
        // Fresh only within TIMEOUT_MS of the last fix; only updateLocation moves lastFixTime. A
        // diff of exactly 0 counts as stale.
        long now = System.currentTimeMillis();
        // Example: with no fix yet, lastFixTime is 0, so diff is the whole current epoch time in
        // milliseconds and far above 10000, which gives false. A clock set back after a fix makes
        // diff negative, which is also false.
        long diff = now - lastFixTime;
        if (0 < diff && diff < TIMEOUT_MS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the stored fix is absent or older than TIMEOUT_MS, so callers must handle
     * null.
     */
    public BDLocation getFreshLocation() {
        boolean isFresh = isLocationFresh();
        BDLocation bdLocation = null;
        if (isFresh && lastLocation != null) {
            bdLocation = lastLocation;
        }
        return bdLocation;
    }


    // 是否已完成首次定位
    public boolean firstFixReported;

    /**
     * One-shot request: the caller learns the result only by reading getLastLocation or
     * getFreshLocation afterwards.
     */
    public void requestLocation() {
        if (client == null)
            initClient();

        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Unregistering comes before stopLocation, because stopLocation sets client to
                // null and after that this listener could no longer be removed.
                if (client != null)
                    client.unRegisterLocationListener(this);
                stopLocation();
                // Server-error results are dropped. A longitude of 0 or Double.MIN_VALUE counts
                // as no position, and only its description is logged.
                if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                    // Double.MIN_VALUE is the smallest positive double, so this test matches that
                    // exact value, not negative longitudes.
                    if (bdLocation.getLongitude() != Double.MIN_VALUE && bdLocation.getLongitude() != 0) {
                        updateLocation(bdLocation);
                    } else {
                        LogUtils.log(bdLocation.getLocationDescribe() + "");
                    }
                }
            }
        });
        client.start();
    }

    // 更新本地记录的定位信息
    public void updateLocation(BDLocation bdLocation) {
        lastLocation = bdLocation;
        lastFixTime = System.currentTimeMillis();
        // The flag is public and is never reset here, so initHttpClient runs only on this
        // instance's first stored fix unless a caller clears it.
        if (!firstFixReported) {
            firstFixReported = true;
            SdkInitializer.initHttpClient();
        }
    }

    // 开始定位
    public void startLocation(BDAbstractLocationListener listener) {
        // Unlike requestLocation, this leaves the caller's listener registered and stores nothing
        // itself. The caller ends it with removeLocationListener. A null listener leaves the
        // client unstarted.
        if (client == null) {
            initClient();
        }
        if (client != null && listener != null) {
            client.registerLocationListener(listener);
            client.start();
        }
    }

    // 停止定位
    public void stopLocation() {
        if (client != null && client.isStarted()) {
            client.stop();
        }
        // The client is discarded even if it was never started, so the next start builds a new
        // one.
        client = null;
    }

    // 停止定位并移除监听
    public void removeLocationListener(BDAbstractLocationListener listener) {
        // Stops before unregistering, then drops the client so that a later start creates a fresh
        // one.
        if (client != null && client.isStarted()) {
            client.stop();
        }
        if (client != null) {
            client.unRegisterLocationListener(listener);
            client = null;
        }
    }
}
