/*
 * Bottom-sheet dialog that renders an HTML string in a full-screen web view. loadContent first
 * rewrites every img tag to full width with automatic height using jsoup, then loads the result
 * with no base URL. A touch listener lets the sheet take over drags only while the page is
 * scrolled to its top, so scrolling the text does not drag the sheet.
 */
package com.garnorio.qvpai.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.wangjing.androidwebview.CustomWebview;

import org.jsoup.nodes.Element;

public class TopicIntroduceDialog extends BottomSheetDialog {
    public CustomWebview webView;
    public RelativeLayout itemLayout;
    public int extraCount;

    public TopicIntroduceDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public TopicIntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_topic_introduce);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;

        webView = findViewById(R.id.webView);
        itemLayout = findViewById(R.id.rlItem);

        configureWebView();

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // canScrollVertically(-1) is false at the top of the page: the parent may then
                // intercept, so a downward drag moves the sheet; otherwise the web view keeps the
                // gesture. Returning false lets the web view still handle the event.
                if (!webView.canScrollVertically(-1)) {
                    webView.requestDisallowInterceptTouchEvent(false);
                } else {
                    webView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    public void loadContent(String content) {
        String newContent = fitImagesToWidth(content);
        webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
    }

    /**
     * 将 HTML 中所有 img 标签设置为宽度 100%，高度保持比例
     */
    public static String fitImagesToWidth(String htmlContent) {
        // Sets width 100% and height auto on each img, e.g. <img src=a width=300> becomes
        // width="100%" height="auto". Jsoup wraps a fragment in a full html document, and any
        // exception returns the input unchanged.
        try {
            Element doc = org.jsoup.Jsoup.parse(htmlContent);
            for (Element img : doc.select("img")) {
                img.attr("width", "100%")
                        .attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmlContent; // 失败则返回原内容
        }
    }

    public final void configureWebView() {
        WebSettings setting = webView.getSettings();
        // Pins the text zoom at 100 percent.
        setting.setTextZoom(100);

        webView.zoomEnabled(false).javaScriptEnabled(true).cacheEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The listener returns false on every path, so the default long-press handling still runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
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
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    result.getExtra();
                }
                return false;
            }
        });
    }
}
