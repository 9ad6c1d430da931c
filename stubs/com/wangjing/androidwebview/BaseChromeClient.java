// Stand-in for the com.wangjing web view library: a plain android WebView with builder-style setup and page/URL callbacks. Own code, not the library's.
package com.wangjing.androidwebview;

import android.webkit.WebChromeClient;

/** Chrome callbacks the app may take over (such as the file chooser); CustomWebview forwards them. */
public class BaseChromeClient extends WebChromeClient {
}
