/*
 * Reports whether certain app packages are installed by asking the package manager for each
 * package's info. Each public check passes one fixed package name to isInstalled.
 */
package com.garnorio.qvpai.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the share and login apps (WeChat, QQ, Weibo) are installed.
 */
public class MarketUtils {

    public static boolean checkWinxinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean checkSinaInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /**
     * A lookup that finds the package counts as installed. Only NameNotFoundException maps to
     * false, so any other exception still propagates to the caller.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
