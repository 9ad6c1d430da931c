/*
 * Handler bound to the creating thread's Looper that holds its activity only weakly; messages get
 * Handler's default handling.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {
    public WeakReference<Activity> activityRef;

    public WeakActivityHandler(Activity activity) {
        super();
        this.activityRef = new WeakReference<>(activity);
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
