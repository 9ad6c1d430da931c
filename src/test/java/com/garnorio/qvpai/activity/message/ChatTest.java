/*
 * Covers chat features against a local server started for each test. The tests check that IM login
 * follows the app's login and logout, that the unread badge shows, that a one-to-one chat sends
 * text and a place, that a chat can be unlocked with coins, and that a group can be renamed from
 * its settings. Most tests begin with login, which goes through the login dialog from the message
 * tab and waits until both the session and the pre-publish info are present. openProfile builds a
 * user's profile screen directly by uid, and chats are started from there. call runs API requests
 * on a separate thread to set up or read server state that the UI does not show.
 */
package com.garnorio.qvpai.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.group.GroupDetailActivity;
import com.garnorio.qvpai.activity.my.MyActivity;
import com.garnorio.qvpai.activity.start.MainFlutterActivity;
import com.garnorio.qvpai.widget.dialog.YueUnlockDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.FutureTask;

import api.ChatApi;
import api.GroupApi;
import api.MembershipApi;
import app.database.LocalDataHelper;
import app.dialog.ChangeNameDialog;
import app.dialog.LoginDialog;
import app.util.ChatHelper;
import app.util.LoginSession;
import app.util.LogoutHelper;
import app.util.UserPrefs;
import network.ApiClient;
import retrofit2.Call;
import server.AppServer;

