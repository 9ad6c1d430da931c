/*
 * Walks the works side of the app against the AppServer. It covers the square feed with paging,
 * likes and follows, search across four tabs, and a work's detail with collecting, commenting and
 * voting. It also covers topic and contest pages, and the favourites reached from the "my" tab's
 * more dialog. setUp builds one MainActivity per test, and login() signs in by SMS and returns to
 * the home tab before fragments are looked up. The helpers find fragments among the activity's
 * fragments and their direct children, scroll a list until a row with given text is attached, and
 * pause before each tap so the app's double-tap guard lets it through. Results are checked on
 * screen and through the server's records.
 */
package com.garnorio.qvpai.fragment.opus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.OpusDetailActivity;
import com.garnorio.qvpai.activity.home.SearchActivity;
import com.garnorio.qvpai.activity.my.CollectOpusActivity;
import com.garnorio.qvpai.activity.my.MyCollectionActivity;
import com.garnorio.qvpai.activity.tag.GameActivity;
import com.garnorio.qvpai.activity.tag.TagDetailActivity;
import com.garnorio.qvpai.fragment.my.CollectOpusFragment;
import com.garnorio.qvpai.fragment.my.CollectYuePaiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.dialog.CommentInputDialog;
import app.dialog.CreateFavoritesDialog;
import app.dialog.FavoritesPickerDialog;
import app.dialog.MyMoreDialog;
import app.util.UserPrefs;
import server.AppServer;

/** J06-J09 and J19: the works feed, search, a work's detail, topics and contests, favourites. */
@RunWith(RobolectricTestRunner.class)
// one sandbox for the class: the folder picker's wheel sizes its rows by the font's metrics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
public class OpusJobsTest {
    /** 阿杰摄影, seeded with a favourites folder, a followed topic and a collected yue-pai post */
    private static final String SEEDED = "13800000002";
    /** 陈默, who follows only 阿杰摄影 */
    private static final String OTHER = "13800000004";
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private AppServer server;
    private MainActivity main;
    /**
     * Kept so tearDown can take the main screen through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        UserPrefs.getInstance().setPrivacyAgreed();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        mainController.pause().stop().destroy();
        server.stop();
    }

    /**
     * After logging in it taps the home tab, so the works tabs are the ones attached when child()
     * searches.
     */
    private void login(String mobile) {
        AppTestSupport.loginBySms(server, main, mobile);
        AppTestSupport.tap(main.findViewById(R.id.tv_home));
    }

