package util;

import app.util.Feedback;

/**
 * Runs at the start of every login attempt: a short vibration as the attempt's feedback.
 */
public class LoginHooks {

    public static void beforeLogin() {
        Feedback.vibrate();
    }
}
