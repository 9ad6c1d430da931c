/*
 * Shows the app's toasts: plain text toasts and two custom-view toasts, one with a fixed hint and
 * one with a task-reward layout. Every toast is built inside runOnMain, which runs it at once on
 * the main thread and otherwise posts it to a main-looper Handler. The interaction tip is shown
 * only once per user, because the first display writes a per-uid flag into UserPrefs.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;

/**
 * Toasts of the app. Text toasts use the application context and are posted to the main thread
 * when called from another one.
 */
public class ToastHelper {

    /**
     * Bound to the main looper, so runnables posted from worker threads run where toasts may be
     * created.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast. Nothing is shown for empty text or before the application instance
     * exists.
     */
    public static void showToastIfLoggedIn(String msg) {
        // Only the null context and empty text checks in showText decide whether anything is
        // shown.
        showText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToastIfLoggedIn(String msg) {
        showText(MyApplication.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void show(String msg) {
        showText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Whether the daily interaction tip was already shown to the current user. The key is per
     * user id.
     */
    public static boolean hasShownDailyTip() {
        return UserPrefs.getInstance().getBoolean(dailyTipKey());
    }

    private static String dailyTipKey() {
        // The current uid is appended to a fixed prefix, so each account that logs in on the
        // device has its own flag.
        return "first_daily_tip" + LoginSession.getInstance().getUid();
    }

    /**
     * The "make a group" hint near the bottom right corner.
     */
    public static void showGroupToast(Context context) {
        // Inflated with no parent, because the Toast becomes the view's owner when setView is
        // called.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_make_group, null, false);
        // With BOTTOM|RIGHT gravity, the x and y offsets are measured from the right and bottom
        // edges: 115dp in from the right and 90dp up.
        showView(context, view, Toast.LENGTH_LONG, Gravity.BOTTOM | Gravity.RIGHT,
                ScreenUtils.dp2px(115f), ScreenUtils.dp2px(90f));
    }

    /**
     * Task reward toast: type 3 is the interaction tip (shown once per user), type 2 coins,
     * anything else experience points.
     */
    public static void showTaskToast(Context context, int type, String value) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_daily_task, null, false);
        ImageView iconView = view.findViewById(R.id.ivImage);
        TextView textView = view.findViewById(R.id.tvName);
        View rootView = view.findViewById(R.id.llRoot);
        if (type == 3) {
            // If the tip was already shown it returns before anything is displayed, so type 3
            // appears at most once per uid.
            if (hasShownDailyTip()) {
                return;
            }
            // The flag is written before the toast is posted, so the tip counts as shown even if
            // the toast never reaches the screen.
            UserPrefs.getInstance().putBoolean(dailyTipKey(), true);
            textView.setText("记得领取互动奖励哟");
            textView.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            iconView.setImageResource(R.mipmap.icon_toast_daily3);
            rootView.setBackgroundResource(R.drawable.corner_toast_gold);
        } else if (type == 2) {
            textView.setText("拍币+" + value);
            textView.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            iconView.setImageResource(R.mipmap.icon_toast_daily2);
            rootView.setBackgroundResource(R.drawable.corner_toast_gold);
        } else {
            textView.setText("经验值+" + value);
            textView.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
            iconView.setImageResource(R.mipmap.icon_toast_daily1);
            rootView.setBackgroundResource(R.drawable.corner_toast_daily);
        }
        // Centred horizontally and raised 150dp from the bottom edge.
        showView(context, view, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, ScreenUtils.dp2px(150f));
    }

    private static void showText(final Context context, final String msg, final int duration) {
        // Nothing is posted when there is no application instance yet (null context) or when the
        // text is null or empty.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast does not keep an activity alive.
                Toast.makeText(context.getApplicationContext(), msg, duration).show();
            }
        });
    }

    private static void showView(final Context context, final View view, final int duration,
                                 final int gravity, final int x, final int y) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // No null or empty check here, so a context must be given.
                Toast toast = new Toast(context.getApplicationContext());
                toast.setView(view);
                toast.setDuration(duration);
                toast.setGravity(gravity, x, y);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast is shown right away. From any other thread it is queued and
        // shows after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
