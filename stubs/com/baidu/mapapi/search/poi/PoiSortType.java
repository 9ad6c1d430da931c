// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers an empty result. Not the vendor's code.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
