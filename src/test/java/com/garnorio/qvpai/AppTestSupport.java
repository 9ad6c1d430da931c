package com.garnorio.qvpai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.DatabaseManager;
import app.dialog.LoginDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import com.garnorio.qvpai.dbheper.DbUtil;
import com.garnorio.qvpai.utils.PreferenceManager;
import com.garnorio.qvpai.utils.UserDataUtils;
import network.ApiClient;
import server.AppServer;

/** Starts the local server for a test and drives the main looper while the app's calls run. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * The server on a free port, with the app's base URL setting pointed at it. The app's process
     * singletons (preferences, database, session) are made anew first, since Robolectric runs the
     * tests of a sandbox in one class loader while each test gets a fresh application.
     */
    public static AppServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resetStatic(UserPrefs.class, "instance");
        UserPrefs.init(app);
        resetStatic(PreferenceManager.class, "mPreferencemManager");
        PreferenceManager.init(app);
        resetStatic(DatabaseManager.class, "database");
        resetStatic(DatabaseManager.class, "daoSession");
        DatabaseManager.initDefault(app);
        // the older layer's helpers keep the last test's DAOs and login row
        resetStatic(DbUtil.class, "publishQuPaiEntityHelper");
        resetStatic(DbUtil.class, "loginEntityHelper");
        resetStatic(UserDataUtils.class, "loginEntity");
        LoginSession.getInstance().setLoginBean(null);
        MyApplication.clearSession();
        MyApplication.setLoginDialogShowing(false);
        // the last test's activities and fragments are still subscribed to the process-wide bus
        resetStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        MyApplication.getSelectedPaths().clear();
        tap(new View(app));
        AppServer server = AppServer.start(0);
        System.setProperty("qvpai.api.base", server.baseUrl());
        ApiClient.reset();
        return server;
    }

    private static void resetStatic(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, for 30 s at most (a loaded machine is slow). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for a showing dialog of this type, the last one shown; the reminders' dialog may come over it. */
    public static <T extends Dialog> T shown(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitFor(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** A person's tap: not within the app's 800 ms double-tap guard (AppUtils2.isFastDoubleClick) of the last. */
    public static void tap(View view) {
        try {
            Field last = app.util.AppUtils2.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * A person's slow drag upward over the view, with no fling: a picker's wheel turns to its last entry
     * (under native graphics, where the wheel's rows have the font's height).
     */
    public static void dragUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 5000, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_MOVE, x, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1500, android.view.MotionEvent.ACTION_MOVE, x, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1600, android.view.MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** Waits for the app to start an activity of this type and launches it, as Android would. */
    public static <T extends Activity> T launchNext(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                android.content.ComponentName target = next.getComponent() != null ? next.getComponent()
                        : next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
                if (target != null && type.getName().equals(target.getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** J04: the login gate opens the SMS login; the server's code logs in and the profile comes back. */
    public static void loginBySms(AppServer server, MainActivity main, String mobile) {
        tap(main.findViewById(R.id.imv_publish));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        ((EditText) login.findViewById(R.id.et_content)).setText(mobile);
        ((CheckBox) login.findViewById(com.lihang.R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.iv_next));
        AppTestSupport.waitFor("the SMS code", () -> login.findViewById(R.id.et_code).isShown());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(mobile));
        AppTestSupport.waitFor("the login", () -> LoginSession.getInstance().isLogin());
        assertNotNull(LoginSession.getInstance().getToken());
        // the publish tip a user with no publish role gets comes now, not over a dialog the test opens;
        // an account that needs the face check gets that screen instead (others get the main screen at once)
        AppTestSupport.waitFor("the publish info", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return com.garnorio.qvpai.MyApplication.getPrePublishBean() != null || next != null
                    && com.garnorio.qvpai.activity.login.FaceLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Runs the services the app started (UploadService and the like), in order, as Android would. */
    public static void runStartedServices() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                if (android.app.IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService(type.asSubclass(android.app.IntentService.class), next)
                            .create().handleIntent().destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