    /** A tap as a user makes it: the app drops a second tap within 800 ms. */
    private static void tap(View v) {
        // Sleeping 850 ms stays above the 800 ms guard even for taps made back to back; an
        // interrupt only restores the thread's flag and the tap goes on.
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // performClick returns false when the view has no click listener, so a tap on a view that
        // does nothing fails here.
        assertTrue(v.performClick());
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Joins the texts found in the window into one string for contains checks; the Dialog overload
     * below does the same for a dialog.
     */
    private static String shown(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    private static String shown(Dialog d) {
        return AppTestSupport.texts(d.getWindow().getDecorView()).toString();
    }

    /**
     * Checks each fragment of the activity and then that fragment's direct children, in
     * fragment-manager order, and returns the first instance of the type. Deeper nesting is not
     * searched, and no match throws an AssertionError naming the type.
     */
    private static <T extends Fragment> T child(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment f) {
        // The fragment's view must already exist; before onCreateView getView() is null.
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** The first row of the list whose texts hold the text, scrolled to as a user would. */
    private static View row(RecyclerView list, String text) {
        // One-element arrays let the polling lambda write the found row and the next scroll
        // position.
        View[] found = new View[1];
        int[] next = {0};
        try {
            // Each poll first checks the attached rows; on a miss it scrolls one position further,
            // wrapping with the item count. With 5 items the polls scroll to 0, 1, 2, 3, 4, 0, and
            // so on, so rows off screen are bound in turn.
            AppTestSupport.waitFor("a row with " + text, () -> {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppTestSupport.texts(list.getChildAt(i)).toString().contains(text)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
                // With no adapter or no items it does not scroll and simply polls again.
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                if (count > 0) {
                    list.scrollToPosition(next[0]++ % count);
                }
                return false;
            });
        } catch (AssertionError e) {
            // On a timeout it prints the item count, the list's size and its texts before
            // rethrowing, to show why the row never appeared.
            System.out.println("ROW " + text + " " + list.getAdapter().getItemCount() + " " + list.getWidth() + "x"
                    + list.getHeight() + " " + AppTestSupport.texts(list) + " children " + list.getChildCount());
            throw e;
        }
        return found[0];
    }

    private static void waitForText(Activity a, String text) {
        try {
        AppTestSupport.waitFor(text, () -> shown(a).contains(text));
        } catch (AssertionError e) {
            // On a timeout it prints everything the screen shows before rethrowing.
            System.out.println("SHOWN " + text + " " + shown(a));
            throw e;
        }
    }

    private static void imeSend(EditText input) {
        // Fires the send action as the keyboard's send key would, without typing into an IME.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void feedPagesLikesAndFollowsFromTheSquare() {
        login(OTHER);
        String me = server.uidOfMobile(OTHER);
        OpusSquareFragment square = child(main, OpusSquareFragment.class);
        RecyclerView works = list(square);
        View first = row(works, "海边的白裙子");
        // the second page comes when the list is scrolled to its end
        int firstPage = works.getAdapter().getItemCount();
        works.smoothScrollToPosition(firstPage - 1);
        AppTestSupport.waitFor("the second page", () -> works.getAdapter().getItemCount() > firstPage);
        works.scrollToPosition(0);
        // After the scrolls the earlier row view may have been recycled, so it is looked up again
        // before its buttons are tapped.
        first = row(works, "海边的白裙子");
        tap(first.findViewById(R.id.tvLike));
        // Work id 9 is the same one the detail link further on opens through data_id=9.
        AppTestSupport.waitFor("the like on the server", () -> server.likesWork(me, 9));
        // The first seeded uid is taken as this work's author.
        String author = server.seedUids().get(0);
        tap(first.findViewById(R.id.tvFollow));
        AppTestSupport.waitFor("the follow on the server", () -> server.isFollowing(me, author));

        // following 苏苏 from the full-screen preview of her work
        tap(row(works, "向日葵田"));
        OpusDetailActivity detail = AppTestSupport.launchNext(OpusDetailActivity.class);
        android.view.ViewGroup images = detail.findViewById(R.id.llImage);
        AppTestSupport.waitFor("the images", () -> images.getChildCount() > 0);
        // Tapping the first image opens the full-screen preview.
        tap(images.getChildAt(0));
        Activity preview = AppTestSupport.launchNext(com.garnorio.qvpai.activity.home.OpusPreviewActivity.class);
        // The follow button is tapped only once it is shown.
        AppTestSupport.waitFor("the follow button", () -> preview.findViewById(R.id.tv_follow).isShown());
        tap(preview.findViewById(R.id.tv_follow));
        AppTestSupport.waitFor("the follow from the preview", () -> server.isFollowing(me, server.uidOfMobile("13800000003")));

        // the follow page shows the works of whom I follow
        ((com.google.android.material.tabs.TabLayout) child(main, OpusTabFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        OpusFollowFragment follow = child(main, OpusFollowFragment.class);
        // An explicit refresh makes the list reflect the follows just made.
        follow.refresh();
        RecyclerView followed = list(follow);
        row(followed, "冰淇淋与单车");
        followed.scrollToPosition(0);
        // The test scrolls to the top and waits until the list cannot scroll up any further.
        AppTestSupport.waitFor("the list's top, where a pull refreshes", () -> !followed.canScrollVertically(-1));
        // At the top, tvTitle1 must not be showing.
        assertTrue(!follow.getView().findViewById(R.id.tvTitle1).isShown());
    }

    @Test
    public void searchFindsWorksUsersYuePaiAndTopics() {
        login(OTHER);
        tap(child(main, OpusTabFragment.class).getView().findViewById(R.id.ivSearch));
        SearchActivity search = AppTestSupport.launchNext(SearchActivity.class);
        EditText word = search.binding.etContent;
        // The word stays in the field while tabs change, and each tab must find its own result:
        // works on tab 1, topics on 2, users on 3, yue-pai posts on 0.
        word.setText("人像");
        com.google.android.material.tabs.TabLayout tabs = search.binding.tabLayout;
        tabs.getTabAt(1).select();
        com.garnorio.qvpai.fragment.home.SearchOpusFragment sof = child(search, com.garnorio.qvpai.fragment.home.SearchOpusFragment.class);
        row(list(sof), "胶片质感人像");
        tabs.getTabAt(2).select();
        row(list(child(search, com.garnorio.qvpai.fragment.home.SearchTopicFragment.class)), "夏日人像大赛");
        word.setText("苏苏");
        tabs.getTabAt(3).select();
        View user = row(list(child(search, com.garnorio.qvpai.fragment.home.SearchUserFragment.class)), "新娘妆、汉服妆");
        tap(user.findViewById(R.id.tv_follow));
        // Following from the users tab must reach the server as a follow of the third seeded uid.
        AppTestSupport.waitFor("the follow on the server", () -> server.isFollowing(server.uidOfMobile(OTHER), server.seedUids().get(2)));
        tabs.getTabAt(0).select();
        row(list(child(search, com.garnorio.qvpai.fragment.home.SearchYuepaiFragment.class)), "招化妆合作拍汉服主题");
        // an empty word clears the results
        word.setText("");
        // The cleared word must remove the yue-pai result found a moment before.
        AppTestSupport.waitFor("the cleared results", () -> !shown(search).contains("招化妆合作拍汉服主题"));
    }

    @Test
    public void detailLikesFollowsCollectsCommentsAndVotes() {
        login(SEEDED);
        String me = server.uidOfMobile(SEEDED);
        tap(row(list(child(main, OpusSquareFragment.class)), "海边的白裙子"));
        OpusDetailActivity detail = AppTestSupport.launchNext(OpusDetailActivity.class);
        // The vote count is read from the server first, before the like is tapped.
        waitForText(detail, "已获3票");
        tap(detail.findViewById(R.id.ivLike));
        AppTestSupport.waitFor("the like on the server", () -> server.likesWork(me, 9));

        // collect into a folder made in the picker; an empty name is refused
        tap(detail.findViewById(R.id.iv_collect));
        FavoritesPickerDialog picker = AppTestSupport.shown(FavoritesPickerDialog.class);
        // Adding a folder opens CreateFavoritesDialog on top of the picker.
        tap(picker.findViewById(R.id.tv_add));
        CreateFavoritesDialog create = (CreateFavoritesDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty name must raise the toast and leave the dialog open.
        tap(create.findViewById(R.id.tv_sure));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        ((EditText) create.findViewById(R.id.et_content)).setText("夏天");
        tap(create.findViewById(R.id.tv_sure));
        // The picker then holds two folders: the seeded one and the new one.
        AppTestSupport.waitFor("the new folder", () -> !create.isShowing() && picker.items.size() == 2);
        // An upward drag moves the wheel off the first folder before the choice is confirmed; the
        // server must then list the work under the new name.
        AppTestSupport.dragUp(picker.findViewById(R.id.options1));
        tap(picker.getSureView());
        // Either form of the collect state counts, a label or a count of 1.
        AppTestSupport.waitFor("the collect", () -> shown(detail).contains("已收藏") || "1".equals(((android.widget.TextView) detail.findViewById(R.id.tv_collect)).getText().toString()));
        assertEquals("夏天", server.folderOf(me, 9));

        // comment: an empty one is refused, then one is sent
        tap(detail.findViewById(R.id.fl_comment));
        CommentInputDialog input = detail.commentDialog;
        EditText text = input.findViewById(R.id.etContent);
        // Sending with an empty field must be refused with the same toast.
        imeSend(text);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        text.setText("好看的裙子");
        imeSend(text);
        AppTestSupport.waitFor("the comment count", () -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.tvCommentNum)).getText().toString()));

        // vote, then the next load shows the server's counts
        tap(detail.findViewById(R.id.flVote));
        waitForText(detail, "已获4票");
        detail.finish();
        // the link with data_id opens the same screen, with the server's counts
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("qvpai://opus?data_id=9"));
        OpusDetailActivity again = Robolectric.buildActivity(OpusDetailActivity.class, link).setup().get();
        // The detail is built anew from the deep link, so its counts come from a fresh load of the
        // server's data.
        waitForText(again, "已投3票");
    }

    @Test
    public void topicsPageOpensATopicToFollowAndAContestToVote() {
        login(SEEDED);
        String me = server.uidOfMobile(SEEDED);
        ((com.google.android.material.tabs.TabLayout) child(main, OpusTabFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(3).select();
        OpusTopicFragment topics = child(main, OpusTopicFragment.class);
        // An explicit refresh loads the topics before a row is looked up.
        topics.refresh();
        tap(row(list(topics), "风光"));
        TagDetailActivity tag = AppTestSupport.launchNext(TagDetailActivity.class);
        row(list(child(tag, com.garnorio.qvpai.fragment.tag.TagOpusFragment.class)), "秋日银杏大道");
        // The first tap follows the topic; the label must change to the unfollow text.
        tap(tag.binding.tvFollow);
        waitForText(tag, "取消收藏");
        // a second tap unfollows
        tap(tag.binding.tvFollow);
        AppTestSupport.waitFor("the unfollow", () -> !shown(tag).contains("取消收藏") && shown(tag).contains("收藏"));
        // Publishing is checked through the next started intent only; the publish screen itself is
        // never launched.
        tap(tag.findViewById(R.id.tv_publish));
        android.content.Intent publish = shadowOf(tag).getNextStartedActivity();
        assertEquals(com.garnorio.qvpai.activity.publish.PublishOpusActivity.class.getName(), publish.getComponent().getClassName());

        tap(row(list(child(main, OpusSquareFragment.class)), "海边的白裙子"));
        OpusDetailActivity detail = AppTestSupport.launchNext(OpusDetailActivity.class);
        waitForText(detail, "已获3票");
        // The work's topic link opens the contest page.
        tap(detail.findViewById(R.id.tvTopic));
        GameActivity game = AppTestSupport.launchNext(GameActivity.class);
        waitForText(game, "夏日人像大赛");
        View entry = row(list(child(game, com.garnorio.qvpai.fragment.tag.GameOpusFragment.class)), "海边的白裙子");
        tap(entry.findViewById(R.id.tvVote));
        // The entry row's own texts must show the vote, without reloading the list.
        AppTestSupport.waitFor("the vote", () -> AppTestSupport.texts(entry).contains("已投3票"));
        tap(game.findViewById(R.id.tvIntroduce));
        assertTrue(game.introduceDialog.isShowing());
    }

    @Test
    public void favouritesFromTheDrawer() {
        login(SEEDED);
        tap(main.findViewById(R.id.tv_my));
        // The more button opens MyMoreDialog, whose fourth item leads to the collection screen.
        tap(child(main, com.garnorio.qvpai.fragment.MyFragment.class).getView().findViewById(R.id.iv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof MyMoreDialog);
        tap(more.findViewById(R.id.tv_item4));
        MyCollectionActivity collection = AppTestSupport.launchNext(MyCollectionActivity.class);
        CollectOpusFragment folders = child(collection, CollectOpusFragment.class);
        row(list(folders), "人像灵感");
        tap(folders.getView().findViewById(R.id.tv_create_favorites));
        CreateFavoritesDialog create = (CreateFavoritesDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_content)).setText("待整理");
        tap(create.findViewById(R.id.tv_sure));
        // The new folder is found, swiped and its menu tapped; it must then vanish from the list.
        View made = row(list(folders), "待整理");
        swipeAndTapMenu(list(folders), made);
        AppTestSupport.waitFor("the deleted folder", () -> !AppTestSupport.texts(list(folders)).toString().contains("待整理"));

        tap(row(list(folders), "人像灵感"));
        CollectOpusActivity works = AppTestSupport.launchNext(CollectOpusActivity.class);
        waitForText(works, "午后的窗边光线");
        // The works screen is finished before the collection's tabs are switched.
        works.finish();
        ((com.google.android.material.tabs.TabLayout) collection.findViewById(R.id.tabLayout)).getTabAt(1).select();
        CollectYuePaiFragment yues = child(collection, CollectYuePaiFragment.class);
        row(list(yues), "招化妆合作拍汉服主题");
    }

    /**
     * Drags left at the row's middle height, from 5 px inside its right edge to x = 5, over 150
     * ms. It then idles the main looper for a second so the swipe can settle, and taps at the
     * starting point, where the revealed menu is expected. The row's top and right are measured in
     * the list's own coordinates, the same space the events are sent in.
     */
    private static void swipeAndTapMenu(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float right = row.getRight() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right - 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The tap starts 2 s after the swipe, so the two are never treated as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t + 2000, t + 2000, MotionEvent.ACTION_DOWN, right, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t + 2000, t + 2050, MotionEvent.ACTION_UP, right, y, 0));
    }
}
