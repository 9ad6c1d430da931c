// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers from a small table of places (core.PlaceTable). Not the vendor's code.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers, on the main thread, the asked page (from 0, ten places a page) of the places within
     * the option's radius of its location whose name or address holds the keyword, nearest first,
     * with the number of pages.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || listener == null) {
            return false;
        }
        List<PoiInfo> found = PlaceTable.near(option.location, option.radius, option.keyword);
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        PoiResult result = new PoiResult(option.pageNum, pages);
        if (option.pageNum >= 0 && option.pageNum < pages) {
            result.getAllPoi().addAll(found.subList(option.pageNum * PAGE_SIZE,
                    Math.min(found.size(), (option.pageNum + 1) * PAGE_SIZE)));
        }
        main.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
