/*
 * Converts dp and sp to whole pixels and reads screen size, from either a given context's metrics
 * or, when none is given, the system metrics. Every dp overload, whatever its name, goes through
 * toPx, so they all round the same way.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes from the display metrics. The overloads without a context read the system resources,
 * whose metrics are those of the default display.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system metrics instead of failing.
        return context == null ? metrics() : context.getResources().getDisplayMetrics();
    }

    private static int toPx(DisplayMetrics dm, float dp) {
        // Adds 0.5 before the int cast, so positive values round to nearest: 10dp at density 2.75
        // is 27.5 + 0.5 = 28.0, giving 28px.
        return (int) (dp * dm.density + 0.5f);
    }

    public static int dp2px(float dp) {
        return toPx(metrics(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int dp2pxWithContext(Context context, int dp) {
        return toPx(metrics(context), dp);
    }

    public static int dpToPx(float dp) {
        return toPx(metrics(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int dp(float dp) {
        return toPx(metrics(), dp);
    }

    public static int sp2px(int sp) {
        // applyDimension scales by the user's font scale as well as density; the result is then
        // rounded the same way as toPx.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = metrics(context);
        // Width in dp as a float, for example 1080px at density 2.75 gives about 392.7.
        return dm.widthPixels / dm.density;
    }

    public static int dip2px(float dp) {
        return toPx(metrics(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return toPx(metrics(context), dp);
    }
}
