/*
 * Opens the first post of the yue-pai tab from a logged-in MainActivity and checks its detail
 * screen against a local AppServer. It covers the badges dialog, the drawer page opened from the
 * avatar, and adding, replying to, liking and deleting comments in the comment dialog. It also
 * covers the owner's refresh and delete of his other post, including the server's refusals.
 * openFirstPost builds the main activity, logs in, taps the top row and stores the launched screen
 * in a field. tearDown destroys the main activity and unregisters the detail screen and its
 * fragments from EventBus before stopping the server. row, showRow and textView find views by
 * their text, while hasComment and the assertions read the server's records for post NEWEST or
 * OLDER.
 */
package com.garnorio.qvpai.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.dialog.CommentDialog2;
import app.dialog.PublishLimitDialog;
import app.dialog.VerifyStatusDialog;
import app.util.UserPrefs;
import server.AppServer;

/** J11: a post of the yue-pai tab opens its detail: badges, comments, the owner's refresh and delete. */
@RunWith(RobolectricTestRunner.class)
public class YuePaiDetailActivityTest {
    /** The seeded posts of 阿杰摄影: his older one and his newest, first in the list. */
    private static final int OLDER = 2;
    /**
     * Publish ids on the server: the comment test works on NEWEST, and the owner tests refresh and
     * delete OLDER while NEWEST must stay.
     */
    private static final int NEWEST = 12;
    private AppServer server;
    /**
     * Set only by openFirstPost and used unguarded in tearDown, so every test must open a post.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;
    /**
     * Stays null until openFirstPost stores the launched screen; tearDown checks it before
     * unregistering.
     */
    private YuePaiDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Set before openFirstPost builds MainActivity.
        UserPrefs.getInstance().setPrivacyAgreed();
    }

    @After
    public void tearDown() {
        // a main screen left alive would still answer the next test's events
        mainController.pause().stop().destroy();
        // and so would the detail screen and its drawer's page, which launchNext leaves alive
        if (detail != null) {
            // The fragment list is copied into a new list so the activity can be added too;
            // isRegistered guards each unregister, since only some of these objects subscribe.
            java.util.List<Object> subscribers = new java.util.ArrayList<>(detail.getSupportFragmentManager().getFragments());
            subscribers.add(detail);
            for (Object o : subscribers) {
                if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(o)) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(o);
                }
            }
        }
        server.stop();
    }

    /** Logs in (mobile) from the yue-pai tab and opens its first post. */
    private YuePaiDetailActivity openFirstPost(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        // The controller is kept in the field so tearDown can destroy this same activity.
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainController.get();
        AppTestSupport.loginBySms(server, main, mobile);
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView posts = list;
        // More than one row must be present before the top row's texts are read and tapped.
        AppTestSupport.waitFor("the yue-pai list", () -> posts.getChildCount() > 1);
        // The top row's texts are joined into one string; the wait below accepts any text on the
        // detail screen that is a substring of it.
        String content = AppTestSupport.texts(posts.getChildAt(0)).toString();
        AppTestSupport.tap(posts.getChildAt(0));
        // Stored in the field as well as returned, so tearDown can unregister it.
        detail = AppTestSupport.launchNext(YuePaiDetailActivity.class);
        AppTestSupport.waitFor("the post's detail", () ->
                AppTestSupport.texts(detail.getWindow().getDecorView()).stream().anyMatch(content::contains));
        return detail;
    }

    /** The comment row of the dialog's list whose text is content, or null. */
    private static View row(RecyclerView list, String content) {
        // Only rows attached to the list are searched, so a comment scrolled out of view gives
        // null; showRow scrolls to it first.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a tv_content view are skipped.
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Scrolls the dialog's list to the comment whose text is content and answers its row. */
    private static View showRow(RecyclerView list, String content) {
        // Reads the adapter's data, not the views, so it finds comments that are not yet bound to
        // any row.
        java.util.List<?> data = ((com.garnorio.qvpai.activity.adapter.YpCommentAdapter) list.getAdapter()).getData();
        AppTestSupport.waitFor(content, () -> data.stream().anyMatch(c ->
                content.equals(((com.garnorio.qvpai.entity.home.CommentEntity) c).getContent())));
        // If the content appears more than once, the list ends up scrolled to the last match.
        for (int i = 0; i < data.size(); i++) {
            if (content.equals(((com.garnorio.qvpai.entity.home.CommentEntity) data.get(i)).getContent())) {
                list.scrollToPosition(i);
            }
        }
        // The scroll takes effect on a later layout, so the row is polled for instead of read at
        // once.
        AppTestSupport.waitFor(content, () -> row(list, content) != null);
        return row(list, content);
    }

    /** The shown text view under root whose text is text. */
    private static View textView(View root, String text) {
        // A depth-first search in child order, checking root itself first; the first exact match
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves end here.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private boolean hasComment(String content) {
        // Only NEWEST's comments on the server are searched, and the match is on exact content.
        return server.yueCommentsOf(NEWEST).stream().anyMatch(c -> content.equals(c.get("content")));
    }

    @Test
    public void badgesAndCommentsReadAddReplyLikeAndDeleteMyOwn() {
        // 13800000003 is a visitor; the first row is 阿杰摄影's NEWEST post.
        YuePaiDetailActivity detail = openFirstPost("13800000003");
        View screen = detail.getWindow().getDecorView();
        // The 7 in the label matches the seven comments the server is expected to hold for NEWEST
        // before any are added.
        AppTestSupport.waitFor("the comments", () -> AppTestSupport.texts(screen).contains("查看全部7条评论"));
        // the poster, 阿杰摄影, is a member
        assertEquals(View.VISIBLE, detail.binding.ivVip.getVisibility());

        // The verify badge opens a VerifyStatusDialog that lists the poster's checks.
        AppTestSupport.tap(detail.binding.ivVerify);
        Dialog badges = ShadowDialog.getLatestDialog();
        assertTrue(badges instanceof VerifyStatusDialog && badges.isShowing());
        assertTrue(AppTestSupport.texts(badges.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("已实名", "有诚信保证金")));
        badges.dismiss();

        // J16: the poster's avatar opens the drawer that holds his page
        AppTestSupport.tap(detail.binding.ivAvatar);
        // The drawer page's tv_name must equal the post's username, which shows the poster's own
        // page loaded.
        AppTestSupport.waitFor("his page", () -> detail.detail.getUsername().equals(
                ((TextView) detail.binding.flContainer.findViewById(R.id.tv_name)).getText().toString()));
        detail.binding.drawerLayout.closeDrawers();

        // Found by its exact text because this label has no id lookup here.
        AppTestSupport.tap(textView(screen, "查看全部7条评论"));
        CommentDialog2 dialog = (CommentDialog2) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // the dialog's own send button, a sibling of the list (its rows have one of that id too)
        View send = null;
        // The rows inside the list also hold views with id tv_send, so only the list's siblings
        // are searched; the last match is kept.
        for (int i = 0; i < ((android.view.ViewGroup) list.getParent()).getChildCount(); i++) {
            if (((android.view.ViewGroup) list.getParent()).getChildAt(i).getId() == R.id.tv_send) {
                send = ((android.view.ViewGroup) list.getParent()).getChildAt(i);
            }
        }
        AppTestSupport.waitFor("the comment list", () -> row(list, "私信你了") != null);

        // an empty comment is refused before it reaches the server
        AppTestSupport.tap(send);
        // Sending empty input is refused with a toast.
        AppTestSupport.waitFor("the refusal", () -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds 7 comments, so nothing was sent.
        assertEquals(7, server.yueCommentsOf(NEWEST).size());

        EditText input = dialog.findViewById(R.id.et_content);
        input.setText("我也想约");
        AppTestSupport.tap(send);
        // Both the server and the dialog's list must show the new comment.
        AppTestSupport.waitFor("my comment", () -> hasComment("我也想约") && row(list, "我也想约") != null);
        // One added comment moves the count from 7 to 8.
        AppTestSupport.waitFor("the count", () -> ((TextView) detail.findViewById(R.id.tvComment)).getText().toString().equals("评论 8"));

        // Tapping a comment's text turns the input into a reply, and the hint names that comment's
        // author.
        AppTestSupport.tap(showRow(list, "私信你了").findViewById(R.id.tv_content));
        assertEquals("回复 林小鹿", input.getHint().toString());
        input.setText("可以的");
        AppTestSupport.tap(send);
        AppTestSupport.waitFor("my reply", () -> hasComment("可以的"));
        Map<String, Object> reply = server.yueCommentsOf(NEWEST).stream().filter(c -> "可以的".equals(c.get("content"))).findFirst().get();
        // A reply is expected to carry a non-zero parentId.
        assertTrue((Integer) reply.get("parentId") != 0);

        // a comment that another user liked shows its count to me too
        assertEquals("1", ((TextView) showRow(list, "周几拍呀").findViewById(R.id.tv_zan_num)).getText().toString());
        // 周几拍呀's like count of 1 comes from another user's like in the seed data. After my like,
        // the server's likes for 同求 must be exactly 1.
        AppTestSupport.tap(showRow(list, "同求").findViewById(R.id.ll_zan));
        AppTestSupport.waitFor("the like", () -> server.yueCommentsOf(NEWEST).stream()
                .anyMatch(c -> "同求".equals(c.get("content")) && (Integer) c.get("likes") == 1));

        AppTestSupport.tap(showRow(list, "我也想约").findViewById(R.id.tv_delete));
        // The delete confirmation is a PublishLimitDialog, and its ok view confirms.
        AppTestSupport.tap(((PublishLimitDialog) ShadowDialog.getLatestDialog()).getOkView());
        AppTestSupport.waitFor("the deletion", () -> !hasComment("我也想约") && row(list, "我也想约") == null);
    }

    @Test
    public void theOwnerRefreshesAndDeletesHisOtherPost() {
        // A precondition on the seed data, checked before anything runs, so a changed seed fails
        // here rather than later.
        assertEquals("约模特拍街头人像，可付费", server.yuePaiOf(OLDER).get("content"));
        // 13800000002 is 阿杰摄影, so his own screen shows the owner's module and hides flBottom.
        YuePaiDetailActivity detail = openFirstPost("13800000002");
        AppTestSupport.waitFor("his other post", () -> detail.findViewById(R.id.ll_refresh) != null);
        assertEquals(View.GONE, detail.findViewById(R.id.flBottom).getVisibility());
        // its two photos in the row's pager
        View row = (View) detail.findViewById(R.id.ll_refresh).getParent();
        // The row is the parent of ll_refresh, and its pager is expected to hold two pages.
        assertEquals(2, ((ViewPager) row.findViewById(R.id.viewpager)).getAdapter().getCount());

        AppTestSupport.tap(detail.findViewById(R.id.ll_refresh));
        // The server marks the refreshed post with the flag refreshed.
        AppTestSupport.waitFor("the refresh", () -> Boolean.TRUE.equals(server.yuePaiOf(OLDER).get("refreshed")));

        AppTestSupport.tap(detail.findViewById(R.id.iv_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The server keeps the deleted record and reports status 0, and the screen then drops the
        // owner's module.
        AppTestSupport.waitFor("the deletion", () -> Integer.valueOf(0).equals(server.yuePaiOf(OLDER).get("status")));
        AppTestSupport.waitFor("the module gone", () -> detail.findViewById(R.id.ll_refresh) == null);
        // Deleting OLDER must leave NEWEST's status alone.
        assertFalse(server.yuePaiOf(NEWEST).get("status").equals(0));
    }

    @Test
    public void refusedRefreshAndDeleteShowTheServersReason() {
        YuePaiDetailActivity detail = openFirstPost("13800000002");
        AppTestSupport.waitFor("his other post", () -> detail.findViewById(R.id.ll_refresh) != null);
        // The post is taken down after the module appears, so the screen still offers refresh and
        // delete and both calls reach the server.
        server.takeDownYuePai(OLDER);

        AppTestSupport.tap(detail.findViewById(R.id.ll_refresh));
        AppTestSupport.waitFor("the refresh's refusal", () -> "约拍不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The two refusals have the same text, so the toast is reset to keep the first one from
        // satisfying the second wait.
        ShadowToast.reset();
        AppTestSupport.tap(detail.findViewById(R.id.iv_delete));
        AppTestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the deletion's refusal", () -> "约拍不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
