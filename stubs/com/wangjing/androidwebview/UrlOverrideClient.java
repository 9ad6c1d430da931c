// Stand-in for the com.wangjing web view library: a plain android WebView with builder-style setup and page/URL callbacks. Own code, not the library's.
package com.wangjing.androidwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Decides whether the app handles a navigation itself (true) or the web view loads it (false). */
public class UrlOverrideClient {
    public boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrlLoading(view, request.getUrl().toString());
    }
}
