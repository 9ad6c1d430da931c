/*
 * Exercises the yue-pai tab of MainActivity against the AppServer in one long scenario. The
 * scenario covers paging, the filter popup's role, sex and city choices, the nearby option with
 * location permission granted, refresh, and the push preference dialog with its city wheel. open()
 * starts a MainActivity on tab 1 and returns its YuePaiFragment. Every controller open() creates
 * is kept in MAINS, so tearDown can destroy them all. Assertions read the adapter's entities,
 * which change after each request, so every step waits for a size or a first post rather than
 * asserting at once.
 */
package com.garnorio.qvpai.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2;
import com.garnorio.qvpai.widget.dialog.RecommendFilterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import app.util.LoginSession;
import app.util.UserPrefs;
import server.AppServer;

/** J10: the yue-pai tab's filters, city, nearby, paging, refresh and push preference against the server. */
@RunWith(RobolectricTestRunner.class)
// one sandbox for the class: the city picker's wheel sizes its rows by the font's metrics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YuePaiFragmentTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private AppServer server;
    /**
     * Every MainActivity controller open() builds is kept here, so tearDown can pause, stop and
     * destroy each one and then empty the list.
     */
    private static final List<org.robolectric.android.controller.ActivityController<MainActivity>> MAINS = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Consent is stored up front so MainActivity opens without the privacy dialogs; both
        // location permissions are granted so the nearby filter and the locate button can get a
        // position.
        UserPrefs.getInstance().setPrivacyAgreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // a main screen left alive would still answer the next test's events
        for (org.robolectric.android.controller.ActivityController<MainActivity> c : MAINS) {
            c.pause().stop().destroy();
        }
        MAINS.clear();
        server.stop();
    }

    /**
     * The caller's one-element array receives the activity, a second result beside the returned
     * fragment. The "tabIndex" extra of 1 asks MainActivity to open on this tab, and an
     * AssertionError is thrown when no YuePaiFragment is attached.
     */
    static YuePaiFragment open(MainActivity[] main) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        MAINS.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        // The last entry is the controller just added.
        main[0] = MAINS.get(MAINS.size() - 1).get();
        for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                return (YuePaiFragment) f;
            }
        }
        throw new AssertionError("no yue-pai tab");
    }

    /**
     * Taps each id in the given order inside the filter popup's content view, so a sequence such
     * as role, sex and city is applied step by step.
     */
    private static void tap(YuePaiFragment yp, int... ids) {
        for (int id : ids) {
            AppTestSupport.tap(yp.filterPopup.getContentView().findViewById(id));
        }
    }

    /**
     * Gives the first post's content, or "" while the list is empty, so callers can compare
     * without a null or index check.
     */
    private static String first(YuePaiFragment yp) {
        return yp.adapter.getEntities().isEmpty() ? "" : yp.adapter.getEntities().get(0).getContent();
    }

    @Test
    public void filtersCityNearbyPagingRefreshAndPushPreferenceComeFromTheServer() {
        MainActivity[] main = new MainActivity[1];
        YuePaiFragment yp = open(main);
        List<YuePaiEntity> posts = yp.adapter.getEntities();
        // Ten posts make up the first page.
        AppTestSupport.waitFor("the first page", () -> posts.size() == 10);
        RecyclerView list = yp.getView().findViewById(R.id.recyclerView);
        // A hard fling reaches the end of the list and loads the next page, which brings two more
        // posts: 10 + 2 = 12.
        list.fling(0, 20000);
        AppTestSupport.waitFor("the second page", () -> posts.size() == 12);
        // no ad loads (ad stand-in), so the list holds the posts and the footer only
        assertTrue(yp.adapter.adList.isEmpty());
        // 12 posts plus one footer row make 13 items.
        assertEquals(13, yp.adapter.getItemCount());

        // male photographers
        tap(yp, R.id.tvRole2, R.id.tvSex1);
        // The popup's summary line reflects the choices before they are committed.
        assertEquals("已筛选：找男摄影师", ((TextView) yp.filterPopup.getContentView().findViewById(R.id.tvFilter)).getText().toString());
        tap(yp, R.id.tvCommit);
        // Four posts match, and each one must have type 2 and sex 1, so the list really was
        // filtered and not just relabelled.
        AppTestSupport.waitFor("the filtered list", () -> posts.size() == 4);
        for (YuePaiEntity p : posts) {
            assertTrue(p.getType() == 2 && p.getSex() == 1);
        }

        // all roles and sexes in the first city of the server's list (Beijing)
        tap(yp, R.id.tvRole, R.id.tvSex, R.id.tvCity2);
        // Choosing the second city option opens the city chooser inside the popup.
        assertEquals(View.VISIBLE, yp.filterPopup.getContentView().findViewById(R.id.llChooseCity).getVisibility());
        tap(yp, R.id.tvCitySure, R.id.tvCommit);
        // With the chooser's default confirmed, two posts come back, each with Beijing as its
        // first city.
        AppTestSupport.waitFor("Beijing's posts", () -> posts.size() == 2);
        for (YuePaiEntity p : posts) {
            assertEquals("北京市", p.getCities().get(0).getName());
        }

        // nearby: the location stand-in is in Shanghai, so Shanghai's posts come first
        tap(yp, R.id.tvCity1);
        // The nearby choice is committed only after the fragment holds a latitude from the
        // location lookup.
        AppTestSupport.waitFor("the position", () -> !yp.latitude.isEmpty());
        tap(yp, R.id.tvCommit);
        AppTestSupport.waitFor("the nearby list", () -> posts.size() == 10 && first(yp).equals("上海外滩夜景人像约拍"));
        // The second post is pinned too, so the whole nearby order is checked, not just its head.
        assertEquals("约模特拍街头人像，可付费", posts.get(1).getContent());

        // refresh shows a post published meanwhile
        server.addYuePai(server.uidOfMobile("13800000001"), 1, "刚发布的约拍", 310100);
        AppTestSupport.tap(yp.getView().findViewById(R.id.tvRefresh));
        AppTestSupport.waitFor("the refreshed list", () -> first(yp).equals("刚发布的约拍"));

        // push preference: models and photographers in Chengdu (the wheel's last province), stored and shown again
        AppTestSupport.loginBySms(server, main[0], "13800000001");
        // A login is needed for the push preference, and the uid is taken from the session to look
        // the stored preference up on the server.
        String uid = LoginSession.getInstance().getUid();
        AppTestSupport.tap(yp.getView().findViewById(R.id.tvRecommend));
        RecommendFilterDialog prefer = yp.recommendFilterDialog;
        assertTrue(prefer.isShowing());
        // Taps are made only after the dialog holds the preference it loaded.
        AppTestSupport.waitFor("the preference", () -> prefer.pushPrefer != null);
        AppTestSupport.tap(prefer.binding.tvModel);
        AppTestSupport.tap(prefer.binding.tvCamera);
        AppTestSupport.tap(prefer.binding.tvLocation);
        // The locate button must fill in the located city before the picker is opened.
        AppTestSupport.waitFor("the located city", () -> prefer.binding.tvCity.getText().toString().equals("上海市"));
        AppTestSupport.tap(prefer.binding.tvCity);
        CityPickerDialog2 cities = prefer.cityPicker;
        assertTrue(cities.isShowing());
        // An upward drag on the first wheel changes the province before the choice is confirmed.
        AppTestSupport.dragUp(cities.findViewById(R.id.options1));
        AppTestSupport.tap(cities.findViewById(R.id.tv_sure));
        AppTestSupport.tap(prefer.binding.tvRecommend);
        // The dialog closes once the preference is saved.
        AppTestSupport.waitFor("the saved preference", () -> !prefer.isShowing());
        Map<String, Object> stored = server.pushPreferOf(uid);
        // Both roles 1 and 2 are stored; the server's list prints as "[1, 2]".
        assertEquals("[1, 2]", String.valueOf(stored.get("role")));
        // The confirmed city must arrive as city_id 510100 inside the stored district.
        assertEquals(510100, ((Map<?, ?>) stored.get("district")).get("city_id"));

        // A second MainActivity, also tracked in MAINS, must load the stored preference and show
        // its city again.
        YuePaiFragment again = open(main);
        AppTestSupport.tap(again.getView().findViewById(R.id.tvRecommend));
        AppTestSupport.waitFor("the preference shown again", () ->
                again.recommendFilterDialog.binding.tvCity.getText().toString().equals("成都市"));
    }
}
