package com.lihang;

/**
 * The R class of the ShadowLayout library (package com.lihang), whose ids the dialogs look up. The
 * library is not on the class path, so its ids are the app's ids of the same names, as the build
 * writes for the other library packages.
 */
public final class R {
    public static final class id extends com.garnorio.qvpai.R.id {}
}
