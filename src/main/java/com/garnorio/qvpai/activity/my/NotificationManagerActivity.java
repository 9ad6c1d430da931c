/*
 * Opens the system notification settings for this app, or the app's details screen if that fails,
 * then finishes at once so no screen of its own is shown. launch starts it from any context.
 */
package com.garnorio.qvpai.activity.my;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 通知管理：转到系统里本应用的通知设置，随即关闭
 */
public class NotificationManagerActivity extends Activity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NotificationManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback when no activity handles the first action; this screen takes the package as
            // a package: URI rather than an extra.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.fromParts("package", getPackageName(), null));
            try {
                startActivity(details);
            } catch (ActivityNotFoundException ignored) {
            }
        }
        finish();
    }
}
