/*
 * Looks up the system NotificationManager from the given context; the cast matches the
 * NOTIFICATION_SERVICE key.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Access to the system's notification manager.
 */
public class NotificationUtils {

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
