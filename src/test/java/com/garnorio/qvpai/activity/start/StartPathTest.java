/*
 * Drives the app's start path under Robolectric against an AppServer that is started before and
 * stopped after every test. It covers a first launch of StartActivity with the consent dialogs and
 * the hand-off to MainActivity, and a later start that restores a login from the database. It also
 * checks the main screen's tab guard and its update dialog. Dialogs are read through
 * ShadowDialog's latest dialog, so the order of taps and launches within a test matters. Where a
 * test imitates a new process, it sets or clears UserPrefs, LoginSession and the DatabaseManager
 * statics directly.
 */
package com.garnorio.qvpai.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.login.PunishActivity;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseManager;
import app.dialog.CheckVersionDialog;
import app.dialog.LoginDialog;
import app.dialog.PrivacyDialog;
import app.dialog.PrivacyNextDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import server.AppServer;

/** J01-J04: the start path from the launcher to the main screen, and the SMS login. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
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
    public void firstRunAsksForConsentThenOpensTheYuePaiTabWithTheServersPosts() {
        // setup() runs create, start and resume, so on a first run, with no consent stored, the
        // privacy dialog is already up when it returns.
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        // Both buttons, decline and agree, must be among the texts shown in the dialog's window.
        assertTrue(AppTestSupport.texts(privacy.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("不同意", "同意")));

        // Agreeing must store the consent before anything else is checked, and MainActivity is
        // then expected as the next started activity.
        AppTestSupport.tap(((PrivacyDialog) privacy).getCommitView());
        assertTrue(UserPrefs.getInstance().isPrivacyAgreed());
        MainActivity main = AppTestSupport.launchNext(MainActivity.class);
        YuePaiFragment yuePai = null;
        // Every fragment of the main screen is scanned, and the last YuePaiFragment found is kept;
        // after a first start it must be the tab that is not hidden.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                yuePai = (YuePaiFragment) f;
            }
        }
        assertTrue(yuePai != null && !yuePai.isHidden());
        RecyclerView list = yuePai.getView().findViewById(R.id.recyclerView);
        // Posts arrive from the server asynchronously, so the test polls until the adapter holds
        // at least four items instead of asserting at once.
        AppTestSupport.waitFor("the yue-pai list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // a post's texts lie in the part of its item that the list shows
        android.widget.TextView content = list.getChildAt(0).findViewById(R.id.tvContent);
        // getGlobalVisibleRect returns false when the view is wholly clipped, so this checks that
        // the first row's content text is both filled and actually on screen.
        assertTrue(content.length() > 0 && content.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void decliningShowsTheSecondConsentDialog() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Tapping cancel on the first dialog must put the follow-up dialog on top without storing
        // consent.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyNextDialog);
        assertFalse(UserPrefs.getInstance().isPrivacyAgreed());
    }

    @Test
    public void laterRunRestoresTheLoginAndShowsANewPunishmentOnce() {
        Robolectric.buildActivity(StartActivity.class).setup();
        AppTestSupport.tap(((PrivacyDialog) ShadowDialog.getLatestDialog()).getCommitView());
        MainActivity main = AppTestSupport.launchNext(MainActivity.class);
        AppTestSupport.loginBySms(server, main, "13800138000");
        // The punishment is added only after the login is saved, so only the next start can see it
        // as new.
        server.addPunish(server.uidOfMobile("13800138000"), 1, 3, 1, "test warning");
        // a new process: the login is only in the database
        LoginSession.getInstance().setLoginBean(null);

        Robolectric.buildActivity(StartActivity.class).setup();
        // StartActivity restores the login from the database asynchronously, hence the wait.
        AppTestSupport.waitFor("the saved login", () -> LoginSession.getInstance().isLogin());
        PunishActivity punish = AppTestSupport.launchNext(PunishActivity.class);
        // The punishment screen must show the message text given to the server.
        assertTrue(AppTestSupport.texts(punish.getWindow().getDecorView()).toString().contains("test warning"));

        // the same punishment is not shown on the next start
        Robolectric.buildActivity(StartActivity.class).setup();
        // The third start is expected to open MainActivity next, not the punishment screen a
        // second time.
        AppTestSupport.launchNext(MainActivity.class);
    }

    @Test
    public void anUpdateFromAVersion2DatabaseKeepsTheSavedLogin() {
        // Setting the consent directly skips the dialogs, so MainActivity can be built on its own.
        UserPrefs.getInstance().setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.loginBySms(server, main, "13800138000");
        // the database as version 2 left it: PlatformsThirdBean without pid
        Database db = DatabaseManager.getDatabase().getDatabase();
        // The table is rebuilt in its version 2 shape and SQLite's user_version is set to 2, so
        // the next open of the database sees an older schema and must upgrade it.
        db.execSQL("DROP TABLE PlatformsThirdBean");
        db.execSQL("CREATE TABLE PlatformsThirdBean (Id INTEGER PRIMARY KEY AUTOINCREMENT, nickname TEXT, type INTEGER NOT NULL)");
        db.execSQL("PRAGMA user_version = 2");
        // a new process of the updated app
        DatabaseManager.database = null;
        // Dropping the static database handles and the in-memory login leaves the next start to
        // open the file anew, as a fresh process would.
        DatabaseManager.daoSession = null;
        LoginSession.getInstance().setLoginBean(null);

        Robolectric.buildActivity(StartActivity.class).setup();
        // The test passes only if the upgrade kept the saved login readable.
        AppTestSupport.waitFor("the saved login", () -> LoginSession.getInstance().isLogin());
    }

    @Test
    public void tabsNeedALoginForMyAndANewerVersionShowsTheUpdateDialog() {
        UserPrefs.getInstance().setPrivacyAgreed();
        // The server reports version code 1050 as the latest, which the main screen's check must
        // treat as newer and answer with CheckVersionDialog.
        server.setLatestVersion(1050, "1.0.5", "new things");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor("the version dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        ShadowDialog.getLatestDialog().dismiss();

        AppTestSupport.tap(main.findViewById(R.id.tv_home));
        // The home tab is index 0.
        assertEquals(0, main.currentTabIndex);
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        // Tapping "my" while logged out opens the login dialog and leaves the current tab at 0.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals(0, main.currentTabIndex);
        ShadowDialog.getLatestDialog().dismiss();

        AppTestSupport.loginBySms(server, main, "13900139000");
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        // After the SMS login the same tap switches to index 3.
        assertEquals(3, main.currentTabIndex);
        // the own profile comes back from the server onto the "my" tab
        String nickname = String.valueOf(server.profileOf(server.uidOfMobile("13900139000")).get("nickname"));
        AppTestSupport.waitFor("the own profile", () -> AppTestSupport.texts(main.getWindow().getDecorView()).contains(nickname));
    }
}
