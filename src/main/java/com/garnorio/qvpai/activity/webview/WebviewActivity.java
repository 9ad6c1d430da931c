/*
 * Hosts one web page in an in-app browser with a back button, progress bar and title bar, plus a
 * long-press menu for saving images. The address arrives either as the url extra set by start and
 * startNewTask or as the url query parameter of an ACTION_VIEW data URI. init must set it before
 * setupWebView configures the view and calls loadUrl. Page events feed updateProgress and
 * updateTitle. Clicked links pass through the URL override client, and image saves go through
 * showSaveMenu, ImageLoader and the shared handler.
 */
package com.garnorio.qvpai.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityWebviewBinding;
import com.garnorio.qvpai.entity.webview.WebviewTitleEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import app.dialog.ListDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ImageLoader;
import app.util.ToastHelper;

import com.wangjing.androidwebview.PageEventClient;
import com.wangjing.androidwebview.UrlOverrideClient;

public class WebviewActivity extends BaseActivity<ActivityWebviewBinding> {

    public static final String TAG = "WebviewActivity";

    public String url;

    /**
     * Built in setupWebView from the current time in milliseconds and url, and set as the
     * WebView's view tag.
     */
    public String tag;
    public String pageTitle;                   // 要显示的标题
    public ListDialog popup;
    /**
     * Searched by indexOfUrl; an entry matching the current page URL with a non-empty jsTitle
     * overrides the page's own title.
     */
    public List<WebviewTitleEntity> titles = new ArrayList<>();
    public static final String EXTRA_URL = "url";
    /**
     * Arrays.asList gives a fixed-size list, so adding items to it throws
     * UnsupportedOperationException.
     */
    public List<String> menuItems = Arrays.asList("保存");

