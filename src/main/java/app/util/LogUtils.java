/*
 * Thin wrappers over android.util.Log. Every method turns the message into text with
 * String.valueOf and logs it at debug, info, warn or error level, under the caller's tag or TAG.
 * The many methods differ only in level and in whether they take a tag; printLine writes a fixed
 * border line.
 */
package app.util;

import android.util.Log;

/**
 * Log lines of the app through android.util.Log. The one-argument forms use the tag "QvPai".
 */
public class LogUtils {

    /**
     * The tag for every method that takes no tag parameter; filtering logcat by it shows those
     * lines.
     */
    public static final String TAG = "QvPai";

    /**
     * Read once from the system property when the class loads.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void log(Object msg) {
        // String.valueOf turns a null message into the text "null", so callers may pass any
        // object, null included.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void show(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Info level, with the same conversion to text as the debug forms.
     */
    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        // Warn level under TAG.
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        // Error level under TAG.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infos(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void errors(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The top or bottom border of a boxed block of log lines.
     */
    public static void printLine(String tag, boolean isTop) {
        // isTop picks the opening border, otherwise the closing one, logged at debug level under
        // the given tag.
        Log.d(tag, isTop ? "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
                : "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }
}
