// Stand-in for the Baidu search SDK (POI and geocode search): no search service here, so every search answers an empty result. Not the vendor's code.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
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

    /** Answers, on the main thread, the asked page with no POIs and no further pages. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || listener == null) {
            return false;
        }
        final int page = option.pageNum;
        main.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(new PoiResult(page, page));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
