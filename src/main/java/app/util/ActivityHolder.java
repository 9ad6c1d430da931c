/*
 * Returns the activity on top of ActivityStack as the current one.
 */
package app.util;

import android.app.Activity;

public class ActivityHolder {
    public static Activity getCurrentActivity() {
        return ActivityStack.top();
    }
}
