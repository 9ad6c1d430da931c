/*
 * Shows short text toasts through a utility library, and two custom-layout toasts for a group hint
 * and daily-task rewards. Each custom toast is built by ToastFactory as an IToast and kept in the
 * static iToast field, so an activity-destroyed listener can cancel the one built most recently.
 * SystemToast wraps a standard Toast and adjusts its internals by reflection.
 * ToastWithoutNotification adds the toast's view straight to a WindowManager after a 300 ms delay,
 * and removes it itself after 2000 or 3500 ms. ToastFactory picks between the two depending on
 * whether notifications are enabled for the app.
 */
package com.garnorio.qvpai.utils;

import app.util.ActivityHolder;

import app.util.ScreenUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;

import java.lang.reflect.Field;

public class ToastUtil {
    /**
     * Holds the toast built most recently, overwritten on each custom show, so that
     * ToastWithoutNotification.LISTENER can cancel it when its activity is destroyed.
     */
    private static IToast iToast;

    /**
     * The context argument is not used; the library call alone decides where the toast appears.
     */
    public static void toast(Context context, String content) {
        ToastUtils.showShort(content);
    }

    public static void toast(String content) {
        // Returns silently when the application instance is not available yet or the text is null
        // or empty, so no blank toast is shown.
        if (MyApplication.getInstance() == null || TextUtils.isEmpty(content)) {
            return;
        }
        ToastUtils.showShort(content);
    }


