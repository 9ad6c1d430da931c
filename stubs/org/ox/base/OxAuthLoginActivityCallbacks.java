// Stand-in for the carrier one-key login SDK: no carrier number is ever fetched, so pre-login and token requests fail and the app falls back to SMS login. Not the vendor's code.
package org.ox.base;

import android.app.Activity;
import android.view.View;

/** Callbacks of the SDK's authorization screen; that screen never opens here. */
public class OxAuthLoginActivityCallbacks {
    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onClickLoginListener() {
    }

    public void onLayoutError(String msg, Exception e) {
    }

    public void onLayoutCompleted(Activity activity, View contentView) {
    }

    public boolean onStartLoginLoading(Activity activity) {
        return false;
    }

    public boolean onStopLoginLoading() {
        return false;
    }
}
