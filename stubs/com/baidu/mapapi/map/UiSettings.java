// Stand-in for the Baidu map SDK: draws no map tiles; not the vendor's code.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean scrollGesturesEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
