package util;

import app.util.ClickGuard;

/**
 * Gate of the share buttons: a rapid repeat tap is ignored. It keeps its own timestamp
 * (ClickGuard), apart from the screen's click debounce that runs just before it.
 */
public class ShareChecker {

    public static boolean canShare() {
        return !ClickGuard.isRapidClick();
    }
}
