// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers an empty result. Not the vendor's code.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
