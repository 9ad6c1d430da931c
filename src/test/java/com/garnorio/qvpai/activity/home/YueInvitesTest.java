/*
 * Tests the yue-pai reminder dialog, its quick invite and role choice, and the recommendation
 * dialog, each against a local AppServer. setUp starts the server, marks privacy agreed and builds
 * MainActivity on tabIndex 1 through a controller. tearDown drives that controller to destroyed
 * before stopping the server. Each test logs in by SMS, takes the dialog that login or a tap
 * shows, taps through it and checks the server's records, the IM conversation list or the dialog's
 * own views. conversations() reads the IM SDK's list through its callback and waits for the
 * answer.
 */
package com.garnorio.qvpai.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.message.QpInviteBean;
import com.garnorio.qvpai.event.home.YueRecommendEntity;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;
import com.garnorio.qvpai.widget.adpter.YuePushAdapter;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog;
import com.garnorio.qvpai.widget.dialog.InviteDialog;
import com.garnorio.qvpai.widget.dialog.home.RecommendPushDialog;
import com.garnorio.qvpai.widget.dialog.home.YuePushDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.YueRecommendDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import server.AppServer;

/** J12: the reminder of matching posts with a quick invite, and the recommendation. */
@RunWith(RobolectricTestRunner.class)
// one sandbox for the class: the role picker's wheel sizes its rows by the font's metrics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YueInvitesTest {
    private AppServer server;
    private MainActivity main;
    /**
     * Kept so tearDown can pause, stop and destroy the same activity that main refers to.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Set before the activity is built, as in the other tests of the yue-pai tab.
        UserPrefs.getInstance().setPrivacyAgreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        // a main screen left alive would still answer the next test's events
        mainController.pause().stop().destroy();
        server.stop();
    }

    /** The last message's text of each IM conversation, by the other user's IM id. */
    private static List<String> conversations() {
        // Both locals are filled inside the callback; the one-element boolean array lets it signal
        // the waiting lambda that the list has arrived.
        List<String> out = new ArrayList<>();
        boolean[] done = new boolean[1];
        // Asks for up to 100 conversations from offset 0. Each entry is formatted as "userID: last
        // text", the same form the test expects the server's invite entries to take.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    out.add(c.getUserID() + ": " + c.getLastMessage().getTextElem().getText());
                }
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        AppTestSupport.waitFor("the conversations", () -> done[0]);
        return out;
    }

    @Test
    public void theReminderSendsAQuickInviteThatArrivesInTheChats() {
        // 13800000002 sends the invites; the uid read next is used both for the IM login and to
        // look up the server's invites.
        AppTestSupport.loginBySms(server, main, "13800000002");
        String uid = LoginSession.getInstance().getUid();
        // the IM login is not the yue-pai jobs' part: the user logs in as the app does
        V2TIMManager.getInstance().login("user_" + uid, "sig-" + uid, new V2TIMCallback() {
            // Both callbacks do nothing; whether the IM login worked shows only later, when the
            // sent invite appears in conversations().
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The reminder comes up by itself after login; the test only takes the dialog that is
        // showing.
        YuePushDialog push = AppTestSupport.shown(YuePushDialog.class);
        RecyclerView posts = push.findViewById(R.id.recyclerView);
        TextView number = push.findViewById(R.id.tvNumber);
        // Waiting for both the three-chosen label and a known post text makes sure the list and
        // its selection have both loaded.
        AppTestSupport.waitFor("the matching posts, three chosen", () -> number.getText().toString().equals("一键打招呼(3位)")
                && AppTestSupport.texts(posts).contains("深圳湾日落人像，互免"));
        // the refresh answers the matching posts again, with one published meanwhile
        int before = ((YuePushAdapter) posts.getAdapter()).getData().size();
        // The size before the refresh was read on the line above, and this post is published while
        // the dialog is open, so the refresh must answer exactly one more item.
        server.addYuePai(server.uidOfMobile("13800000003"), 3, "广州塔夜景妆造", 440100);
        AppTestSupport.tap(push.findViewById(R.id.iv_refresh));
        AppTestSupport.waitFor("the refreshed list", () -> ((YuePushAdapter) posts.getAdapter()).getData().size() == before + 1);
        // After ll_all is tapped the label is expected to still read 3, even though the refreshed
        // list holds one more post.
        AppTestSupport.tap(push.findViewById(R.id.ll_all));
        assertEquals("一键打招呼(3位)", number.getText().toString());

        // the form as an earlier invite left it (InviteDialog keeps it as a draft)
        QpInviteBean draft = new QpInviteBean();
        // Saved under the key QpInviteDialog before ll_chat is tapped, so the InviteDialog shown
        // next starts from these values; tvRole reading 模特 proves the restore.
        draft.setRole("模特");
        draft.setMakeup("我负责妆容和造型");
        draft.setCity("北京");
        draft.setPeriod("本周");
        draft.setPayway("协商");
        draft.setCost("协商");
        UserPrefs.getInstance().saveObject("QpInviteDialog", draft);
        AppTestSupport.tap(push.findViewById(R.id.ll_chat));
        InviteDialog invite = AppTestSupport.shown(InviteDialog.class);
        assertEquals("模特", ((TextView) invite.findViewById(R.id.tvRole)).getText().toString());
        // the restored 协商 can be changed to 互免 and back
        TextView negotiate = invite.findViewById(R.id.tvFee2);
        // tvFee2 holds the restored 协商. Tapping tvFee1 greys it to color_999999, and tapping it
        // again selects it back before the role is changed.
        AppTestSupport.tap(invite.findViewById(R.id.tvFee1));
        assertEquals(invite.getContext().getColor(R.color.color_999999), negotiate.getCurrentTextColor());
        AppTestSupport.tap(negotiate);
        AppTestSupport.tap(invite.findViewById(R.id.tvRole));
        CityPickerDialog roles = AppTestSupport.shown(CityPickerDialog.class);
        // Dragging the role wheel up moves it off 模特, and tv_sure applies the choice; the
        // assertion expects 化妆师.
        AppTestSupport.dragUp(roles.findViewById(R.id.options1));
        AppTestSupport.tap(roles.findViewById(R.id.tv_sure));
        assertEquals("化妆师", ((TextView) invite.findViewById(R.id.tvRole)).getText().toString());
        ((EditText) invite.findViewById(R.id.etContent)).setText("周末一起拍外滩夜景");
        AppTestSupport.tap(invite.findViewById(R.id.llSend));

        // One invite is expected for each of the three chosen users.
        AppTestSupport.waitFor("the invites", () -> server.invitesFrom(uid).size() == 3);
        String receiver = "user_" + server.uidOfMobile("13800000005");
        // Each invite entry starts with its receiver's IM id, "user_" plus the uid, so the one for
        // 13800000005 is found by prefix.
        String sent = server.invitesFrom(uid).stream().filter(i -> i.startsWith(receiver)).findFirst().get();
        // The text joins the changed role 化妆师 with the restored period, city, fee and makeup line,
        // then adds the typed message.
        assertTrue(sent.contains("我是化妆师，本周在北京拍摄，费用：协商，我负责妆容和造型。周末一起拍外滩夜景"));
        // The whole server entry must equal one "userID: text" line from conversations(), so the
        // invite reached the receiver's chat unchanged.
        AppTestSupport.waitFor("the invite in the chat", () -> conversations().contains(sent));
        // Sending also closes the reminder.
        assertTrue(!push.isShowing());
    }

    @Test
    public void theRecommendButtonShowsAPostWithItsOwnersWorks() {
        // 13800000001 views the recommendation; the post's owner is 13800000002, whose works are
        // counted below.
        AppTestSupport.loginBySms(server, main, "13800000001");
        // the posts a push names (the push receiver keeps them): one of 阿杰摄影's
        UserPrefs.getInstance().savePublishPushPool("12");
        // The last YuePaiFragment among the fragments is kept; tvRecommend is looked up in its
        // view.
        YuePaiFragment yp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                yp = (YuePaiFragment) f;
            }
        }
        AppTestSupport.tap(yp.getView().findViewById(R.id.tvRecommend));
        YueRecommendDialog recommend = AppTestSupport.shown(YueRecommendDialog.class);
        // The pool names one post, so exactly one entry is expected.
        AppTestSupport.waitFor("the post and its owner's works", () -> recommend.adapter.getData().size() == 1);
        YueRecommendEntity shownPost = (YueRecommendEntity) recommend.adapter.getData().get(0);
        assertEquals("上海外滩夜景人像约拍", shownPost.getDetailEntity().getContent());
        // The number of works is capped at 6: an owner with 9 works shows 6, and one with 4 shows
        // 4.
        assertEquals(Math.min(6, server.workCountOf(server.uidOfMobile("13800000002"))), shownPost.getOpusList().size());
        // The first child of the dialog's list is the post's card, and its nested recyclerView
        // holds the owner's works.
        RecyclerView works = ((RecyclerView) recommend.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the owner's works", () -> works.getChildCount() == shownPost.getOpusList().size());
        AppTestSupport.waitFor("the card", () ->
                AppTestSupport.texts(recommend.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("阿杰摄影", "我是摄影师")));
    }

    @Test
    public void theRemindersRoleChoiceIsStoredAndShownAgain() {
        // Location permissions are granted before login here; the reminder's role choice is the
        // only flow in this class that gets them.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        AppTestSupport.loginBySms(server, main, "13800000002");
        YuePushDialog push = AppTestSupport.shown(YuePushDialog.class);
        AppTestSupport.tap(push.findViewById(R.id.ll_change));
        RecommendPushDialog roles = AppTestSupport.shown(RecommendPushDialog.class);
        AppTestSupport.tap(roles.findViewById(R.id.tvOpen));
        // Tapping tvOpen with no role chosen only shows this toast; the dialog stays open for the
        // next tap.
        assertEquals("请至少选择一个吧", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // fl_model chooses the model role, and tvOpen then stores the choice and closes the
        // dialog.
        AppTestSupport.tap(roles.findViewById(R.id.fl_model));
        AppTestSupport.tap(roles.findViewById(R.id.tvOpen));
        AppTestSupport.waitFor("the saved choice", () -> !roles.isShowing());

        // A new RecommendPushDialog is shown, and its marks must come from the stored choice:
        // iv_model visible and iv_camera gone.
        AppTestSupport.tap(push.findViewById(R.id.ll_change));
        RecommendPushDialog again = AppTestSupport.shown(RecommendPushDialog.class);
        AppTestSupport.waitFor("the stored choice", () -> again.findViewById(R.id.iv_model).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.iv_camera).getVisibility());
    }
}
