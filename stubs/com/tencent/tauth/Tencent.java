// Stand-in for the QQ open SDK: only the privacy-consent flag the app sets; no QQ sign-in. Not the vendor's code.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
