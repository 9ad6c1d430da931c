/*
 * Tells a Huawei device by its manufacturer or its brand, ignoring case.
 */
package app.util;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtils {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }
}
