package statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar icon colour: dark icons for light pages, light icons for dark pages.
 */
public class StatusBarUtils {

    public static void setStatusBarDark(Activity activity) {
        if (activity != null) {
            ImmersionBar.with(activity).statusBarDarkFont(true).init();
        }
    }

    public static void setStatusBarLight(Activity activity) {
        if (activity != null) {
            ImmersionBar.with(activity).statusBarDarkFont(false).init();
        }
    }
}
