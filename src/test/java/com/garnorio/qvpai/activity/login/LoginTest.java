/*
 * Drives the app's login dialog through Robolectric against a local test server that is started
 * fresh for each test and stopped afterwards. The first test walks the SMS path in order: a
 * third-party attempt, a rejected phone number, a wrong code built from the server's real one, and
 * then the correct code. It then checks the session, the saved token and the stored login row. The
 * second test marks an account as needing a face check on the server, logs in by SMS, and checks
 * that failing the check and backing out ends the session.
 */
package com.garnorio.qvpai.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.DatabaseManager;
import app.dialog.LoginDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import com.garnorio.qvpai.entity.login.LoginEntity;
import server.AppServer;

/** J04: the login gate's SMS login, a wrong code, a third-party try, and the face check. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the main activity is built below, and tearDown stops
        // it after each test.
        server = AppTestSupport.startServer();
        UserPrefs.getInstance().setPrivacyAgreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWrongCodeShowsTheServersErrorThenTheRightOneLogsInAndIsSaved() throws Exception {
        // Tapping publish while logged out is expected to open the login dialog, which is then
        // taken as the latest dialog.
        AppTestSupport.tap(main.findViewById(R.id.imv_publish));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        ((CheckBox) login.findViewById(com.lihang.R.id.checkbox)).setChecked(true);
        // no WeChat here: the third-party way answers failed and the SMS login stays
        AppTestSupport.tap(login.findViewById(R.id.iv_wx));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // a wrong number is refused and Next stays for the corrected one
        ((EditText) login.findViewById(R.id.et_content)).setText("123");
        // "123" fails the phone-number check, so the toast holds the error and Next must still be
        // shown for a second try.
        AppTestSupport.tap(login.findViewById(R.id.iv_next));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.iv_next).isShown());
        ((EditText) login.findViewById(R.id.et_content)).setText("13500135000");
        AppTestSupport.tap(login.findViewById(R.id.iv_next));
        // The code field only appears after the server accepts the number, so the test polls for
        // it instead of asserting at once.
        AppTestSupport.waitFor("the SMS code", () -> login.findViewById(R.id.et_code).isShown());
        // The server records the code it sent for each number, so the test can read it without any
        // real SMS.
        String code = server.smsCode("13500135000");
        // Only the first digit changes, so the wrong code keeps the right length: "482913" becomes
        // "182913", and "173004" becomes "273004".
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        // No submit tap follows setText, so filling the code field is what sends it; the server's
        // error text is expected verbatim.
        AppTestSupport.waitFor("the error", () -> "登录失败：验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginSession.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        AppTestSupport.waitFor("the login", () -> LoginSession.getInstance().isLogin());
        String uid = server.uidOfMobile("13500135000");
        assertEquals(uid, LoginSession.getInstance().getUid());
        assertEquals(LoginSession.getInstance().getToken(), UserPrefs.getInstance().getUserToken());
        // Exactly one row after a failed and a successful attempt shows that the wrong code stored
        // nothing.
        List<LoginEntity> rows = DatabaseManager.getDaoSession().getLoginEntityDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(uid, String.valueOf(rows.get(0).getUid()));
        assertTrue(rows.get(0).isNew());
        // A successful login is expected to close the dialog.
        assertFalse(login.isShowing());
    }

    @Test
    public void anAccountThatNeedsAFaceCheckIsLoggedOutWhenTheCheckFails() throws Exception {
        // The face-check flag must be set on the server before loginBySms, so the login that
        // follows sees it.
        server.requireFaceLogin(server.uidOfMobile("13800000001"));
        AppTestSupport.loginBySms(server, main, "13800000001");
        FaceLoginActivity face = AppTestSupport.launchNext(FaceLoginActivity.class);
        // The verify tap sits inside the polled condition, so it repeats until the failure toast
        // shows instead of being tried once.
        AppTestSupport.waitFor("the face check", () -> {
            AppTestSupport.tap(face.findViewById(R.id.tvVerify));
            return "认证失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // Backing out of the failed check must both end the session and finish the screen.
        face.onBackPressed();
        assertFalse(LoginSession.getInstance().isLogin());
        assertTrue(face.isFinishing());
    }
}
