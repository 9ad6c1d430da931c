/*
 * Robolectric tests of the account and security screens against the local AppServer, each starting
 * from a MainActivity that is built after privacy consent is stored. The first test walks
 * settings, then safety, then the account screen. It checks the bound-phone row, the WeChat
 * install toast and the binding of a WeChat id through BindWxDialog, confirming the id with a
 * freshly built screen. It then resets the password with the SMS code the server recorded. The
 * second test binds a new phone number, first with a wrong code and then with the right one.
 */
package com.garnorio.qvpai.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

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

import app.dialog.ForgetPasswordDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import server.AppServer;
import ui.bind.BindWxDialog;

/** J33: account and security from the settings: the account's state, WeChat id, password, phone binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Stored before MainActivity is built, so its setup already sees the agreement.
        UserPrefs.getInstance().setPrivacyAgreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a TextView's current text by id; the cast fails if the id names another view type.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountStoresTheWechatIdAndResetsThePassword() throws Exception {
        AppTestSupport.loginBySms(server, main, "13600136000");
        SettingActivity settings = SettingActivityTest.openSettings(main);
        // Safety is opened from the settings screen and only consumed here; the account row is
        // then tapped on the same settings screen, not on the safety screen.
        AppTestSupport.tap(settings.findViewById(R.id.tv_item3));
        AppTestSupport.launchNext(SafetyActivity.class);
        AppTestSupport.tap(settings.findViewById(R.id.tv_item2));
        AccountActivity account = AppTestSupport.launchNext(AccountActivity.class);
        // The WeChat row changing to its unbound label is taken as the sign that the account data
        // has arrived, so the other rows are asserted only afterwards.
        AppTestSupport.waitFor("the account", () -> "未绑定".equals(text(account, R.id.tv_my_wx)));
        // The bound phone is shown masked, with the middle four digits replaced: 13600136000
        // becomes 136****6000.
        assertEquals("已绑定136****6000", text(account, R.id.tv_phone));
        assertEquals("点击缴纳", text(account, R.id.tvDeposit));
        assertEquals("点击绑定", text(account, R.id.tvAli));
        // binding a third party answers failed here
        AppTestSupport.tap(account.findViewById(R.id.rl_wx));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        AppTestSupport.tap(account.findViewById(R.id.rlMyWx));
        Dialog wx = ShadowDialog.getLatestDialog();
        assertTrue(wx instanceof BindWxDialog);
        ((EditText) wx.findViewById(R.id.edit_text)).setText("wx_lin");
        AppTestSupport.tap(wx.findViewById(R.id.tv_commit));
        AppTestSupport.waitFor("the WeChat id", () -> "已绑定wx_lin".equals(text(account, R.id.tv_my_wx)));
        // the server answers it back on the next visit
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AppTestSupport.waitFor("the stored WeChat id", () -> "已绑定wx_lin".equals(text(again, R.id.tv_my_wx)));

        AppTestSupport.tap(account.findViewById(R.id.rl_password));
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof ForgetPasswordDialog);
        // No send button is tapped, so the code request follows from opening the password dialog;
        // the server keeps the latest code per number.
        AppTestSupport.waitFor("the SMS code", () -> server.smsCode("13600136000") != null);
        ((EditText) password.findViewById(R.id.et_code)).setText(server.smsCode("13600136000"));
        ((EditText) password.findViewById(R.id.et_phone_pass)).setText("abc12345");
        AppTestSupport.tap(password.findViewById(R.id.iv_next));
        AppTestSupport.waitFor("the new password", () -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // a changed password logs out
        assertFalse(LoginSession.getInstance().isLogin());
    }

    @Test
    public void bindsANewPhoneByItsCodeAndAWrongCodeShowsTheError() throws Exception {
        AppTestSupport.loginBySms(server, main, "13600136001");
        MobileBindActivity bind = Robolectric.buildActivity(MobileBindActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13600136002");
        AppTestSupport.tap(bind.findViewById(R.id.tv_code));
        AppTestSupport.waitFor("the SMS code", () -> server.smsCode("13600136002") != null);
        String code = server.smsCode("13600136002");
        ((EditText) bind.findViewById(R.id.et_code)).setText("x" + code);
        AppTestSupport.tap(bind.findViewById(R.id.tv_commit));
        AppTestSupport.waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        AppTestSupport.tap(bind.findViewById(R.id.tv_commit));
        AppTestSupport.waitFor("the binding", () -> "13600136002".equals(LoginSession.getInstance().getMobile()));
        // After binding, the session's uid is the one the server holds for the new number.
        assertEquals(server.uidOfMobile("13600136002"), LoginSession.getInstance().getUid());
        // The bind screen closes itself on success.
        assertTrue(bind.isFinishing());
    }
}
