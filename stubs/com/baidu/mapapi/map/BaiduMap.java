// Stand-in for the Baidu map SDK: draws no map tiles; not the vendor's code.
package com.baidu.mapapi.map;

/** Keeps the map status and tells the status listener of each change, as a moved map would. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(null, 12f);
    private OnMapStatusChangeListener statusListener;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.create();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
