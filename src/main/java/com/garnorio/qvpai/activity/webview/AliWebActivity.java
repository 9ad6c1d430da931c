/*
 * Hosts a WebView that opens the URL passed in the "url" extra. It also accepts VIEW intents
 * carrying a URI; their "do" and "external_agreement_no" query parameters go to
 * AliPayResultActivity, and then this screen finishes. setupWebView configures the WebView through
 * a chained builder. A PageEventClient drives the progress bar and title, and a UrlOverrideClient
 * routes navigation: tel: links open the dialer, links starting with the app_name_pinyin string
 * and other non-http links open as external activities, and http(s) links stay in the WebView.
 * Back presses step through WebView history first. A long press on an image opens a one-item list
 * whose choice saves the image, with the result reported through a Handler.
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
import com.garnorio.qvpai.activity.vip.AliPayResultActivity;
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

import com.wangjing.androidwebview.UrlOverrideClient;
import com.wangjing.androidwebview.PageEventClient;

public class AliWebActivity extends BaseActivity<ActivityWebviewBinding> {

    public static final String TAG = WebviewActivity.class.getSimpleName();
    /**
     * Intent extra key for the start URL; launch writes it and init reads it.
     */
    public static final String EXTRA_URL = "url";

    public String shareContent;
    public String shareImage;
    public String shareTitle;
    public String shareLink;
    public String shareTarget;
    /**
     * Title last shown; updateTitle sets it from a registered title, the page title, or "详情"
     * (details) when the page gives no title.
     */
    public String pageTitle;
    public String pageTitleHint;
    public String webViewTag;
    public String currentUrl;

    /**
     * Titles keyed by exact URL; updateTitle prefers a matching entry's JS title over the page's
     * own title.
     */
    public List<WebviewTitleEntity> titleEntities = new ArrayList<>();
    /**
     * The single list option "保存" (save); the item click ignores the position and always saves the
     * image.
     */
    public List<String> shareOptions = Arrays.asList("保存");
    public ListDialog sharePopup;
    public String errorMessage;
    public int lastProgress;
    public String loadingUrl;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, AliWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A VIEW intent is handled first and ends in finish(); the URL extra is read only for
        // other intents that carry extras.
        if (getIntent() != null) {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                openPayResult(getIntent().getData());
            } else if (getIntent().getExtras() != null) {
                currentUrl = getIntent().getStringExtra(EXTRA_URL);
            }
        }
        // The toolbar back button follows the same order as the system back: WebView history
        // first, then leaving the screen.
        binding.imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    AliWebActivity.this.onBackPressedSupport();
                }
            }
        });
        setupWebView();
    }

    @Override
    public void initListener() {
        // Only image hits open the save dialog, with getExtra supplying the image's source.
        // Returning false in every case leaves the WebView's own long-press handling in place.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null == result) {
                    return false;
                }
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取长按的图片的路径
                    String extra = result.getExtra();
                    showShareDialog(extra);
                }
                return false;
            }
        });
    }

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
     * A VIEW intent that reaches the running screen gets the same pay-result forwarding; other new
     * intents do not reload the page.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            openPayResult(intent.getData());
        }
    }

    /**
     * This handler is passed to ImageLoader.saveImage; a message with what 101 shows the "保存成功"
     * (saved) toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                ToastHelper.showToastIfLoggedIn("保存成功");
            }
        }
    };

    public final void onPageStarted(WebView view) {

    }

    public final void onPageIconReceived(String icon) {

    }

    /**
     * The bar hides at 100 and shows for any other value; exceptions from the views are only
     * logged.
     */
    public final void updateProgress(int progress) {
        try {
            binding.progressbar.setProgress(progress);
            if (progress == 100) {
                binding.progressbar.setVisibility(View.GONE);
            } else {
                binding.progressbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the title in priority order: a non-empty JS title registered for the current URL, then
     * a non-empty page title that is not contained in the URL, otherwise a blank header. Example:
     * a page whose reported title is a piece of its own URL matches the second check's exclusion,
     * so the header is cleared. A null URL in the second check throws and is caught.
     */
    public final void updateTitle(WebView view, String title) {
        try {
            // Appending "" turns a null URL into the text "null" before the lookup instead of
            // passing null.
            int i = indexOfUrl(view.getUrl() + "");
            if (i >= 0 && !TextUtils.isEmpty(titleEntities.get(i).getJsTitle())) {
                pageTitle = titleEntities.get(i).getJsTitle() + "";
                binding.tvTitle.setText(pageTitle + "");
            } else if (!TextUtils.isEmpty(title) && binding.tvTitle != null && !view.getUrl()
                    .contains(title)) {
                pageTitle = title + "";
                binding.tvTitle.setText(pageTitle);
            } else {
                // pageTitle falls back to "详情" only when the page sent no title, but the header
                // text is cleared in every case of this branch.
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
     * Linear scan with exact string equality; returns the first matching index, or -1 when nothing
     * matches or the list is empty.
     */
    public final int indexOfUrl(String url) {
        for (int i = 0; i < titleEntities.size(); i++) {
            if (url.equals(titleEntities.get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true for every URL, so the WebView never loads the URL on its own path; http(s) URLs
     * are loaded through loadUrl instead. Other URLs are opened only when an activity can resolve
     * them, empty URLs are skipped, and parse errors are logged.
     */
    public final boolean handleUrl(String url) {
        // 如果url是电话
        if (url.startsWith("tel:")) {
            Uri tel = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, tel);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            currentUrl = url;
            loadUrl();
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * A null URI finishes the screen without opening anything. Missing query parameters are passed
     * on as null extras. finish() runs after the result screen starts, so this screen does not
     * stay in the back stack.
     */
    public final void openPayResult(Uri uri) {
        if (uri == null) {
            finish();
            return;
        }

        String query = uri.getQueryParameter("do");
        String external = uri.getQueryParameter("external_agreement_no");
        Intent intent = new Intent(mContext, AliPayResultActivity.class);
        intent.putExtra("query", query);
        intent.putExtra("external", external);
        startActivity(intent);

        finish();
    }

    public final void setupWebView() {
        // The tag joins the current time with the URL, so each setup gets a different tag.
        webViewTag = System.currentTimeMillis() + currentUrl;
        binding.webView.setTag(webViewTag);

        binding.webView.getSettings().setDisplayZoomControls(false);

        // The user agent is the WebView default prefixed with "QvPai_ ", with JavaScript and
        // caching turned on.
        binding.webView.zoomEnabled(false)
                .userAgent("QvPai_ " + binding.webView.getSettings()
                        .getUserAgentString()).javaScriptEnabled(true).cacheEnabled(true).pageEventClient(new PageEventClient() {
                    @Override
                    public void onPageStarted(WebView view, String url) {
                        super.onPageStarted(view, url);
                        AliWebActivity.this.onPageStarted(view);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        updateProgress(progress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        updateTitle(view, title);
                    }

                    @Override
                    public void onLoadRequest(WebView view, WebResourceRequest request) {
                        super.onLoadRequest(view, request);
                        request.getUrl().toString();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onReceivedIconUrl(WebView view, String icon) {
                        super.onReceivedIconUrl(view, icon);
                        onPageIconReceived(icon);
                    }
                }).urlOverrideClient(new UrlOverrideClient() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView,
                                                            WebResourceRequest request) {
                        // For http(s) URLs currentUrl is always updated. Below Android O the page
                        // is loaded by hand and true is returned; on O and later false is
                        // returned, so the WebView loads the URL itself.
                        String url = request.getUrl().toString() + "";
                        if (url.startsWith("tel:")) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (it.resolveActivity(getPackageManager()) != null) {
                                startActivity(it);
                            }
                            return true;
                        } else if (url.startsWith("http") || url.startsWith("https")) {
                            currentUrl = url;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                loadUrl();
                            }
                        } else {
                            try {
                                if (!TextUtils.isEmpty(url)) {
                                    Uri uri = Uri.parse(url);
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    if (it.resolveActivity(getPackageManager()) != null) {
                                        startActivity(it);
                                    }
                                }
                                // Non-http schemes are consumed even when no activity resolves
                                // them. If an exception occurs, control falls to the final return,
                                // which depends on the version as above.
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
                    }

                    @Override
                    public boolean overrideUrlLoading(WebView view, String url) {
                        // The string-based callback uses handleUrl, which consumes every URL.
                        return handleUrl(url);
                    }
                }).apply();
        // The first load runs after all settings and clients are applied, so the first page
        // already uses them.
        loadUrl();
    }

    public final void loadUrl() {
        binding.webView.loadUrl(currentUrl + "");
    }

    /**
     * The dialog is created once, but the listener is set again on each call so it captures the
     * newest image URL. Choosing the item dismisses the list, shows a progress dialog and starts
     * the save with the result handler.
     */
    public final void showShareDialog(String shareUrl) {
        if (sharePopup == null) {
            sharePopup = new ListDialog(mContext);
        }
        sharePopup.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sharePopup.dismiss();
                showProgressDialog();
                ImageLoader.saveImage(mContext, shareUrl, true, handler);

            }
        });
        sharePopup.showItems(shareOptions);
    }
}
