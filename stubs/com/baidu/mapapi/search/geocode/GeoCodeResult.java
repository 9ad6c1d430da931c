// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers from a small table of places (core.PlaceTable). Not the vendor's code.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
