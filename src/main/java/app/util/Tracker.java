/*
 * Lazily created singleton whose init and report have empty bodies.
 */
package app.util;

import android.content.Context;

public class Tracker {

    private static Tracker instance;

    public static Tracker getInstance() {
        if (instance == null) instance = new Tracker();
        return instance;
    }

    public void init(Context context) {
    }

    public void report(String action, String param, String value) {
    }

    /**
     * Appends the current epoch milliseconds to action, or returns the milliseconds alone when
     * action is null.
     */
    private String buildUniqueId(String action) {
        return action == null ? String.valueOf(System.currentTimeMillis()) : action + System.currentTimeMillis();
    }

}
