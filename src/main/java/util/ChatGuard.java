package util;

import app.util.AppUtils2;

/**
 * Gate of the chat button: a second tap within the double-click window is ignored.
 */
public class ChatGuard {

    public static boolean canChat() {
        return !AppUtils2.isFastDoubleClick();
    }
}
