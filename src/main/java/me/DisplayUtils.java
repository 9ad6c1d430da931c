/*
 * Converts between dp and px with the context's display density, rounding half up for non-negative
 * values, and reads the screen width in pixels from the same metrics.
 */
package me;

import android.content.Context;

/**
 * dp and px conversions with the context's display metrics.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
