// Stand-in for the com.wangjing web view library: a plain android WebView with builder-style setup and page/URL callbacks. Own code, not the library's.
package com.wangjing.androidwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView set up by chained calls. Settings take effect at once; the page, URL and chrome
 * clients given are installed by apply().
 */
public class CustomWebview extends WebView {
    private PageEventClient pageEventClient;
    private UrlOverrideClient urlOverrideClient;
    private BaseChromeClient chromeClient;
    private boolean showProgress;

    public CustomWebview(Context context) {
        super(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebview zoomEnabled(boolean enabled) {
        WebSettings settings = getSettings();
        settings.setSupportZoom(enabled);
        settings.setBuiltInZoomControls(enabled);
        return this;
    }

    public CustomWebview userAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
        return this;
    }

    public CustomWebview javaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
        getSettings().setDomStorageEnabled(enabled);
        return this;
    }

    public CustomWebview cacheEnabled(boolean enabled) {
        getSettings().setCacheMode(enabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        return this;
    }

    /** Whether the view draws its own loading bar; no caller asks for one, so none is drawn. */
    public CustomWebview showProgress(boolean show) {
        showProgress = show;
        return this;
    }

    public CustomWebview chromeClient(BaseChromeClient client) {
        chromeClient = client;
        return this;
    }

    public CustomWebview pageEventClient(PageEventClient client) {
        pageEventClient = client;
        return this;
    }

    public CustomWebview urlOverrideClient(UrlOverrideClient client) {
        urlOverrideClient = client;
        return this;
    }

    public void apply() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageEventClient != null) {
                    pageEventClient.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageEventClient != null) {
                    pageEventClient.onPageFinished(view, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (pageEventClient != null) {
                    pageEventClient.onLoadRequest(view, request);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return urlOverrideClient != null && urlOverrideClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return urlOverrideClient != null && urlOverrideClient.overrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pageEventClient != null) {
                    pageEventClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageEventClient != null) {
                    pageEventClient.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                super.onReceivedTouchIconUrl(view, url, precomposed);
                if (pageEventClient != null) {
                    pageEventClient.onReceivedIconUrl(view, url);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (chromeClient != null) {
                    return chromeClient.onShowFileChooser(view, callback, params);
                }
                return super.onShowFileChooser(view, callback, params);
            }
        });
    }
}
