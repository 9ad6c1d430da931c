/*
 * Thin wrappers that send fixed-format log lines through LogUtils.
 */
package app.util;

public class AppLog {

    public static void logRequestTime(long requestTotalTime) {
        LogUtils.log("requestTotalTime = " + requestTotalTime);
    }

    public static void logWakeUp() {
        LogUtils.log("wakeUp");
    }
}
