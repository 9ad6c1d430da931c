/*
 * Checks the in-app web screens: WebviewActivity opened from a link in the privacy dialog and from
 * a "link" extra on MainActivity, its long-press image save, and LocalWebViewActivity showing HTML
 * handed over through MyApplication. ShadowWebView records the loaded URLs and data and exposes
 * the listeners and chrome client. That lets each test play the page's part itself: it delivers a
 * title, sets a hit-test result and fires a long click. A fresh AppServer per test serves the
 * images that the save path downloads.
 */
package com.garnorio.qvpai.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import app.dialog.ListDialog;
import app.dialog.LoadingProgressDialog;
import app.util.UserPrefs;
import config.StoragePaths;
import server.AppServer;

/** J37: the in-app web pages the privacy dialog, an http link and a contest's intro open. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void privacyDialogsAgreementLinkOpensThePageWithItsTitle() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The dialog's content text carries its links as ClickableSpans; the first span is
        // expected to open the user agreement page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        Thread.sleep(850); // the app's double-tap guard
        links[0].onClick(content);

        WebviewActivity page = AppTestSupport.launchNext(WebviewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // Robolectric's WebView fetches nothing, so the shadow's last loaded URL is the only
        // record of what the activity asked for.
        assertEquals("https://api.app.example/site/user-agreement", shadowOf(web).getLastLoadedUrl());
        // the page's title, as the web view hands it over once loaded
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        // The title can reach the toolbar here only through onReceivedTitle, so this proves the
        // activity's WebChromeClient copies it over.
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anHttpLinkGoesToTheWebPage() {
        UserPrefs.getInstance().setPrivacyAgreed();
        // An http link passed as the "link" extra to MainActivity must lead straight to
        // WebviewActivity loading that same URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("link", "https://api.app.example/wap/notice?id=3");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        WebviewActivity page = AppTestSupport.launchNext(WebviewActivity.class);
        assertEquals("https://api.app.example/wap/notice?id=3",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aLongPressedImageIsSavedAndTheWaitEndsEitherWay() {
        UserPrefs.getInstance().setPrivacyAgreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("link", "https://api.app.example/wap/notice?id=3");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        WebviewActivity page = AppTestSupport.launchNext(WebviewActivity.class);
        WebView web = page.findViewById(R.id.webView);

        // A missing image first: the download fails, the failure toast appears, and no loading
        // dialog may be left on screen.
        saveImage(web, server.baseUrl() + "img/none.png");
        AppTestSupport.waitFor("the failure", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());

        // Then an existing image: the success toast, no loading dialog left, and at least one file
        // in the photo directory.
        saveImage(web, server.baseUrl() + "img/3.png");
        AppTestSupport.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
        assertTrue(new File(StoragePaths.PHOTO_DIR).list().length > 0);
    }

    /**
     * getShownDialogs also lists dialogs that were shown and later dismissed, so isShowing decides
     * whether a LoadingProgressDialog is still up.
     */
    private static boolean waiting() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingProgressDialog && d.isShowing());
    }

    private static void saveImage(WebView web, String url) {
        // The hit-test result tells the long-press listener that an image at this URL was pressed,
        // as a real WebView would report it.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        // The long press opens a ListDialog whose RecyclerView lays out only after the dialog is
        // shown, so the test waits for exactly one row bound at adapter position 0 before tapping
        // it.
        ListDialog menu = AppTestSupport.shown(ListDialog.class);
        AppTestSupport.waitFor("the menu", () -> menu.recyclerView.getChildCount() == 1
                && menu.recyclerView.getChildAdapterPosition(menu.recyclerView.getChildAt(0)) == 0);
        AppTestSupport.tap(menu.recyclerView.getChildAt(0));
    }

    @Test
    public void aContestsIntroShowsItsHtmlWithImagesFitToTheWidth() throws Exception {
        UserPrefs.getInstance().setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as a contest's detail (TagDetailActivity) hands over its introduction
        MyApplication.setWebContent("<p>活动规则</p><img src=\"" + server.baseUrl() + "img/3.png\">");
        Thread.sleep(850);
        LocalWebViewActivity.start(main);
        LocalWebViewActivity intro = AppTestSupport.launchNext(LocalWebViewActivity.class);
        assertEquals("活动简介", ((TextView) intro.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The intro is loaded through loadDataWithBaseURL, and its data must keep the rule text
        // and give images width="100%" so they fit the screen.
        String html = shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("活动规则") && html.contains("width=\"100%\""));
    }
}