    /**
     * 打开webview 页面
     *
     * @param context Context
     * @param url     打开的网页地址
     */
    public static void startNewTask(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);

        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an application
        // context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开webView 页面
     *
     * @param context context
     * @param url     打开的网页地址
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    url = uri.getQueryParameter(EXTRA_URL);
                }
            } else {
                if (getIntent().getExtras() != null) {
                    url = getIntent().getStringExtra(EXTRA_URL);
                }
            }
        }

        // The toolbar back icon steps back through page history first; with no history,
        // onBackPressedSupport checks canGoBack again and then defers to the base class.
        binding.imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    onBackPressedSupport();
                }
            }
        });

        setupWebView();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initListener() {
        /**
         * 长按
         */
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing an image, or an image inside a link, opens the save menu with the
                // address from getExtra; every path returns false, so the WebView's default
                // handling still runs.
                WebView webView = (WebView) v;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int itemType = hitTestResult.getType();
                if (itemType != WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (itemType == WebView.HitTestResult.IMAGE_TYPE || itemType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String imageUrl = hitTestResult.getExtra();
                        showSaveMenu(imageUrl);
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 重写回退键
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the reply from ImageLoader.saveImage. It always closes the progress dialog, then
     * toasts success for what 101 and failure for 102; other codes only close the dialog. It
     * delivers on the looper of the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeProgressDialog();
            if (msg.what == 101) {
                ToastHelper.showToastIfLoggedIn("保存成功");
            } else if (msg.what == 102) {
                ToastHelper.showToastIfLoggedIn("保存失败");
            }
        };
    };

    /**
     * At exactly 100 the bar hides; any other value, such as 40, shows it again, so each new
     * navigation brings the bar back.
     */
    public final void updateProgress(int newProgress) {
        try {
            binding.progressbar.setProgress(newProgress);
            if (newProgress == 100) {
                binding.progressbar.setVisibility(View.GONE);
            } else {
                binding.progressbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateTitle(WebView view, String title) {
        try {
            int index;
            WebviewTitleEntity titleEntity;
            // Adding "" turns a null URL into the text null, so indexOfUrl gets a non-null string.
            if ((index = indexOfUrl("" + view.getUrl())) >= 0 && !TextUtils.isEmpty((titleEntity = titles.get(index)).getJsTitle())) {
                pageTitle = "" + titleEntity.getJsTitle();
                binding.tvTitle.setText("" + pageTitle);
            } else if (!TextUtils.isEmpty(title) && binding.tvTitle != null
                    // 标题是网址的一部分时不显示
                    && !view.getUrl().contains(title)) {
                pageTitle = "" + title;
                binding.tvTitle.setText(pageTitle);
            } else {
                if (TextUtils.isEmpty(title)) {
                    pageTitle = "详情";
                }
                binding.tvTitle.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by overrideUrlLoading and always returns true, so the WebView never loads the link
     * itself. tel: opens the dialer, links starting with the app_name_pinyin string open a
     * matching app, http links load here through loadUrl, and other schemes go to any activity
     * handling ACTION_VIEW.
     */
    public final boolean handleUrlLoad(String url) {
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else {
            if (url.startsWith(getString(R.string.app_name_pinyin))) {
                Intent appIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // A null resolveActivity result means no app handles the link, so the click is
                // dropped rather than startActivity throwing ActivityNotFoundException.
                if (appIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(appIntent);
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                this.url = url;
                loadUrl();
            } else {
                // 跳转到浏览器
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public final void setupWebView() {

        tag = System.currentTimeMillis() + url;
        binding.webView.setTag(tag);
        // 屏蔽放大，缩小的按钮
        binding.webView.getSettings().setDisplayZoomControls(false);

        // The user agent keeps the WebView default with a QvPai_ prefix.
        binding.webView.zoomEnabled(false).userAgent("QvPai_ " + binding.webView.getSettings().getUserAgentString()).javaScriptEnabled(true).cacheEnabled(true).pageEventClient(new PageEventClient() {
            @Override
            public void onPageStarted(WebView view, String url) {
                super.onPageStarted(view, url);
                // WebviewActivity.this is required because the anonymous client has its own
                // onPageStarted and onPageFinished, which a bare call would re-enter.
                WebviewActivity.this.onPageStarted(view);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(view, title);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebviewActivity.this.onPageFinished(url);
            }

            @Override
            public void onLoadRequest(WebView view, WebResourceRequest request) {
                super.onLoadRequest(view, request);
                String url = request.getUrl().toString();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }).urlOverrideClient(new UrlOverrideClient() {
            @Override
            public boolean overrideUrlLoading(WebView view, String url) {
                return handleUrlLoad(url);
            }

            @Override
            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String url = ""
                        + request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    if (appIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(appIntent);
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // http(s)...
                    WebviewActivity.this.url = url;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        loadUrl();
                    }
                } else {
                    // 跳转到浏览器
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        // An exception skips return true and falls to the final return, which is
                        // true only below Android 8.0.
                        e.printStackTrace();
                    }
                }
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            }
        }).apply();

        loadUrl();
    }

    public int scrollOffset;


    public final void onPageStarted(WebView view) {
    }

    /**
     * Returns the first index whose url equals the argument, or -1 when none matches or titles is
     * empty; the argument must be non-null because equals is called on it.
     */
    public final int indexOfUrl(String url) {
        for (int i = 0; i < titles.size(); i++) {
            if (url.equals(titles.get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 页面加载完毕
     */
    public final void onPageFinished(String url) {
    }

    public final void loadUrl() {

        // Prefixing "" passes the text null instead of null when url is unset.
        binding.webView.loadUrl("" + url);
    }

    /**
     * 显示保存图片的菜单
     *
     * @param imageUrl 图片地址
     */
    public final void showSaveMenu(final String imageUrl) {
        // The dialog is built once and reused. The click listener is replaced on each call, so it
        // saves the image from the latest long press.
        if (popup == null) {
            popup = new ListDialog(mContext);
        }
        popup.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any position triggers the save, since menuItems holds only 保存. The progress
                // dialog shown here is closed by the handler once ImageLoader replies.
                popup.dismiss();
                showProgressDialog();
                ImageLoader.saveImage(mContext, imageUrl, true, handler);
            }
        });

        popup.showItems(menuItems);
    }

    @Override
    public void beforeOnCreateSuper() {
    }
}
