/*
 * Robolectric tests of the paid and rewarded flows reached from the "my" tab, run against the
 * local AppServer: membership, sign-in and gold coins, the feedback task, the deposit, real-name
 * checks and the photographer application. Each test logs in by SMS through myTab and drives
 * dialogs and activities with AppTestSupport. It then checks both what the screen or toast shows
 * and what the server stored, such as orders, coin counts and profile fields. Every purchase here
 * ends with a failure toast and leaves exactly one unpaid order on the server. Some accounts
 * already carry server state, such as a membership or a paid deposit, while others start with
 * default profiles.
 */
package com.garnorio.qvpai.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.vip.AliPayResultActivity;
import com.garnorio.qvpai.activity.vip.BalanceActivity;
import com.garnorio.qvpai.activity.webview.AliWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.dialog.DepositDialog;
import app.dialog.WithdrawAliDialog;
import com.garnorio.qvpai.widget.dialog.ChargeDialog;
import com.garnorio.qvpai.widget.dialog.SignDialog;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;
import app.dialog.VipDialog;
import app.util.UserPrefs;
import server.AppServer;

/** J28-J32 from the "my" tab: membership, gold coins and sign-in, deposit, real name, photographer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so server data never carries from one test to the
     * next.
     */
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        UserPrefs.getInstance().setPrivacyAgreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in by the SMS code and opens the "my" tab. */
    private View myTab(String mobile) {
        AppTestSupport.loginBySms(server, main, mobile);
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        // The tab's view comes from whichever attached fragment is a MyFragment. An AssertionError
        // is thrown if tapping the tab attached none.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garnorio.qvpai.fragment.MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    private static String screen(android.app.Activity a) {
        // Flattens every text in the window into one string through the list's toString, so a test
        // can look for a substring without knowing which view holds it.
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    private static String toast() {
        // String.valueOf gives "null" when no toast has been shown, so the startsWith and equals
        // checks below never meet a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j28SeededMemberSeesTheExpiry() {
        View my = myTab("13800000002");
        // The badge only shows once the membership has loaded, so tapping it earlier would not
        // open the balance screen.
        AppTestSupport.waitFor("the member badge", () -> my.findViewById(R.id.ivVip).isShown());
        AppTestSupport.tap(my.findViewById(R.id.ivVip));
        BalanceActivity balance = AppTestSupport.launchNext(BalanceActivity.class);
        AppTestSupport.waitFor("the membership", () -> screen(balance).contains("有效期至"));
        assertTrue(screen(balance).contains("去拍会员"));
        AppTestSupport.tap(balance.findViewById(R.id.tvLook));
        InviteFriendActivity invite = AppTestSupport.launchNext(InviteFriendActivity.class);
        // The invite count comes from the server's data for this account.
        AppTestSupport.waitFor("my invitations", () -> screen(invite).contains("2位"));
    }

    @Test
    public void j28BuyingCreatesAnUnpaidOrderAndTheReturnLinkShowsIt() {
        View buyer = myTab("13900000028");
        AppTestSupport.waitFor("the open-VIP button", () -> buyer.findViewById(R.id.ivOpenVip).isShown());
        AppTestSupport.tap(buyer.findViewById(R.id.ivOpenVip));
        VipDialog vip = (VipDialog) ShadowDialog.getLatestDialog();
        // The dialog's binding fields are read directly. The second plan's title appearing means
        // the prices have loaded, and its price must be 45.
        AppTestSupport.waitFor("the prices", () -> vip.binding.tvTitle2.getText().toString().equals("季卡"));
        assertEquals("45", vip.binding.tvPrice2.getText().toString());
        AppTestSupport.tap(vip.binding.tvBuy);
        // The payment step answers with a failure toast, and the server keeps the order as exactly
        // one unpaid membership order.
        AppTestSupport.waitFor("the payment's answer", () -> toast().startsWith("支付失败"));
        String uid = server.uidOfMobile("13900000028");
        assertEquals(Arrays.asList("membership unpaid"), server.ordersOf(uid));

        // the Alipay agreement return link, sent as a page's handleUrl does, reaches AliWebActivity
        // by its filter; the result screen asks the server
        main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("qupai://alipay?do=query&external_agreement_no=A1")));
        AppTestSupport.launchNext(AliWebActivity.class);
        AliPayResultActivity result = AppTestSupport.launchNext(AliPayResultActivity.class);
        AppTestSupport.waitFor("the order's state", () -> screen(result).contains("支付未完成，会员未开通"));
    }
    @Test
    public void j29SignInAddsTheDaysCoinsOnceAndATopUpIsNotPaid() {
        View my = myTab("13900000029");
        String uid = server.uidOfMobile("13900000029");
        AppTestSupport.waitFor("the sign button", () -> my.findViewById(R.id.ivSign).isShown());
        // Before the first tap the signed label is hidden, so the tap is what signs in.
        assertFalse(my.findViewById(R.id.tvSigned).isShown());
        AppTestSupport.tap(my.findViewById(R.id.ivSign));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDialog);
        AppTestSupport.waitFor("the signed state", () -> my.findViewById(R.id.tvSigned).isShown());
        // This toast uses a custom view, so its texts are read from that view rather than through
        // getTextOfLatestToast.
        assertTrue(AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("拍币+5"));
        // The server holds exactly the 5 coins of this sign-in. The failed top-up later must leave
        // this count unchanged.
        assertEquals(5, server.coinsOf(uid));
        SignDialog sign = (SignDialog) ShadowDialog.getLatestDialog();
        // More than three task rows means the dialog's task list has loaded.
        AppTestSupport.waitFor("the tasks", () -> sign.taskRecycler.getChildCount() > 3);
        sign.dismiss();

        AppTestSupport.tap(my.findViewById(R.id.iv_more));
        // The sixth item of the more dialog opens the balance screen, which must show the 5 coins
        // just earned.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item6));
        BalanceActivity balance = AppTestSupport.launchNext(BalanceActivity.class);
        AppTestSupport.waitFor("the balance", () -> ((TextView) balance.findViewById(R.id.tv_money)).getText().toString().equals("5"));
        AppTestSupport.tap(balance.findViewById(R.id.tvBuy));
        Dialog charge = ShadowDialog.getLatestDialog();
        assertTrue(charge instanceof ChargeDialog);
        // The first amount is preselected, so the commit label starts at 6 yuan before any tap.
        AppTestSupport.waitFor("the prices", () -> ((TextView) charge.findViewById(R.id.tvCommit)).getText().toString().equals("立即充值6元"));
        androidx.recyclerview.widget.RecyclerView amounts = charge.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the amounts", () -> AppTestSupport.texts(amounts).equals(Arrays.asList("6元", "30元", "98元")));
        // Tapping the second amount row switches the selection, and the commit label follows at
        // once: 30 yuan.
        AppTestSupport.tap(amounts.getChildAt(1));
        assertEquals("立即充值30元", ((TextView) charge.findViewById(R.id.tvCommit)).getText().toString());
        AppTestSupport.tap(charge.findViewById(R.id.tvCommit));
        AppTestSupport.waitFor("the payment's answer", () -> toast().startsWith("支付失败"));
        assertEquals(Arrays.asList("gold unpaid"), server.ordersOf(uid));
        // The top-up leaves only an unpaid gold order, and the coin count stays at 5.
        assertEquals(5, server.coinsOf(uid));
    }

    @Test
    public void j29FeedbackTaskIsStoredAndItsRewardClaimed() {
        View my = myTab("13900000030");
        String uid = server.uidOfMobile("13900000030");
        AppTestSupport.waitFor("the sign status", () -> my.findViewById(R.id.ivSign).isShown());
        AppTestSupport.tap(my.findViewById(R.id.ivSign));
        SignDialog sign = (SignDialog) ShadowDialog.getLatestDialog();
        // taskButton returns null until the row with this label is laid out, so polling it waits
        // for the tasks to load.
        AppTestSupport.waitFor("the feedback task", () -> taskButton(sign, "提意见") != null);
        AppTestSupport.tap(taskButton(sign, "提意见"));
        SignAdviceActivity advice = AppTestSupport.launchNext(SignAdviceActivity.class);
        androidx.recyclerview.widget.RecyclerView pictures = advice.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the add-picture tile", () -> pictures.getChildCount() == 1);
        AppTestSupport.tap(pictures.getChildAt(0));
        // Tapping the add-picture tile must start PhotoActivity; only the started intent is
        // checked, and the picker itself is never built.
        assertEquals(com.garnorio.qvpai.photo.PhotoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.tap(advice.findViewById(R.id.tv_next));
        // An empty text is refused on the screen itself with a toast.
        assertEquals("请填写内容", toast());
        ((EditText) advice.findViewById(R.id.et_content)).setText("希望能按城市筛选约拍");
        AppTestSupport.tap(advice.findViewById(R.id.tv_next));
        // The submission goes through a started service, which only runs when the test runs the
        // started services.
        AppTestSupport.runStartedServices();
        AppTestSupport.waitFor("the feedback stored", () -> "提交成功".equals(toast()));

        // The claim is checked against the count before it, so the test does not depend on how
        // many coins the account already had.
        int before = server.coinsOf(uid);
        // Showing the same dialog again reloads its tasks, and the feedback task now offers its
        // reward button.
        sign.show();
        AppTestSupport.waitFor("the reward", () -> taskButton(sign, "领取奖励") != null);
        AppTestSupport.tap(taskButton(sign, "领取奖励"));
        AppTestSupport.waitFor("the claim", () -> server.coinsOf(uid) == before + 3);

        // the gift pop-up the main screen raises on a GiftEvent
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.garnorio.qvpai.event.gift.GiftEvent(30, 3600));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof app.dialog.GiftReceiveDialog);
        AppTestSupport.tap(((app.dialog.GiftReceiveDialog) gift).getCommitView());
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拍币：30枚"));
    }

    /** The task row button of the sign dialog showing this text, or null. */
    private static View taskButton(SignDialog sign, String text) {
        // Only laid-out children are scanned, so a row scrolled out of view is not found.
        for (int i = 0; i < sign.taskRecycler.getChildCount(); i++) {
            TextView b = sign.taskRecycler.getChildAt(i).findViewById(R.id.tvCommit);
            if (text.equals(b.getText().toString())) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void j30NewDepositIsNotPaidAndAPaidOneIsWithdrawnToAlipay() {
        View my = myTab("13800000004");
        String uid = server.uidOfMobile("13800000004");
        // Waiting for the account's name means the profile has loaded, and with it the deposit
        // state that decides which screen the deposit button opens.
        AppTestSupport.waitFor("the profile", () -> "陈默".equals(((TextView) my.findViewById(R.id.tv_name)).getText().toString()));
        AppTestSupport.tap(my.findViewById(R.id.tvDeposit));
        DepositResultActivity result = AppTestSupport.launchNext(DepositResultActivity.class);
        AppTestSupport.waitFor("the deposit", () -> screen(result).contains("享受约拍流量扶持中"));
        // This account's paid deposit is 300.
        assertEquals("300", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        AppTestSupport.tap(result.findViewById(R.id.tvReturn));
        Dialog account = ShadowDialog.getLatestDialog();
        assertTrue(account instanceof WithdrawAliDialog);
        ((EditText) account.findViewById(R.id.etAccount)).setText("chenmo@alipay.example");
        AppTestSupport.tap(account.findViewById(R.id.tvCommit));
        // An Alipay account without a name is refused on the dialog itself, before anything is
        // sent.
        assertEquals("请填写支付宝姓名", toast());
        ((EditText) account.findViewById(R.id.etName)).setText("陈默");
        AppTestSupport.tap(account.findViewById(R.id.tvCommit));
        AppTestSupport.waitFor("the withdrawal", () -> screen(result).contains("撤销退回"));
        // After the withdrawal the server stores depositStatus as 3.
        assertEquals(3, server.profileOf(uid).get("depositStatus"));
    }

    @Test
    public void j30DepositOrderIsNotPaid() {
        View my = myTab("13900000032");
        String uid = server.uidOfMobile("13900000032");
        // A fresh account's default name ends with the number's last four digits, 0032 for
        // 13900000032.
        AppTestSupport.waitFor("the profile", () -> screen(main).contains("用户0032"));
        AppTestSupport.tap(my.findViewById(R.id.tvDeposit));
        DepositActivity deposit = AppTestSupport.launchNext(DepositActivity.class);
        AppTestSupport.waitFor("the pay button", () -> deposit.findViewById(R.id.ivPay).isShown());
        AppTestSupport.tap(deposit.findViewById(R.id.ivPay));
        // Without a paid deposit the button opens DepositActivity, whose pay dialog ends in the
        // same failed payment and one unpaid deposit order.
        AppTestSupport.tap(((DepositDialog) ShadowDialog.getLatestDialog()).getCommitView());
        AppTestSupport.waitFor("the payment's answer", () -> toast().startsWith("支付失败"));
        assertEquals(Arrays.asList("deposit unpaid"), server.ordersOf(uid));
    }

    @Test
    public void j31SmsAndIdNumberVerifyMeAndAWrongNumberIsRefused() {
        View my = myTab("13900000031");
        String uid = server.uidOfMobile("13900000031");
        AppTestSupport.waitFor("the profile", () -> screen(main).contains("用户0031"));
        AppTestSupport.tap(my.findViewById(R.id.tvVerify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RealNamePhoneDialog);
        ((EditText) dialog.findViewById(R.id.etName)).setText("王小明");
        ((EditText) dialog.findViewById(R.id.etCard)).setText("110101199003071234");
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("13900000031");
        // The code is sent to the number typed into the dialog, which here is the login number.
        AppTestSupport.tap(dialog.findViewById(R.id.tvSend));
        AppTestSupport.waitFor("the SMS", () -> server.smsCode("13900000031") != null);
        ((EditText) dialog.findViewById(R.id.etCode)).setText(server.smsCode("13900000031"));
        AppTestSupport.tap(dialog.findViewById(R.id.tvVerify));
        // The first ID number is refused and the server still stores identified as false.
        AppTestSupport.waitFor("the refusal", () -> "身份证号码有误".equals(toast()));
        assertEquals(false, server.profileOf(uid).get("identified"));

        ((EditText) dialog.findViewById(R.id.etCard)).setText("110101199003071233");
        AppTestSupport.tap(dialog.findViewById(R.id.tvVerify));
        AppTestSupport.waitFor("the verification", () -> "实名认证成功".equals(toast()));
        assertEquals(true, server.profileOf(uid).get("identified"));
        // The name badge switching to the verified drawable shows that the tab has taken up the
        // new state.
        AppTestSupport.waitFor("the badge", () -> shadowOf(my.findViewById(R.id.vName).getBackground())
                .getCreatedFromResId() == R.drawable.round_verify_name);
        AccountActivity account = accountScreen(my);
        AppTestSupport.waitFor("the verified row", () -> screen(account).contains("已认证"));
        AppTestSupport.tap(account.findViewById(R.id.rl_name));
        RealNameResultActivity done = AppTestSupport.launchNext(RealNameResultActivity.class);
        assertTrue(screen(done).contains("已认证成功"));
    }

    @Test
    public void j31MembersFaceCheckMeetsTheStandInsFailure() {
        View my = myTab("13800000005");
        String uid = server.uidOfMobile("13800000005");
        AppTestSupport.waitFor("the membership", () -> my.findViewById(R.id.ivVip).isShown());
        AccountActivity account = accountScreen(my);
        // The app's profile must be loaded before the real-name row is tapped, so that tap opens
        // RealNameActivity.
        AppTestSupport.waitFor("the profile", () -> com.garnorio.qvpai.MyApplication.getUserProfile() != null);
        AppTestSupport.tap(account.findViewById(R.id.rl_name));
        RealNameActivity realName = AppTestSupport.launchNext(RealNameActivity.class);
        AppTestSupport.waitFor("the ways", () -> realName.findViewById(R.id.ivPay).isShown());
        AppTestSupport.tap(realName.findViewById(R.id.ivPay));
        // The confirm dialog's commit opens the face check screen.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCommit));
        VerifyAliActivity face = AppTestSupport.launchNext(VerifyAliActivity.class);
        ((EditText) face.findViewById(R.id.etName)).setText("阿杰");
        ((EditText) face.findViewById(R.id.et_code)).setText("110101199003071233");
        AppTestSupport.tap(face.findViewById(R.id.llCommit));
        // The face check answers with failure, and the server still stores identified as false.
        AppTestSupport.waitFor("the face check's answer", () -> "认证失败".equals(toast()));
        assertEquals(false, server.profileOf(uid).get("identified"));
    }

    /** The account screen: drawer, settings, account. */
    private AccountActivity accountScreen(View my) {
        // The route runs from the more dialog's fifth item to settings, then from the settings'
        // second item to the account screen.
        AppTestSupport.tap(my.findViewById(R.id.iv_more));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item5));
        SettingActivity settings = AppTestSupport.launchNext(SettingActivity.class);
        AppTestSupport.tap(settings.findViewById(R.id.tv_item2));
        return AppTestSupport.launchNext(AccountActivity.class);
    }

    @Test
    public void j32ApplicationShowsTheConditionsAndIsThenInReview() {
        View my = myTab("13800000004");
        AppTestSupport.waitFor("the profile", () -> "陈默".equals(((TextView) my.findViewById(R.id.tv_name)).getText().toString()));
        AccountActivity account = accountScreen(my);
        AppTestSupport.waitFor("the account rows", () -> screen(account).contains("已认证"));
        AppTestSupport.tap(account.findViewById(R.id.rlCamera));
        ApplyPhotographerActivity apply = AppTestSupport.launchNext(ApplyPhotographerActivity.class);
        AppTestSupport.waitFor("the conditions", () -> shadowOf(((android.widget.ImageView) apply
                .findViewById(R.id.iv_opus_recommend)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_right_white);
        AppTestSupport.tap(apply.findViewById(R.id.llBottom));
        AppTestSupport.launchNext(ApplySuccessActivity.class);
        // The application stores one title entry with status 2 on the server.
        assertEquals("[{status=2}]", String.valueOf(server.profileOf(server.uidOfMobile("13800000004")).get("titles")));
        // The tap sits inside the polled condition, so every poll taps the row again until the
        // refreshed profile makes it answer with the in-review toast.
        AppTestSupport.waitFor("the profile's title state", () -> {
            AppTestSupport.tap(account.findViewById(R.id.rlCamera));
            return "正在审核中".equals(toast());
        });
    }
}
