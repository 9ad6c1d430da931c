/*
 * Drives the app's settings flows end to end under Robolectric, against a local AppServer that
 * setUp starts and tearDown stops. setUp records the privacy agreement before it builds
 * MainActivity. Each test first logs in by SMS. It then reaches the "more" drawer through
 * openMore, which taps the "my" tab, waits until the profile shows the logged-in username, and
 * taps the more button. From the drawer the tests check which screens the items start, cache
 * clearing, the members-only switch, logout with cancel and then confirm, and deregistering
 * followed by a fresh login with the same phone.
 */
package com.garnorio.qvpai.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.login.LoginoutActivity;
import com.garnorio.qvpai.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DatabaseManager;
import app.dialog.DeregisterDialog;
import app.dialog.LogoutDialog;
import app.dialog.MyMoreDialog;
import app.dialog.PublishLimitDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import server.AppServer;

/** J34: the "more" drawer, the settings, about, logout and deregistering. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Tests also query this server directly to check what the app sent, such as a phone's uid
     * after deregistering.
     */
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Recorded before MainActivity is built, so the agreement is already stored when the
        // activity starts.
        UserPrefs.getInstance().setPrivacyAgreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The "my" tab's "more" button opens the drawer, whose settings item opens the settings. */
    static SettingActivity openSettings(MainActivity main) throws InterruptedException {
        // Needs a logged-in session, because openMore waits for the username in the profile.
        // tv_item5 is the drawer item that starts SettingActivity, and launchNext builds it.
        MyMoreDialog more = openMore(main);
        AppTestSupport.tap(more.findViewById(R.id.tv_item5));
        return AppTestSupport.launchNext(SettingActivity.class);
    }

    /**
     * Taps the "my" tab, finds its MyFragment, and waits until the fragment's texts include the
     * session's username, so the tap on the more button comes only after this user's profile has
     * loaded. It then checks that the newest dialog is a MyMoreDialog and returns it.
     */
    private static MyMoreDialog openMore(MainActivity main) throws InterruptedException {
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        // Keeps the last MyFragment among the activity's fragments; if there is none, my stays
        // null.
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        // Copied into a local that is never reassigned, because the lambda below can capture only
        // effectively final variables and my is assigned in the loop.
        MyFragment tab = my;
        String name = LoginSession.getInstance().getUsername();
        AppTestSupport.waitFor("the own profile", () -> AppTestSupport.texts(tab.getView()).contains(name));
        AppTestSupport.tap(tab.getView().findViewById(R.id.iv_more));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyMoreDialog);
        return (MyMoreDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theDrawerOpensItsScreensTheSettingsClearTheCacheAndLogoutLeavesTheAppLoggedOut() throws Exception {
        AppTestSupport.loginBySms(server, main, "13400134000");
        MyMoreDialog more = openMore(main);
        List<String> opened = new ArrayList<>();
        // Robolectric only records each activity an item starts, and getNextStartedActivity takes
        // it off that record, so opened gets one short class name per item in tap order. tv_item3
        // and tv_item5 are not in the loop; tv_item5 is tapped below to open the settings.
        for (int id : new int[]{R.id.tv_item1, R.id.tv_item2, R.id.tv_item4, R.id.tv_item6, R.id.tv_item7,
                R.id.tv_item8, R.id.tv_item9}) {
            AppTestSupport.tap(more.findViewById(id));
            opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".activity.my.MyDraftActivity", ".activity.my.MyFollowActivity",
                ".activity.my.MyCollectionActivity", ".activity.vip.BalanceActivity", ".activity.my.ContactUsActivity",
                ".activity.order.OrderListActivity", ".activity.order.MerchantCenterActivity"), opened);
        // Sets ContactUsActivity up on its own; the test fails if its lifecycle up to resumed
        // throws.
        Robolectric.buildActivity(ContactUsActivity.class).setup();

        AppTestSupport.tap(more.findViewById(R.id.tv_item5));
        SettingActivity settings = AppTestSupport.launchNext(SettingActivity.class);
        TextView cache = settings.findViewById(R.id.tv_cache);
        // The cache size text fills in later, so the test waits for it before writing the file.
        AppTestSupport.waitFor("the cache size", () -> cache.getText().length() > 0);
        // A 4096-byte file is written after the size has been shown, so the clear has something to
        // delete and the test can check that it is gone.
        File cached = new File(settings.getCacheDir(), "a.bin");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        AppTestSupport.tap(settings.findViewById(R.id.tv_item8));
        AppTestSupport.waitFor("the cleared cache", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the size text must read "0" and the written file must no longer
        // exist.
        assertEquals("0", cache.getText().toString());
        assertFalse(cached.exists());

        // the read-receipt switch is the members': a non-member is offered the membership
        AppTestSupport.waitFor("the member settings", () -> settings.findViewById(R.id.switchButton).isEnabled());
        // A single ACTION_DOWN at (1,1) is dispatched rather than a tap, and that alone is
        // expected to open PublishLimitDialog for this account.
        settings.findViewById(R.id.switchButton).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PublishLimitDialog);
        // Dismissed so it does not stay over the settings screen during the taps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // Each item starts its screen, which launchNext builds; the settings activity stays the
        // one whose items are tapped next.
        AppTestSupport.tap(settings.findViewById(R.id.tv_item4));
        AppTestSupport.launchNext(NotificationManagerActivity.class);
        AppTestSupport.tap(settings.findViewById(R.id.tv_item6));
        AppTestSupport.launchNext(AdviceActivity.class);
        AppTestSupport.tap(settings.findViewById(R.id.tv_item7));
        AboutUsActivity about = AppTestSupport.launchNext(AboutUsActivity.class);
        assertEquals("version 1.6.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // cancelling the logout keeps the settings open and the user logged in
        AppTestSupport.tap(settings.findViewById(R.id.tv_item9));
        AppTestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Idling the main looper after the negative button runs any work it posted before the
        // checks that the settings are still open and the session is kept.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
        assertTrue(LoginSession.getInstance().isLogin());
        AppTestSupport.tap(settings.findViewById(R.id.tv_item9));
        // On the positive button the session ends. The stored token must be empty, no LoginEntity
        // rows may remain, and MainActivity is started again with currentTabIndex 1.
        AppTestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the logout", () -> !LoginSession.getInstance().isLogin());
        assertEquals("", UserPrefs.getInstance().getUserToken());
        assertEquals(0, DatabaseManager.getDaoSession().getLoginEntityDao().count());
        MainActivity back = AppTestSupport.launchNext(MainActivity.class);
        assertEquals(1, back.currentTabIndex);
    }

    @Test
    public void deregisteringRemovesTheAccountSoThePhoneLogsInAsNew() throws Exception {
        AppTestSupport.loginBySms(server, main, "13400134001");
        // Saved so that the later login with the same phone can be checked to get a different uid.
        String uid = server.uidOfMobile("13400134001");
        SettingActivity settings = openSettings(main);
        AppTestSupport.tap(settings.findViewById(R.id.tv_item7));
        AboutUsActivity about = AppTestSupport.launchNext(AboutUsActivity.class);
        // The about screen's tvLogout opens LogoutDialog, and tapping its cancel button is what
        // starts LoginoutActivity here.
        AppTestSupport.tap(about.findViewById(R.id.tvLogout));
        AppTestSupport.tap(((LogoutDialog) ShadowDialog.getLatestDialog()).getCancelButton());
        LoginoutActivity loginout = AppTestSupport.launchNext(LoginoutActivity.class);
        // The image opens DeregisterDialog, and tapping its cancel view leads to the deregistering
        // that the next line waits for.
        AppTestSupport.tap(loginout.findViewById(R.id.iv_image));
        AppTestSupport.tap(((DeregisterDialog) ShadowDialog.getLatestDialog()).getCancelView());
        AppTestSupport.waitFor("the deregistering", () -> !LoginSession.getInstance().isLogin());
        // Afterwards the server maps no uid to the phone, and MainActivity comes back with
        // currentTabIndex 0, not the 1 seen after logout.
        assertNull(server.uidOfMobile("13400134001"));
        MainActivity back = AppTestSupport.launchNext(MainActivity.class);
        assertEquals(0, back.currentTabIndex);

        // Logging in again with the same phone must give a login bean marked new and a uid that
        // differs from the saved one.
        AppTestSupport.loginBySms(server, back, "13400134001");
        assertTrue(LoginSession.getInstance().getLoginBean().isNew());
        assertFalse(uid.equals(LoginSession.getInstance().getUid()));
    }
}
