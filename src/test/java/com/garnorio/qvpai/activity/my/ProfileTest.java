/*
 * Robolectric tests of the own "my" tab and of other users' pages against the local AppServer.
 * They cover the profile counts, following someone from a fan's page and setting the banner
 * through the photo picker and upload service. They also check the sign-in label, which screens
 * the tab's buttons open, the refused Weibo binding and the fan, follow and like lists. The main
 * screen's controller is kept so the test can pause and resume it, which makes the tab reload its
 * counts. Most taps go through a local helper that sleeps past the app's double-tap guard before
 * clicking. The app-wide selected-photo list is cleared after each test.
 */
package com.garnorio.qvpai.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.dialog.MyMoreDialog;
import app.dialog.PhotoPickDialog;
import app.dialog.ShareDialog;
import app.dialog.VipDialog;
import com.garnorio.qvpai.widget.dialog.SignDialog;
import app.util.UserPrefs;
import server.AppServer;

/** J16 profiles and J18 follows, fans and likes, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Gives each test its own folder for the banner image, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;
    /**
     * Kept so the main screen can be paused and resumed after another page is destroyed.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        UserPrefs.getInstance().setPrivacyAgreed();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        // The selected-photo list belongs to the application, so it is cleared here to keep one
        // test's picked image out of the next one.
        MyApplication.getSelectedPhotos().clear();
        server.stop();
    }

    /** A tap after the app's double-tap guard. */
    private static void tap(View view) throws InterruptedException {
        // Every tap through this helper costs 850 ms. performClick returns true only when a click
        // listener handled the click, so a view without one fails the test.
        Thread.sleep(850);
        assertTrue(view.performClick());
    }

    private View openMyTab(String mobile) {
        AppTestSupport.loginBySms(server, main, mobile);
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                View tab = f.getView();
                // A non-empty name means the own profile has loaded, so callers can assert counts
                // straight away.
                AppTestSupport.waitFor("the own page", () ->
                        ((TextView) tab.findViewById(R.id.tv_name)).getText().length() > 0);
                return tab;
            }
        }
        throw new AssertionError("no my tab");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void followsAFanFromHisPageAndSetsTheBanner() throws Exception {
        View tab = openMyTab("13800000001");
        String me = server.uidOfMobile("13800000001");
        String su = server.uidOfMobile("13800000003");
        assertEquals("林小鹿", text(tab, R.id.tv_name));
        // The own page starts with 2 and 0 in these count views; the second one becomes 1 after
        // the follow below.
        assertEquals("2", text(tab, R.id.tv_item3));
        assertEquals("0", text(tab, R.id.tv_item2));

        // another user's page: his name and counts, follow
        tap(tab.findViewById(R.id.ll_fan));
        MyFanActivity fans = AppTestSupport.launchNext(MyFanActivity.class);
        tap(row(fans, "苏苏化妆"));
        // The controller is kept, unlike with launchNext, so the page can be destroyed before the
        // tab is refreshed.
        ActivityController<MyActivity> pageController = launchController(MyActivity.class);
        View page = pageController.get().getWindow().getDecorView();
        AppTestSupport.waitFor("his page", () -> "苏苏化妆".equals(text(page, R.id.tv_name)));
        assertEquals("作品 " + server.workCountOf(su), text(page, R.id.tv_opus));
        assertEquals("关注", text(page, R.id.iv_follow));
        // Another user's page hides the order and Weibo buttons that the own page shows.
        assertFalse(page.findViewById(R.id.tvOrder).isShown() || page.findViewById(R.id.tvSina).isShown());
        tap(page.findViewById(R.id.ivDot));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(page.findViewById(R.id.iv_follow));
        AppTestSupport.waitFor("the followed state", () -> "取关".equals(text(page, R.id.iv_follow)));
        assertTrue(server.isFollowing(me, su));
        // The followed user's profile now stores one fan.
        assertEquals(1, server.profileOf(su).get("fans"));
        // Destroying the page and then pausing and resuming the main screen makes the tab reload,
        // and its follow count becomes 1.
        pageController.pause().stop().destroy();
        mainController.pause().resume();
        AppTestSupport.waitFor("one follow on the my tab", () -> "1".equals(text(tab, R.id.tv_item2)));

        // the banner: the pick dialog, the picker's answer, UploadService type 4
        tap(tab.findViewById(R.id.view_banner));
        Dialog pick = ShadowDialog.getLatestDialog();
        assertTrue(pick instanceof PhotoPickDialog);
        AppTestSupport.tap(pick.findViewById(R.id.ll_item1));
        // The picker is started for a result, so its intent is captured here and answered below
        // instead of being launched.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File image = folder.newFile("banner.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 80 by 40 PNG is written so that the upload has an actual image file to send.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked path goes into the shared selected-photo list, and the result is delivered
        // with no data, so the app reads the image from that list.
        MyApplication.getSelectedPhotos().add(image.getPath());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, null);
        AppTestSupport.runStartedServices();
        AppTestSupport.waitFor("the banner saved", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the banner as a map whose "url" must point at a file it received.
        String banner = String.valueOf(((Map<?, ?>) server.profileOf(me).get("banner")).get("url"));
        assertNotNull(server.uploaded(banner));

        // the sign-in entry: signed today, the signed label instead of the button, the sign dialog
        tap(tab.findViewById(R.id.ivSign));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDialog);
        AppTestSupport.waitFor("the signed label", () -> tab.findViewById(R.id.tvSigned).getVisibility() == View.VISIBLE);
        // Once signed in, the sign button is removed from the layout (GONE), not only hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.ivSign).getVisibility());
    }

    @Test
    public void theOwnPagesButtonsOpenTheirScreens() throws Exception {
        View tab = openMyTab("13800000004");
        tap(tab.findViewById(R.id.tvOrder));
        AppTestSupport.launchNext(com.garnorio.qvpai.activity.order.OrderListActivity.class);
        tap(tab.findViewById(R.id.ivInvite));
        AppTestSupport.launchNext(InviteFriendActivity.class);
        tap(tab.findViewById(R.id.tvDeposit));
        AppTestSupport.launchNext(com.garnorio.qvpai.activity.my.DepositResultActivity.class); // 陈默 has paid his deposit
        AppTestSupport.waitFor("the VIP button", () -> tab.findViewById(R.id.ivOpenVip).isShown());
        tap(tab.findViewById(R.id.ivOpenVip));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog);
        tap(tab.findViewById(R.id.tvVerify)); // 陈默 has his real name: no real-name dialog
        assertSame(vip, ShadowDialog.getLatestDialog());
        tap(tab.findViewById(R.id.iv_more));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyMoreDialog);
    }

    @Test
    public void bindingWeiboWithoutTheWeiboAppIsRefused() throws Exception {
        View tab = openMyTab("13800000002");
        tap(tab.findViewById(R.id.tvSina));
        AppTestSupport.waitFor("the hint", () -> "请先安装微博".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsFansAndLikesFollowsBackAndUnfollows() throws Exception {
        View tab = openMyTab("13800000001");
        String me = server.uidOfMobile("13800000001");
        String jie = server.uidOfMobile("13800000002");

        tap(tab.findViewById(R.id.ll_fan));
        MyFanActivity fans = AppTestSupport.launchNext(MyFanActivity.class);
        assertNotNull(row(fans, "苏苏化妆"));
        // texts returns a list, so contains matches whole texts only; the plain follow label does
        // not match the followed label.
        assertTrue(AppTestSupport.texts(row(fans, "阿杰摄影")).contains("关注"));
        // The shared tap is used here, so no 850 ms guard wait is added before this click.
        AppTestSupport.tap(row(fans, "阿杰摄影").findViewById(R.id.tv_follow));
        AppTestSupport.waitFor("the follow-back", () ->
                AppTestSupport.texts(row(fans, "阿杰摄影")).contains("已关注"));
        assertTrue(server.isFollowing(me, jie));

        tap(tab.findViewById(R.id.ll_follow));
        MyFollowActivity follows = AppTestSupport.launchNext(MyFollowActivity.class);
        assertTrue(AppTestSupport.texts(row(follows, "阿杰摄影")).contains("已关注"));
        AppTestSupport.tap(row(follows, "阿杰摄影").findViewById(R.id.tv_follow));
        AppTestSupport.waitFor("the unfollow", () ->
                AppTestSupport.texts(row(follows, "阿杰摄影")).contains("关注"));
        assertFalse(server.isFollowing(me, jie));

        tap(tab.findViewById(R.id.ll_zan));
        MyZanActivity likes = AppTestSupport.launchNext(MyZanActivity.class);
        assertTrue(AppTestSupport.texts(row(likes, "苏苏化妆")).contains("赞了你的作品"));
    }

    /** Waits for the app to start an activity of this type and builds it, keeping its controller. */
    private static <T extends Activity> ActivityController<T> launchController(Class<T> type) {
        // A one-element array lets the polled lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(type.getSimpleName(), () -> {
            Intent next;
            // Started intents are taken off the queue one by one, and those of other types are
            // thrown away. A later search cannot see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The activity is built from the app's own intent and its setup lifecycle is run, so its
        // extras reach it as in the app.
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    private static View row(Activity screen, String name) {
        // Only the list's laid-out children are searched, so the named row must appear without
        // scrolling.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        AppTestSupport.waitFor(name + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.texts(list.getChildAt(i)).contains(name)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
