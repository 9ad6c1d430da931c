/*
 * Wraps Baidu location and map calls in one shared instance that holds the single active
 * LocationClient and its listener. startLocation first calls reset to unregister and stop any
 * earlier client, then configures and starts the new one, whose listener hands the result to the
 * callback. reset must be called again to stop it. The BDLocation it delivers feeds
 * buildLocationBundle, which passes the fix as extras, and showLocation, which centres and marks a
 * BaiduMap. The static methods adjust a MapView's logo, zoom buttons and zoom level.
 */
package app.util;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garnorio.qvpai.R;

/**
 * Location fixes and the map screens' marker: one location client at a time.
 */
public class MapHelper {

    /**
     * For each result the client delivers, exactly one of the two methods is called.
     */
    public interface LocationCallback {
        void onLocated(BDLocation location);

        void onFailed();
    }

    private static final MapHelper INSTANCE = new MapHelper();

    /**
     * The client started last, kept so reset can stop it; null when none is running.
     */
    private LocationClient client;
    private BDAbstractLocationListener listener;

    public static MapHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a one-shot fix in bd09ll coordinates with the address; the callback gets the first
     * satellite, network or offline fix, or onFailed for any other result.
     */
    public void startLocation(LocationClient locationClient, final LocationCallback callback) {
        // Stops and unhooks any earlier client first, so an earlier callback gets no further
        // results.
        reset();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's own latitude-longitude system, the one its maps use, so the fix can be
        // shown on a BaiduMap without conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
        listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location or any other result type goes to onFailed.
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                    callback.onLocated(location);
                } else {
                    callback.onFailed();
                }
            }
        };
        locationClient.registerLocationListener(listener);
        // Kept before start so that reset can unregister and stop this client.
        client = locationClient;
        locationClient.start();
    }

    /**
     * Stops the running client and forgets its listener.
     */
    public void reset() {
        if (client != null) {
            if (listener != null) {
                client.unRegisterLocationListener(listener);
            }
            // stop is called only on a client that has started.
            if (client.isStarted()) {
                client.stop();
            }
        }
        client = null;
        listener = null;
    }

    /**
     * The fix as extras: latitude, longitude, address and "iscalculate" (0: not yet used for a
     * distance). Null without a fix.
     */
    public Bundle buildLocationBundle(BDLocation location) {
        if (location == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        bundle.putString("address", location.getAddrStr());
        bundle.putInt("iscalculate", 0);
        return bundle;
    }

    public Bundle getLocationExtras(BDLocation location) {
        Bundle bundle = buildLocationBundle(location);
        // Returns an empty Bundle instead of null, so callers can pass it on without a check.
        return bundle == null ? new Bundle() : bundle;
    }

    public Marker addLocationMarker(BDLocation location, BaiduMap map, int isCalculate) {
        return showLocation(location, map, isCalculate, R.mipmap.icon_location);
    }

    public Marker showLocation(BDLocation location, BaiduMap map, int isCalculate) {
        return showLocation(location, map, isCalculate, R.mipmap.icon_location);
    }

    /**
     * Centres the map on the fix and marks it with the icon.
     */
    public Marker showLocation(BDLocation location, BaiduMap map, int isCalculate, int iconRes) {
        // A null location or map adds nothing and returns null.
        if (location == null || map == null) {
            return null;
        }
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        // The map moves to the point without changing its zoom. Each call adds a new marker, and
        // earlier markers stay until the caller removes the returned Marker.
        return (Marker) map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    /**
     * Hides the map's logo and, when asked, its zoom buttons.
     */
    public static void configMapView(MapView mapView, boolean hideLogo, boolean hideZoomControls) {
        if (mapView == null) {
            return;
        }
        if (hideLogo) {
            // Every ImageView child of the MapView is hidden, which is how the logo is found;
            // other ImageView children would be hidden too.
            for (int i = 0; i < mapView.getChildCount(); i++) {
                View child = mapView.getChildAt(i);
                if (child instanceof ImageView) {
                    child.setVisibility(View.GONE);
                }
            }
        }
        // The zoom buttons are shown unless asked to hide, so passing false shows them again.
        mapView.showZoomControls(!hideZoomControls);
    }

    public static void configureMapView(MapView mapView, boolean hideLogo, boolean hideZoomControls) {
        configMapView(mapView, hideLogo, hideZoomControls);
    }

    public static void zoomIn(MapView mapView) {
        // mapView must be non-null, because unlike configMapView this has no null check.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    public static void zoomOut(MapView mapView) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
    }
}
