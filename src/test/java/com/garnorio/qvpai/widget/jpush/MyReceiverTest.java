/*
 * Sends the broadcasts the JPush SDK would send and checks how the app reacts. After an SMS login,
 * a registration ID must reach the test server for that user, and a received notification must set
 * the hasPushNumber preference. Opening a notification with a link must start WebviewActivity on
 * that URL, and one without a link starts MainActivity. The push helper idles the main looper
 * after each broadcast, so receivers have run before the next step.
 */
package com.garnorio.qvpai.widget.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.UserPrefs;
import server.AppServer;

/** J38: the push SDK's broadcasts reach MyReceiver, which registers the device and follows a tapped link. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Integer values go in as int extras and every other value is cast to String, so any other
     * type throws ClassCastException.
     */
    private static void push(String action, String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the package name and the intent is limited to this app's package, so
        // only this app's receivers can match.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        app.sendBroadcast(intent);
        // Idling runs the queued onReceive calls now, which lets the notification assertion follow
        // without a wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersTheDeviceCountsANotificationAndOpensItsLink() {
        UserPrefs.getInstance().setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.loginBySms(server, main, "13700137000");
        String uid = server.uidOfMobile("13700137000");

        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-4711");
        // Polled rather than asserted at once, because the registration reaches the server through
        // the app's request.
        AppTestSupport.waitFor("the device on the server", () -> "reg-4711".equals(server.pushDeviceOf(uid)));

        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", 7);
        assertTrue(PreferenceManager.getInstance().getBoolean("hasPushNumber"));

        // The extra is a JSON object whose link field names the page to open.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA",
                "{\"link\":\"https://news.example/notice\"}");
        WebviewActivity web = AppTestSupport.launchNext(WebviewActivity.class);
        assertEquals("https://news.example/notice", web.getIntent().getStringExtra(WebviewActivity.EXTRA_URL));

        // a tap on a notification without a link opens the main screen
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{}");
        AppTestSupport.launchNext(MainActivity.class);
    }
}
