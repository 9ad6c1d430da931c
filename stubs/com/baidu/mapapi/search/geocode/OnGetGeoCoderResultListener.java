// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers an empty result. Not the vendor's code.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
