package login;

import app.util.ActivityHolder;
import app.util.AppUtils2;
import app.util.LoginSession;

/**
 * Opens the login on the current screen when there is no session.
 */
public class LoginChecker {

    public static boolean check() {
        if (LoginSession.getInstance().isLogin()) {
            return true;
        }
        AppUtils2.checkNetworkForOneKeyLogin(ActivityHolder.getCurrentActivity());
        return false;
    }
}
