// Stand-in for the Baidu map SDK: draws no map tiles; not the vendor's code.
package com.baidu.mapapi.map;

public class Marker {
    private boolean removed;

    public void remove() {
        removed = true;
    }
}
