/*
 * Reads permission and notification state without asking for anything. Location counts as granted
 * when either fine or coarse access is granted, and notifications report
 * NotificationManagerCompat's app-wide switch.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks of runtime permissions and settings; nothing is requested here.
 */
public class PermissionUtils {

    public static boolean hasLocationPermission(Context context) {
        // Coarse access alone is enough, so callers may get only approximate fixes.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
