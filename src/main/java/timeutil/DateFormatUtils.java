package timeutil;

import java.util.Date;

import app.util.DateUtils;

/**
 * Message times for the conversation list.
 */
public class DateFormatUtils {

    public static String formatTime(Date date) {
        return DateUtils.format(date);
    }
}
