// Stand-in for MobSDK / MobLink: no scene link is ever restored. Not the vendor's code.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {
    /** No MobLink link service: no scene is delivered to the activity. */
    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
