// Stand-in for the Baidu location SDK: the position comes from the settings qvpai.location.lat / qvpai.location.lng, not from a device; not the vendor's code.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() delivers, on the main thread, one fix to every listener registered at that time:
 * latitude and longitude from the system properties qvpai.location.lat / qvpai.location.lng
 * (defaults 31.2304 / 121.4737), locType TypeNetWorkLocation. stop() drops a fix not yet delivered.
 */
public class LocationClient {
    public static final String PROP_LAT = "qvpai.location.lat";
    public static final String PROP_LNG = "qvpai.location.lng";
    static final double DEFAULT_LAT = 31.2304;
    static final double DEFAULT_LNG = 121.4737;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable deliver = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        main.removeCallbacks(deliver);
        main.post(deliver);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(readDegrees(PROP_LAT, DEFAULT_LAT));
        location.setLongitude(readDegrees(PROP_LNG, DEFAULT_LNG));
        location.setLocType(BDLocation.TypeNetWorkLocation);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static double readDegrees(String property, double fallback) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
