// Stand-in for the com.wangjing web view library: a plain android WebView with builder-style setup and page/URL callbacks. Own code, not the library's.
package com.wangjing.androidwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Page events of a CustomWebview; override the ones wanted. onLoadRequest runs off the main thread. */
public class PageEventClient {
    public void onPageStarted(WebView view, String url) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIconUrl(WebView view, String iconUrl) {
    }

    public void onLoadRequest(WebView view, WebResourceRequest request) {
    }
}
