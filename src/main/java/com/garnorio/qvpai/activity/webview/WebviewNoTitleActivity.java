/*
 * Shows one web page full screen with a back button and a progress bar but no page title. start
 * opens it with the URL as an extra, init configures and loads the WebView, and the back button
 * steps through web history before closing.
 */
package com.garnorio.qvpai.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityWebviewNoTitleBinding;

import app.util.AppUtils2;

/**
 * 不显示网页标题的网页页：只有返回键和加载进度
 */
public class WebviewNoTitleActivity extends BaseActivity<ActivityWebviewNoTitleBinding> {

    public static final String EXTRA_URL = "url";

    public String url;

    public static void start(Context context, String url) {
        // A second tap inside AppUtils2's fast-double-click check is dropped, so repeated taps do
        // not stack copies of the page.
        if (AppUtils2.isFastDoubleClick())
            return;
        Intent intent = new Intent(context, WebviewNoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_webview_no_title;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra(EXTRA_URL);
        binding.tvTitle.setText("");
        binding.webView.zoomEnabled(false).javaScriptEnabled(true).cacheEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressbar.setProgress(newProgress);
                // The bar shows while loading and hides from 100 on, e.g. 40 keeps it visible and
                // 100 hides it.
                binding.progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With a null or empty URL nothing loads and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        binding.imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }
}
