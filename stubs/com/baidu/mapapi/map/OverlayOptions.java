// Stand-in for the Baidu map SDK: draws no map tiles; not the vendor's code.
package com.baidu.mapapi.map;

/** What an overlay is built from; BaiduMap.addOverlay turns it into the overlay. */
public abstract class OverlayOptions {
    abstract Overlay create();
}
