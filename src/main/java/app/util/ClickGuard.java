/*
 * Flags taps within 800 ms of the last accepted tap; rejected taps keep the old timestamp.
 */
package app.util;

public class ClickGuard {

    private static long lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long dt = currentTime - lastClickTime;
        if (0 < dt && dt < 800) return true;
        lastClickTime = currentTime;
        return false;
    }
}
