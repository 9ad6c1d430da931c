// Stand-in for the UMeng analytics SDK: events and page views are only logged; not the vendor's code.
// (The served com.umeng.umsdk:common AAR carries bytecode without stack map frames, which
// Robolectric's instrumentation cannot verify, so it cannot run here.)
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + ": " + label);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onProfileSignIn(String uid) {
        Log.d(TAG, "sign in " + uid);
    }

    public static void onProfileSignOff() {
    }
}