/** J21 IM login, the message tab, chats and unlocking them; J22 a group chat's settings. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** seeded: 阿杰摄影 is a member with an unlocked chat with 林小鹿, and is in 林小鹿's group */
    private static final String ME = "13800000002";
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
    public void theLoginLogsIntoImSoTheMessageTabOpensUntilLogout() {
        MainActivity main = login();
        // The IM id is the server uid prefixed with "user_", and both the SDK's login user and the
        // stored IM account must equal it.
        String imId = "user_" + server.uidOfMobile(ME);
        // imStatus is 0 until IM login completes and goes back to 0 after logout, as checked at
        // the end.
        AppTestSupport.waitFor("the IM login", () -> MyApplication.getInstance().imStatus != 0);
        assertEquals(imId, V2TIMManager.getInstance().getLoginUser());
        assertEquals(imId, LocalDataHelper.getIMAccount().getIm_account());
        AppTestSupport.tap(main.findViewById(R.id.tv_message));
        // With IM logged in, the message tab must open the Flutter screen instead of the login
        // dialog.
        AppTestSupport.launchNext(MainFlutterActivity.class);

        // a later start (a new process) with the saved login logs in to IM again
        MyApplication.getInstance().logoutIm();
        LoginSession.getInstance().setLoginBean(null);
        MyApplication.clearSession();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor("the IM login of the saved login", () -> MyApplication.getInstance().imStatus != 0);

        // Logging out must reset imStatus to 0 and clear the SDK's login user.
        LogoutHelper.logout();
        assertEquals(0, MyApplication.getInstance().imStatus);
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anUnreadMessageShowsItsCountOnTheMessageTab() throws Exception {
        login("13800000001"); // 林小鹿 sends 阿杰摄影 a quick invite, then logs out
        // The invite is sent through the API while the other user's session is current, so it
        // comes from that user.
        call(ApiClient.create(ChatApi.class).easyChat(server.uidOfMobile(ME), "模特", "上海", "互免", "",
                "我负责妆容和造型", "外滩夜景", "本周"));
        LogoutHelper.logout();
        // login() returns the main activity, and the badge is read from it for ME after the switch
        // of accounts.
        TextView badge = login().findViewById(R.id.tvUnreadNum);
        // Exactly one unread message is expected, shown as "1" on a visible badge.
        AppTestSupport.waitFor("the unread badge", () -> badge.isShown() && "1".equals(badge.getText().toString()));
    }

    @Test
    public void aChatOpenedFromAProfileSendsATextButNoEmptyOne() throws Exception {
        login();
        String other = server.uidOfMobile("13800000001");
        AppTestSupport.tap(openProfile(other).findViewById(R.id.iv_chat));
        ChatActivity chat = AppTestSupport.launchNext(ChatActivity.class);
        assertTrue(AppTestSupport.texts(chat.getWindow().getDecorView()).contains("林小鹿"));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // A fresh chat is expected to hold two items before anything is sent, so the count is the
        // baseline for the empty send.
        AppTestSupport.waitFor("the safety notice of a new chat", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.tap(chat.findViewById(R.id.btn_send));
        // Idling the main looper runs any work posted by the send before the count is checked, so
        // a count of 2 means the empty send added nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) chat.findViewById(R.id.input)).setText("周六下午有空吗");
        AppTestSupport.tap(chat.findViewById(R.id.btn_send));
        AppTestSupport.waitFor("the sent message", () -> AppTestSupport.texts(list).contains("周六下午有空吗"));
        // A one-element array lets the anonymous callback store a result that the lambda below can
        // read.
        String[] stored = new String[1];
        // Asks the IM store for the newest message with this user (count 1, no starting message),
        // which checks that the text was saved and not only shown. onError is empty, so a failure
        // shows up as the wait timing out.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("user_" + other, 1, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> page) {
                        stored[0] = page.get(0).getTextElem().getText();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        AppTestSupport.waitFor("the IM store", () -> "周六下午有空吗".equals(stored[0]));
    }

    @Test
    public void theLocationButtonSendsAPlaceNearby() {
        login();
        // Both location permissions are granted before the chat opens, so the map screen started
        // below runs with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppTestSupport.tap(openProfile(server.uidOfMobile("13800000001")).findViewById(R.id.iv_chat));
        ChatActivity chat = AppTestSupport.launchNext(ChatActivity.class);
        AppTestSupport.tap(chat.findViewById(R.id.iv_location));
        BaiduMapActivity map = AppTestSupport.launchNext(BaiduMapActivity.class);
        RecyclerView places = map.findViewById(R.id.recyclerView);
        // Five places are expected near the default position before any choice is made.
        AppTestSupport.waitFor("the places near the default position", () -> places.getAdapter().getItemCount() == 5);
        // Scrolling and idling make position 1 bound, since findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        places.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = places.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("南京东路步行街", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        AppTestSupport.tap(second);
        AppTestSupport.tap(map.findViewById(R.id.tv_send));
        // The map's result code and intent are handed to the chat by hand, with the map's launch
        // intent as the request.
        shadowOf(chat).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the sent place", () -> AppTestSupport.texts(list).contains("南京东路步行街"));
    }

    @Test
    public void unlockingAChatWithCoinsLowersTheBalanceAndOpensIt() throws Exception {
        login("13800000004"); // 陈默: no member, 50 coins, no chat unlocked
        // Membership info must be loaded before the chat button is tapped, since this account
        // needs the unlock dialog to open the chat.
        AppTestSupport.waitFor("the membership info", () -> MyApplication.getMembershipInfo() != null);
        AppTestSupport.tap(openProfile(server.uidOfMobile("13800000003")).findViewById(R.id.iv_chat));
        YueUnlockDialog unlock = AppTestSupport.shown(YueUnlockDialog.class);
        // The dialog's button only shows the use-now text once the offer has loaded, so the tap
        // waits for it.
        AppTestSupport.waitFor("the unlock offer", () ->
                "立即使用".equals(((TextView) unlock.findViewById(R.id.tvUnlock)).getText().toString()));
        AppTestSupport.tap(unlock.findViewById(R.id.tvUnlock));
        AppTestSupport.launchNext(ChatActivity.class);
        // The balance falls from the seeded 50 coins to 40, so this unlock costs 10 coins.
        assertEquals(40, call(ApiClient.create(MembershipApi.class).getCoinInfo()).getData().getBalance());
    }

    @Test
    public void aGroupChatsSettingsRenameTheGroup() throws Exception {
        MainActivity main = login();
        // Opens the chat for IM group "group_1", which is group "1" in the group API checked at
        // the end.
        ChatHelper.ChatRouterImpl.startChat(main, "group_1", "周末胶片团拍", "", 1);
        ChatActivity chat = AppTestSupport.launchNext(ChatActivity.class);
        AppTestSupport.waitFor("the group's header", () ->
                AppTestSupport.texts(chat.getWindow().getDecorView()).contains("周末胶片团拍（3）"));
        AppTestSupport.tap(chat.findViewById(R.id.iv_dot));
        ChatGroupUserActivity settings = AppTestSupport.launchNext(ChatGroupUserActivity.class);
        TextView name = settings.findViewById(R.id.tvGroupName);
        AppTestSupport.waitFor("the group's name", () -> "周末胶片团拍".equals(name.getText().toString()));
        AppTestSupport.tap(settings.findViewById(R.id.flGroupDetail));
        GroupDetailActivity detail = AppTestSupport.launchNext(GroupDetailActivity.class);
        AppTestSupport.waitFor("the group's detail", () ->
                AppTestSupport.texts(detail.getWindow().getDecorView()).contains("周末胶片人像团拍，自然光，互免"));

        // The settings screen is still tapped after the detail screen was launched over it,
        // because the test keeps its own reference to it.
        AppTestSupport.tap(settings.findViewById(R.id.flGroupName));
        ChangeNameDialog dialog = (ChangeNameDialog) ShadowDialog.getLatestDialog();
        dialog.getContentEdit().setText("胶片团拍二期");
        AppTestSupport.tap(dialog.getOkView());
        AppTestSupport.waitFor("the new name", () -> "胶片团拍二期".equals(name.getText().toString()));
        // The API must return the new name too, so the rename reached the server and not only the
        // screen.
        assertEquals("胶片团拍二期", call(ApiClient.create(GroupApi.class).getGroupDetail("1")).getData().getName());
    }

    private MainActivity login() {
        return login(ME);
    }

    /**
     * Logs in through the message tab's login dialog, reading the code from the server. It waits
     * for both the session and the pre-publish info, so the test that follows starts with both
     * loaded.
     */
    private MainActivity login(String mobile) {
        UserPrefs.getInstance().setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, the message tab is expected to open the login dialog.
        AppTestSupport.tap(main.findViewById(R.id.tv_message));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        ((EditText) login.findViewById(R.id.et_content)).setText(mobile);
        ((CheckBox) login.findViewById(com.lihang.R.id.checkbox)).setChecked(true);
        AppTestSupport.tap(login.findViewById(R.id.iv_next));
        AppTestSupport.waitFor("the SMS code", () -> login.findViewById(R.id.et_code).isShown());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(mobile));
        AppTestSupport.waitFor("the login and its pre-publish info",
                () -> LoginSession.getInstance().isLogin() && MyApplication.getPrePublish() != null);
        return main;
    }

    private MyActivity openProfile(String uid) {
        // The profile screen reads the uid from the "uid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("uid", uid);
        MyActivity profile = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
        // The nickname comes from the server, so the wait knows which text means the profile has
        // loaded.
        String nickname = String.valueOf(server.profileOf(uid).get("nickname"));
        AppTestSupport.waitFor("the profile", () -> AppTestSupport.texts(profile.getWindow().getDecorView()).contains(nickname));
        return profile;
    }

    /** The server's answer to a call of the app's API, made off the main thread. */
    private static <T> T call(Call<T> call) throws Exception {
        // execute blocks, so it runs on its own thread; body() is the parsed answer and is null
        // when the server replies with an error status.
        FutureTask<T> task = new FutureTask<>(() -> call.execute().body());
        new Thread(task).start();
        // get blocks until the request ends and rethrows any failure wrapped in an
        // ExecutionException.
        return task.get();
    }
}
