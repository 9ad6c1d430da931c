package badge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.util.DeviceUtils;
import app.util.LogUtils;

/**
 * The unread count on the launcher icon. Huawei's launcher takes it through its badge provider;
 * other launchers show the badge of the app's notifications (the channels allow badges).
 */
public class BadgeUtils {

    public static void setBadgeCount(Context context, int count) {
        if (context == null || !DeviceUtils.isHuawei()) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", Math.max(count, 0));
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            LogUtils.log("BadgeUtils", "badge not set: " + e);
        }
    }
}
