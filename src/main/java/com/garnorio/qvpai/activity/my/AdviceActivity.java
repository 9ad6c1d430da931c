/*
 * Hosts the feedback web page in a configured WebView and loads it by POST with a client
 * description. The same POST is used for later http links, and the user's id, name and avatar are
 * added only when a login is restored and the URL is https on the feedback host. Navigation goes
 * through handleUrl or shouldOverrideUrlLoading, which send tel and app-scheme links to other
 * apps. Page file inputs launch PhotoActivity, and onActivityResult returns the first selected
 * photo to the saved ValueCallback. Back presses step through WebView history before leaving.
 */
package com.garnorio.qvpai.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityAdviceBinding;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.entity.webview.WebviewTitleEntity;
import com.garnorio.qvpai.photo.PhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.LoginSession;
import app.util.LogUtils;

import com.wangjing.androidwebview.BaseChromeClient;
import com.wangjing.androidwebview.UrlOverrideClient;
import com.wangjing.androidwebview.PageEventClient;

/**
 * des:意见与反馈
 */
public class AdviceActivity extends BaseActivity<ActivityAdviceBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, AdviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Answers the page's file inputs with the app's own photo picker instead of the system
     * chooser.
     */
    private class FileChooserChromeClient extends BaseChromeClient {
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
            //图片选择
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            LogUtils.logWithTag("UPFILE", "file chooser params：" + params.toString());
            AdviceActivity.this.filePathCallback = callback;

            //调用原生相册上传
            MyApplication.getSelectedPhotos().clear();
            PhotoActivity.startForResult(AdviceActivity.this,1,FILE_CHOOSER_REQUEST_CODE);
            // Returning true tells the WebView the chooser is handled and its callback will be
            // answered later.
            return true;
        }
    }

    /**
     * Request code that ties the PhotoActivity result back to the pending filePathCallback.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 100;
    /**
     * Set by the chooser client and cleared to null after each answer in onActivityResult; null
     * means no file request is waiting.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private static final String URL_KEY = "url";

    private static final String FEEDBACK_URL = "https://support.qq.com/product/PRODUCT_ID?d-wx-push=1";

    /**
     * Searched by indexOfUrl in updateTitle; a matching entry's JS title wins over the page's own
     * title.
     */
    private List<WebviewTitleEntity> titleEntities = new ArrayList<>();
    private String pageTitle;
    private String currentUrl;
    private EditText editText;
    private String webViewTag;

    @Override
    public int bindLayout() {
        return R.layout.activity_advice;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        currentUrl = FEEDBACK_URL;

        // The toolbar back button goes back in page history first and leaves the screen only when
        // there is none.
        binding.imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( binding.webView.canGoBack()){
                    binding.webView.goBack();
                }else{
                    onBackPressedSupport();
                }
            }
        });

        setupWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A result with no waiting callback is dropped.
            if (null == filePathCallback) {
                return;
            }

            if (resultCode == RESULT_OK) {
                // Only the first selected photo is returned, even if the shared list holds more.
                if (MyApplication.getSelectedPhotos().size()>0){
                    LogUtils.log("original avatar=" + MyApplication.getSelectedPhotos().get(0));

                    //需要转化路径再上传
                    String photoPath = MyApplication.getSelectedPhotos().get(0);
                    if(photoPath.startsWith("file://")) {
                        photoPath = photoPath.replaceFirst("file://", "");
                    }

                    Uri  uri = null;
                    File photoFile = new File(photoPath);
                    uri = Uri.fromFile(photoFile);

                    LogUtils.logWithTag("UPFILE", "onActivityResult after parser uri:" + uri.toString());
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                    filePathCallback = null;
                    return;
                }
            }
            // Cancelled picks, non-OK results and empty selections all answer null, which the page
            // sees as no file chosen.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        }else{
            super.onBackPressedSupport();
        }
    }

    private void updateProgress(int progress) {
        try {
            if (binding.progressbar != null) {
                binding.progressbar.setProgress(progress);

                // The bar hides at exactly 100 and reappears for any lower value, so a new load
                // shows it again.
                if (progress == 100) {
                    binding.progressbar.setVisibility(View.GONE);
                } else {
                    binding.progressbar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTitle(WebView view, String title) {
        try {
            // Appending an empty string turns a null URL into "null", which then matches no entry.
            int position = indexOfUrl(view.getUrl() + "");
            if (position >= 0 && !TextUtils.isEmpty(titleEntities.get(position).getJsTitle())) {
                pageTitle = titleEntities.get(position).getJsTitle() + "";
                binding.tvTitle.setText(pageTitle + "");
            } else if (!TextUtils.isEmpty(title) && binding.tvTitle != null && !view.getUrl().contains(title)) {//用h5的title做页面的title
                pageTitle = title + "";
                binding.tvTitle.setText(pageTitle);
            } else {
                //页面自己没有设置title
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
     * Always returns true, so the WebView never loads a URL itself through this path; http and
     * https links are reloaded by postClientInfo instead.
     */
    public boolean handleUrl(String url) {
        if (url.startsWith("tel:")) { //跳转到拨号界面
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) { //应用进行跳转
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            //判断是否有应用能处理该链接
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return true;
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // currentUrl is updated first because postClientInfo loads and checks that field.
            currentUrl = url;
            postClientInfo();
        } else {
            if (currentUrl.startsWith("weixin://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                startActivity(intent);
            } else {
                try {
                    //需要转化链接
                    if (!TextUtils.isEmpty(url)) {
                        // Other schemes go to the system only when some app resolves them, so an
                        // unhandled scheme is skipped.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        //判断是否有应用能处理该链接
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

    private void setupWebView() {
        // Joining the current time in milliseconds with the start URL gives two setups of the same
        // URL different tags.
        webViewTag = System.currentTimeMillis() + currentUrl;
        binding.webView.setTag(webViewTag);
        // showProgress(false) is passed, and progress is drawn on the layout's progressbar through
        // updateProgress.
        binding.webView.showProgress(false)
                .userAgent("App_ " + binding.webView.getSettings().getUserAgentString())
                .javaScriptEnabled(true)
                .chromeClient(new FileChooserChromeClient())
                .pageEventClient(new PageEventClient() {

                    @Override
                    public void onPageStarted(WebView view, String url) {
                        super.onPageStarted(view, url);
                        AdviceActivity.this.onPageStarted(view);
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

                        String url = request.getUrl().toString();

                        AdviceActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        AdviceActivity.this.onPageFinished(url);
                    }
                })
                .urlOverrideClient(new UrlOverrideClient() {
                    @Override
                    public boolean overrideUrlLoading(WebView webView, String url) {
                        return handleUrl(url);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                        String url = request.getUrl().toString() + "";
                        // Mirrors handleUrl for tel and app-scheme links, but for http and https
                        // the result depends on API level.
                        if (url.startsWith("tel:")) { //跳转到拨号界面
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith(getString(R.string.app_name_pinyin))) { //应用进行跳转
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            //判断是否有应用能处理该链接
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            return true;
                        } else if (url.startsWith("http") || url.startsWith("https")) {
                            currentUrl = url;

                            // Below API 26 the link is loaded by POST and true is returned; from
                            // API 26 on nothing is posted and false lets the WebView load it with
                            // a normal GET. E.g. on API 24 a tapped https link is reposted, on API
                            // 28 it is fetched directly.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                postClientInfo();
                            }
                        } else {
                            try {
                                //需要转化链接
                                if (!TextUtils.isEmpty(url)) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    //判断是否有应用能处理该链接
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                                // Other schemes are consumed here; only an exception reaches the
                                // API-level return at the end.
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
                    }
                })
                .apply();

        // Initial load; the builder has applied its settings by now, so the first POST runs with
        // JavaScript and the custom user agent set.
        postClientInfo();


    }

    public void onPageStarted(WebView view) {


    }

    public void onPageFinished(String url) {

    }

    /**
     * Linear scan by exact string match; returns -1 when no entry has that URL.
     */
    private int indexOfUrl(String url) {
        for (int i = 0; i < titleEntities.size(); i++) {
            if (url.equals(titleEntities.get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Identity is sent only to https pages on the same host as FEEDBACK_URL; e.g. the same host
     * over http, or another host over https, returns false.
     */
    private boolean isFeedbackPage(String url) {
        Uri uri = Uri.parse(url);
        String feedbackHost = Uri.parse(FEEDBACK_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && feedbackHost != null
                && feedbackHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 以post方式加载页面，并附带客户端信息和登录用户信息
     */
    private void postClientInfo() {
        // The version name is a fixed string, not read from the package.
        String clientInfo = String.format("android / brand=%s,model=%s,versionName=%s", Build.BRAND, Build.MODEL, "1.6.0");
        // User fields go only to the feedback host and only when a saved login is restored;
        // otherwise the page gets just the client info.
        if (LoginSession.getInstance().restoreLoginState() && isFeedbackPage(currentUrl)) {
            LoginBean userInfo = LoginSession.getInstance().getLoginBean();
            String uid = userInfo.getUid() + "";
            String nickname = userInfo.getUsername() + "";
            String avatar = userInfo.getAvatar() + "";
            // Form-encoded body: nickname and avatar are URL-encoded, while clientInfo and the uid
            // are appended as they are.
            String postContent =
                    "clientInfo=" + clientInfo + "&" +
                            "nickname=" + Uri.encode(nickname) + "&" +
                            "avatar=" + Uri.encode(avatar) + "&" +
                            "openid=" + uid;
            // getBytes uses the platform default charset for the body.
            binding.webView.postUrl(currentUrl, postContent.getBytes());
        } else {
            String postContent =
                    "clientInfo=" + clientInfo;
            binding.webView.postUrl(currentUrl, postContent.getBytes());
        }
    }
}
