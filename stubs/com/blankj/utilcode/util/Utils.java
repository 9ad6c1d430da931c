// Stand-in for the few AndroidUtilCode members the app calls (served builds lack OnActivityDestroyedListener and runOnUiThreadDelayed). Own code, not the library's.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** The running application, as the framework holds it. */
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public interface OnActivityDestroyedListener {
        void onActivityDestroyed(Activity activity);
    }
}
