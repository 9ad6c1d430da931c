// Stand-in for the carrier one-key login SDK: no carrier number is ever fetched, so pre-login and token requests fail and the app falls back to SMS login. Not the vendor's code.
package org.ox.face;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;

public final class OxClientEntry {
    /** Returned by requestAction before init: the request is not started. */
    public static final int CODE_NOT_INITIALIZED = -1;
    /** Result code carried in the failure JSON of every action. */
    public static final String CODE_UNAVAILABLE = "80000";

    private static OxNotifier notifier;
    private static OxAuthLoginActivityCallbacks authCallbacks;
    private static OxLoginThemeConfig themeConfig;
    private static boolean debugMode;
    private static int defaultTimeout;

    private OxClientEntry() {
    }

    /** Keeps the notifier for later results; initialising itself needs nothing outside. */
    public static int init(Context context, OxRequestParam param, OxNotifier oxNotifier) {
        notifier = oxNotifier;
        return 0;
    }

    /** Accepts the request and answers it, on the main thread, with a failure result. */
    public static int requestAction(OxRequestParam param) {
        final OxNotifier target = notifier;
        if (target == null) {
            return CODE_NOT_INITIALIZED;
        }
        final OxRequestResult result = new OxRequestResult(param,
                "{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"one-key login is not available\"}");
        new Handler(Looper.getMainLooper()).post(() -> target.onActionResult(result));
        return 0;
    }

    public static void setAuthLoginActivityCallback(OxAuthLoginActivityCallbacks callbacks) {
        authCallbacks = callbacks;
    }

    public static void setLoginThemeConfig(OxLoginThemeConfig config) {
        themeConfig = config;
    }

    /** The authorization screen is never opened, so there is nothing to close. */
    public static void finishAuthActivity() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setDefaultTimeout(int timeout) {
        defaultTimeout = timeout;
    }
}
