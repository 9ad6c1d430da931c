// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers from a small table of places (core.PlaceTable). Not the vendor's code.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
