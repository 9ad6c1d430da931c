package timeutil;

import java.util.Date;

import app.util.DateUtils;

/**
 * Message times of the system message list; the time may be in seconds or in milliseconds.
 */
public class DateUtil {

    public static String formatTime(long time) {
        long millis = time < 100000000000L ? time * 1000L : time;
        return DateUtils.format(new Date(millis));
    }
}
