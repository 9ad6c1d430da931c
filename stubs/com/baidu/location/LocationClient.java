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
 * When the option asks for the address (or its description), the fix carries the parts of the
 * nearest city of a small table, worked out from its position.
 */
public class LocationClient {
    public static final String PROP_LAT = "qvpai.location.lat";
    public static final String PROP_LNG = "qvpai.location.lng";
    static final double DEFAULT_LAT = 31.2304;
    static final double DEFAULT_LNG = 121.4737;
    /** province, city, a central street, latitude, longitude */
    private static final Object[][] CITIES = {
            {"北京市", "北京市", "长安街", 39.9042, 116.4074},
            {"上海市", "上海市", "南京东路", 31.2304, 121.4737},
            {"广东省", "广州市", "中山五路", 23.1291, 113.2644},
            {"广东省", "深圳市", "深南大道", 22.5431, 114.0579},
            {"浙江省", "杭州市", "延安路", 30.2741, 120.1551},
            {"浙江省", "宁波市", "中山东路", 29.8683, 121.5440},
            {"四川省", "成都市", "人民南路", 30.5728, 104.0668},
    };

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
        if (option.needAddress || option.needLocationDescribe) {
            Object[] city = nearestCity(location.getLatitude(), location.getLongitude());
            String province = (String) city[0];
            String name = (String) city[1];
            String street = (String) city[2];
            if (option.needAddress) {
                location.setAddress(province, name, street,
                        "中国" + province + (province.equals(name) ? "" : name) + street);
            }
            if (option.needLocationDescribe) {
                location.setLocationDescribe("在" + street + "附近");
            }
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static Object[] nearestCity(double lat, double lng) {
        Object[] best = CITIES[0];
        double bestDistance = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double dx = ((Double) city[4] - lng) * Math.cos(Math.toRadians(lat));
            double dy = (Double) city[3] - lat;
            double distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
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