    public static void showMakeGroup(Activity activity) {
        // The layout is inflated on the caller's thread, but the toast is built and shown inside
        // runOnUiThread.
        View toastView = LayoutInflater.from(activity).inflate(R.layout.toast_make_group, null, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iToast = ToastFactory.newToast(Utils.getApp());
                iToast.setView(toastView);
                iToast.setDuration(Toast.LENGTH_LONG);
                // Anchors the toast to the bottom-right corner, moved 115 dp in from the right and
                // 90 dp up from the bottom.
                iToast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, ScreenUtils.dip2px(115f), ScreenUtils.dip2px(90f));
                iToast.show();
            }
        });

    }

    /**
     * 是否首次提示每日任务完成
     */
    public static boolean getFirstDailyTip() {
        // The flag is stored per user, so each uid gets its own key; with no login the uid is 0.
        String key = "first_daily_tip" + UserDataUtils.getInstance().getUid();
        return PreferenceManager.getInstance().getBoolean(key);
    }

    public static void showDailyTask(Context context, int type, String value) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_daily_task, null, false);
        ImageView iv = toastView.findViewById(R.id.ivImage);
        TextView tv = toastView.findViewById(R.id.tvName);
        View llRoot = toastView.findViewById(R.id.llRoot);
        // Type 3 shows a fixed reminder only once per uid, type 2 shows value as a coin gain, and
        // any other type shows value as an experience gain.
        if (type == 3) {
            //互动任务
            String key = "first_daily_tip" + UserDataUtils.getInstance().getUid();
            // Once the flag is true, every later type-3 call returns before building a toast; the
            // flag is written just below, before the toast is shown.
            if (getFirstDailyTip()) {
                return;
            }
            PreferenceManager.getInstance().putBoolean(key, true);
            tv.setText("记得领取互动奖励哟");
            tv.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            iv.setImageResource(R.mipmap.icon_toast_daily3);
            llRoot.setBackgroundResource(R.drawable.corner_toast_gold);
        } else if (type == 2) {
            //拍币
            tv.setText("拍币" + "+" + value);
            tv.setTextColor(context.getResources().getColor(R.color.color_ffd100));
            iv.setImageResource(R.mipmap.icon_toast_daily2);
            llRoot.setBackgroundResource(R.drawable.corner_toast_gold);
        } else {
            //经验值
            tv.setText("经验值" + "+" + value);
            tv.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
            iv.setImageResource(R.mipmap.icon_toast_daily1);
            llRoot.setBackgroundResource(R.drawable.corner_toast_daily);
        }
        // Both branches build the same toast; only an Activity context can post it to the UI
        // thread, and any other context shows it on the calling thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This factory overload always returns the window-based variant, and the style
                    // is used as its window animation.
                    iToast = ToastFactory.newToast(Utils.getApp(), R.style.toast_task);
                    iToast.setView(toastView);
                    iToast.setDuration(Toast.LENGTH_SHORT);
                    iToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(150f));
                    iToast.show();
                }
            });
        } else {
            iToast = ToastFactory.newToast(Utils.getApp(), R.style.toast_task);
            iToast.setView(toastView);
            iToast.setDuration(Toast.LENGTH_SHORT);
            iToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(150f));
            iToast.show();
        }


    }


    /**
     * Common surface for both toast variants, so callers and the static iToast field can hold
     * either one.
     */
    interface IToast {
        void setView(View view);

        View getView();

        void setDuration(int duration);

        void setGravity(int gravity, int xOffset, int yOffset);

        void setText(@StringRes int resId);

        void setText(CharSequence s);

        void show();

        void cancel();
    }

    /**
     * Forwards every setter and getView to the wrapped Toast, leaving show and cancel to each
     * subclass.
     */
    abstract static class AbsToast implements IToast {

        Toast mToast;

        AbsToast(Toast toast) {
            mToast = toast;
        }

        @Override
        public void setView(View view) {
            mToast.setView(view);
        }

        @Override
        public View getView() {
            return mToast.getView();
        }

        @Override
        public void setDuration(int duration) {
            mToast.setDuration(duration);
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setText(@StringRes int resId) {
            mToast.setText(resId);
        }

        @Override
        public void setText(CharSequence s) {
            mToast.setText(s);
        }
    }

    /**
     * Shows the toast's view as its own window rather than through Toast.show, and times its own
     * removal.
     */
    static class ToastWithoutNotification extends AbsToast {

        /**
         * Shared by every instance: when a tracked activity is destroyed it hides that activity's
         * decor view and cancels whatever iToast currently holds.
         */
        private static final Utils.OnActivityDestroyedListener LISTENER = new Utils.OnActivityDestroyedListener() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (iToast == null) {
                    return;
                }
                activity.getWindow().getDecorView().setVisibility(View.GONE);
                iToast.cancel();
            }
        };
        /**
         * Defaults to the platform toast animation unless the two-argument constructor replaces
         * it.
         */
        private int windowAnimations = android.R.style.Animation_Toast;
        private View mView;
        private WindowManager mWM;
        private WindowManager.LayoutParams mParams;

        ToastWithoutNotification(Toast toast) {
            super(toast);
            mParams = new WindowManager.LayoutParams();
        }

        ToastWithoutNotification(Toast toast, int windowAnimations) {
            super(toast);
            mParams = new WindowManager.LayoutParams();
            this.windowAnimations = windowAnimations;
        }

        @Override
        public void show() {
            // Runs realShow 300 ms later on the UI thread rather than at once.
            Utils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    realShow();
                }
            }, 300);
        }


        private void realShow() {
            // mToast is nulled by cancel, so an instance that has already been cancelled shows
            // nothing.
            if (mToast == null) {
                return;
            }
            mView = mToast.getView();
            if (mView == null) {
                return;
            }
            Context context = mToast.getView().getContext();
            // Below API 25 the view goes in as a TYPE_TOAST window of the view's own context; from
            // API 25 on it goes into the current activity's window manager as an application
            // window.
            if (Build.VERSION.SDK_INT < 25) {
                mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                Activity activity = ActivityHolder.getCurrentActivity();
                // With a null activity this check fails, so no window is added and nothing is
                // shown.
                if (!(activity instanceof Activity)) {
                    Log.e("ToastUtils", "Couldn't get top Activity.");
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Log.e("ToastUtils", activity + " is useless");
                    return;
                }
                mWM = activity.getWindowManager();
                mParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                // Ties this window's cleanup to the destruction of the activity it was added to.
                addDestroyedListener(activity);
            }
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.format = PixelFormat.TRANSLUCENT;
            mParams.windowAnimations = windowAnimations;
            mParams.setTitle("ToastWithoutNotification");
            // The window never takes focus or touches, so input reaches the activity underneath,
            // and it keeps the screen on while it is shown.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            mParams.packageName = Utils.getApp().getPackageName();
            // Copies placement from the wrapped Toast; a gravity with FILL_HORIZONTAL or
            // FILL_VERTICAL also gets a weight of 1 on that axis so the window stretches.
            mParams.gravity = mToast.getGravity();
            if ((mParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                mParams.horizontalWeight = 1.0f;
            }
            if ((mParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                mParams.verticalWeight = 1.0f;
            }
            mParams.x = mToast.getXOffset();
            mParams.y = mToast.getYOffset();
            mParams.horizontalMargin = mToast.getHorizontalMargin();
            mParams.verticalMargin = mToast.getVerticalMargin();
            // Any failure while adding the window is swallowed; the removal below is still
            // scheduled.
            try {
                if (mWM != null) {
                    mWM.addView(mView, mParams);
                }
            } catch (Exception ignored) {
            }
            // Removes the window after 2000 ms for LENGTH_SHORT and after 3500 ms for any other
            // duration value.
            Utils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            }, mToast.getDuration() == Toast.LENGTH_SHORT ? 2000 : 3500);
        }

        /**
         * Registers one lifecycle callback per call that reacts only to the destruction of target,
         * and then unregisters itself so it fires at most once.
         */
        private static void addDestroyedListener(final Activity target) {
            target.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == target) {
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                        LISTENER.onActivityDestroyed(a);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // removeViewImmediate may throw, for example when the view was never added; that is
            // ignored and the fields are cleared anyway.
            try {
                if (mWM != null) {
                    mWM.removeViewImmediate(mView);
                }
            } catch (Exception ignored) {
            }
            mView = null;
            mWM = null;
            mToast = null;
        }
    }

    /**
     * Wraps a standard Toast and shows it through the normal Toast API, tweaking its internal
     * state by reflection when it is constructed.
     */
    static class SystemToast extends AbsToast {

        SystemToast(Toast toast, int windowAnimations) {
            super(toast);
            // Every reflection failure is swallowed, so the wrapped toast still works, just
            // without the tweaks.
            try {
                Field mTNField = Toast.class.getDeclaredField("mTN");
                mTNField.setAccessible(true);
                // A windowAnimations of 0 skips the animation step; both factory calls pass 0.
                if (mTNField != null && windowAnimations != 0) {
                    Object obj = getField(mTNField, "mParams");
                    if (obj instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) obj;
                        params.windowAnimations = windowAnimations;
                    }
                }
                // Only API level 25 exactly takes this path.
                if (Build.VERSION.SDK_INT == 25) {
                    // wrap the toast's internal handler so exceptions it throws are only logged
                    Object tn = mTNField.get(toast);
                    Field mHandlerField = mTNField.getType().getDeclaredField("mHandler");
                    mHandlerField.setAccessible(true);
                    Handler handler = (Handler) mHandlerField.get(tn);
                    mHandlerField.set(tn, new SafeHandler(handler));
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void show() {
            mToast.show();
        }

        @Override
        public void cancel() {
            mToast.cancel();
        }

        @SuppressLint("PrivateApi")
        private static Object getField(Object object, String fieldName)
                throws NoSuchFieldException, IllegalAccessException {
            // Declared fields only, so a field inherited from a superclass of the object's class
            // is not found and NoSuchFieldException is thrown.
            Field field = object.getClass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                return field.get(object);
            }
            return null;
        }

        /**
         * Delegates each message to the original handler, catching what it throws.
         */
        static class SafeHandler extends Handler {

            private Handler impl;

            SafeHandler(Handler impl) {
                this.impl = impl;
            }

            @Override
            public void handleMessage(Message msg) {
                impl.handleMessage(msg);
            }

            @Override
            public void dispatchMessage(Message msg) {
                try {
                    // Calling impl.dispatchMessage lets the original handler run its usual
                    // dispatch, including any message callback, while any Exception it throws is
                    // only logged.
                    impl.dispatchMessage(msg);
                } catch (Exception e) {
                    Log.e("ToastUtils", e.toString());
                }
            }
        }
    }

    /**
     * The factory decides which IToast variant a caller gets.
     */
    static class ToastFactory {

        static IToast makeToast(Context context, CharSequence text, int duration) {
            // With notifications enabled the standard toast wrapper is returned; otherwise the
            // window-based variant is returned, which bypasses Toast.show.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return new SystemToast(makeNormalToast(context, text, duration), 0);
            } else {
                return new ToastWithoutNotification(makeNormalToast(context, text, duration));
            }
        }

        static IToast newToast(Context context) {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return new SystemToast(new Toast(context), 0);
            } else {
                return new ToastWithoutNotification(new Toast(context));
            }
        }

        static IToast newToast(Context context, int windowAnimations) {
            return new ToastWithoutNotification(new Toast(context), windowAnimations);
        }

        /**
         * The toast is created with empty text and the real text is set afterwards.
         */
        private static Toast makeNormalToast(Context context, CharSequence text, int duration) {
            Toast toast = Toast.makeText(context, "", duration);
            toast.setText(text);
            return toast;
        }

    }
}
