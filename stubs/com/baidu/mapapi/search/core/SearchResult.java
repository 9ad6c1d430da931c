// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers from a small table of places (core.PlaceTable). Not the vendor's code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR
    }
}
