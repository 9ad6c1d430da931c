package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;

import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxRequestParam;
import org.ox.face.OxClientEntry;

import java.lang.reflect.Field;

import app.dialog.GiftCountdownDialog;
import app.dialog.GiftReceiveDialog;
import app.dialog.LoginDialog;
import push.PushManager;

/**
 * The login gate and small helpers of the app's screens.
 */
public class AppUtils2 {

    private static long lastClickTime;
    private static boolean inAcceptedClick;

    /**
     * A click within 800 ms of the last accepted one counts as a double click. One timestamp is
     * shared by all callers and moves only on accepted clicks. A handler that checks again in the
     * same main-thread message (a method its click calls) is the same click, not a second one.
     */
    public static boolean isFastDoubleClick() {
        if (inAcceptedClick) {
            return false;
        }
        long time = System.currentTimeMillis();
        long dt = time - lastClickTime;
        if (0 < dt && dt < 800) {
            return true;
        }
        lastClickTime = time;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            inAcceptedClick = true;
            new Handler(Looper.getMainLooper()).post(() -> inAcceptedClick = false);
        }
        return false;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static void toLogin(Context context) {
        checkNetworkForOneKeyLogin(context);
    }

    public static void startLogin(Context context) {
        checkNetworkForOneKeyLogin(context);
    }

    /**
     * Opens the login. Without a network only a toast shows. On a cellular network, after a
     * successful carrier pre-login, the one-key login page is requested; in every other case, and
     * when that request is not started, the SMS-code login dialog opens.
     */
    public static void checkNetworkForOneKeyLogin(Context context) {
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastHelper.showToastIfLoggedIn("网络异常，请检查网络");
            return;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && MyApplication.isPreLoginSuccess()
                && context instanceof Activity) {
            OxClientEntry.setAuthLoginActivityCallback(new OneKeyLoginCallbacks((Activity) context));
            OxClientEntry.setLoginThemeConfig(oneKeyTheme());
            OxRequestParam param = new OxRequestParam();
            param.setActionType("get_onekey_login_token");
            int code = OxClientEntry.requestAction(param);
            if (code == 0) {
                return;
            }
            LogUtils.error("request action code:" + code);
        }
        new LoginDialog(context).showIfNotLoggedIn();
    }

    private static OxLoginThemeConfig oneKeyTheme() {
        OxLoginThemeConfig config = new OxLoginThemeConfig();
        config.setAuthWindowModel(1);
        config.setLoginDialogLayoutResId(R.layout.umcsdk_login_auth_dialog);
        config.setLogoHidden(true);
        config.setPrivacyState(false);
        return config;
    }

    /**
     * Refreshes the cached profile of the logged-in user.
     */
    public static void loadUserInfo() {
        UserProfileHelper.refreshUserProfile();
    }

    /**
     * Hands the stored push token to the server now that a session exists.
     */
    public static void reportPushToken() {
        PushManager.getInstance().registerToken(PushManager.getInstance().getToken());
    }

    /**
     * Called at the end of MainActivity's start-up; nothing more is needed there.
     */
    public static void onMainCreated() {
    }

    public static void copyToClipboard(Object text) {
        ClipboardManager clip = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : String.valueOf(text)));
    }

    /**
     * Widens the right drawer's drag edge to a fraction of the display width, if that is wider.
     */
    public static void enlargeDrawerEdge(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            Field draggerField = DrawerLayout.class.getDeclaredField("mRightDragger");
            draggerField.setAccessible(true);
            ViewDragHelper dragger = (ViewDragHelper) draggerField.get(drawerLayout);
            Field edgeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeField.setAccessible(true);
            int edge = edgeField.getInt(dragger);
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            edgeField.setInt(dragger, Math.max(edge, (int) (size.x * displayWidthPercentage)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty for 0 or less, the digits up to 99, "99+" above.
     */
    public static String formatUnreadCount(int count) {
        if (count <= 0) {
            return "";
        }
        return count < 100 ? String.valueOf(count) : "99+";
    }

    public static String getRoleName(int role) {
        switch (role) {
            case 1:
                return "模特";
            case 2:
                return "摄影师";
            case 3:
                return "化妆师";
            default:
                return "";
        }
    }

    /**
     * The avatar border colour resource for a sex: 1 blue, 2 red, else transparent.
     */
    public static int getRoleColor(int sex) {
        if (sex == 1) {
            return R.color.color_5db4e2;
        } else if (sex == 2) {
            return R.color.color_ff2e47;
        }
        return R.color.transparent;
    }

    /**
     * The gift pop-up: its button opens the countdown of the offered coins.
     */
    public static void showGiftDialog(final Context context, final long money, final long time) {
        final GiftReceiveDialog dialog = new GiftReceiveDialog(context);
        dialog.show();
        dialog.getCommitView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftCountdownDialog countdown = new GiftCountdownDialog(context);
                countdown.showBalance(money, time);
                countdown.show();
                dialog.dismiss();
            }
        });
    }
}
