/*
 * Shows HTML text kept by MyApplication in a web view under a back toolbar, instead of loading a
 * remote address. init configures the view first, then passes the stored HTML through
 * fitImagesToWidth and loads the result with no base URL; empty content leaves the page blank.
 */
package com.garnorio.qvpai.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityLocalWebviewBinding;

import org.jsoup.nodes.Element;

import org.jsoup.Jsoup;

import app.util.AppUtils2;

public class LocalWebViewActivity extends BaseActivity<ActivityLocalWebviewBinding> {
    /**
     * @param context Context
     */
    public static void start(Context context) {
        // When AppUtils2.isFastDoubleClick returns true, the method returns without starting the
        // screen.
        if (AppUtils2.isFastDoubleClick())
            return;
        context.startActivity(new Intent(context, LocalWebViewActivity.class));
    }


    /**
     * 配置webview
     */
    public final void configureWebView() {
        // Text zoom is fixed at 100 percent, zoom and cache are off and JavaScript is on;
        // background color 0 is fully transparent, so the layout behind the page shows through.
        binding.webView.getSettings().setTextZoom((int) 100f);
        binding.webView.zoomEnabled(false).javaScriptEnabled(true).cacheEnabled(false);
        binding.webView.setBackgroundColor(0);
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every path returns false, so the long press is never consumed and the WebView's
                // default handling still runs.
                WebView webView = (WebView) v;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int itemType = hitTestResult.getType();
                if (itemType != WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (itemType == WebView.HitTestResult.IMAGE_TYPE || itemType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String imageUrl = hitTestResult.getExtra();
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "活动简介");
        configureWebView();
        if (!TextUtils.isEmpty(MyApplication.getWebContent())) {
            // With a null base URL the page loads as about:blank, so relative paths in the stored
            // HTML have nothing to resolve against.
            binding.webView.loadDataWithBaseURL(null, fitImagesToWidth(MyApplication.getWebContent()), "text/html", "utf-8", null);
        }

    }


    /**
     * 将网页中的所有图片宽度限制到100%
     *
     * @param html 网页
     * @return 处理的图片网页
     */
    public static String fitImagesToWidth(String html) {
        try {
            // Jsoup.parse wraps even a fragment in html, head and body, so <img src=a.png> comes
            // back inside a full page as an img with width="100%" and height="auto" added.
            Element document = Jsoup.parse(html);
            for (Element image : document.select("img")) {
                image.attr("width", "100%").attr("height", "auto");
            }
            return document.toString();
        } catch (Exception ignored) {
        }
        // If parsing fails, the input is returned unmodified rather than aborting the load.
        return html;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_local_webview;
    }
}
