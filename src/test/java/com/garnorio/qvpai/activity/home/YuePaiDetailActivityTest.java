package com.garnorio.qvpai.activity.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import app.util.UserPrefs;
import server.AppServer;

/** J11: a post of the yue-pai tab opens its detail screen with the server's post. */
@RunWith(RobolectricTestRunner.class)
public class YuePaiDetailActivityTest {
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
    public void tappingAPostShowsItsDetail() {
        UserPrefs.getInstance().setPrivacyAgreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView posts = list;
        AppTestSupport.waitFor("the yue-pai list", () -> posts.getChildCount() > 0);
        String content = AppTestSupport.texts(posts.getChildAt(0)).toString();

        posts.getChildAt(0).performClick();
        YuePaiDetailActivity detail = AppTestSupport.launchNext(YuePaiDetailActivity.class);
        AppTestSupport.waitFor("the post's detail", () ->
                AppTestSupport.texts(detail.getWindow().getDecorView()).stream().anyMatch(content::contains));
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).size() > 1);
    }
}
