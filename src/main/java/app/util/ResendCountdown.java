/*
 * Runs a resend countdown for a TextView by posting one delayed Handler message per interval,
 * disabling the view (and an optional EditText) and showing the seconds left, then re-enabling it
 * with normalText and calling the finish listener. reset starts a full countdown and start ends it
 * at once; both remove pending ticks first so only one message chain runs. Clicking the view
 * through setOnClickListener restarts the countdown before the caller's listener runs. The
 * no-argument constructor counts time only and never touches views. Setters return this for
 * chaining and affect only ticks after the call.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ResendCountdown {

    /**
     * Only messages with this code count as ticks, so removeMessages cancels exactly the countdown
     * chain.
     */
    private final int messageWhat = 10010;
    private long totalMillis = 60 * 1000;
    private long remainingMillis;//剩余时间，单位毫秒
    private String normalText = "重新发送";//正常显示文字
    private String prefixText = "";//数字前显示文字
    private long intervalMillis = 1000;//间隔指定时间
    private int enabledTextColor = android.R.color.holo_blue_light;//可用状态下字体颜色
    private int enabledBackground = 0;//可用状态下背景
    private int disabledTextColor = android.R.color.darker_gray;//不可用状态下字体颜色
    private int disabledBackground = 0;//不可用状态下背景
    private WeakReference<TextView> textRef;
    private WeakReference<EditText> editTextRef;
    private FinishListener finishListener;
    private boolean running;//为true时只计时，不更新view

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                // With 60000 ms total and a 1000 ms interval, the first tick shows 59 and the 60th
                // shows 0; the 61st reaches this else branch and re-enables the view. A total that
                // is not a multiple of the interval can go negative, e.g. 2500 shows 1, 0, 0.
                if (remainingMillis > 0) {
                    remainingMillis -= intervalMillis;
                    if (running) {
                        handler.sendEmptyMessageDelayed(messageWhat, intervalMillis);
                    } else {
                        updateViews(false);
                        // The chain stops once the TextView is garbage collected, so neither
                        // re-enabling nor the finish listener runs afterwards.
                        if (textRef.get() != null) {
                            handler.sendEmptyMessageDelayed(messageWhat, intervalMillis);
                        }
                    }
                } else {
                    if (!running)
                        updateViews(true);
                    // Called in both modes, once per chain end, including after start.
                    if (finishListener != null)
                        finishListener.onFinish();
                }
            }
        }
    };

    public interface FinishListener {
        void onFinish();
    }

    public ResendCountdown() {
        // The only place running becomes true, so handleMessage never touches the views of an
        // instance built here.
        running = true;
    }

    public ResendCountdown(TextView textView) {
        textRef = new WeakReference<>(textView);
    }

    public ResendCountdown(TextView textView, EditText editText) {
        textRef = new WeakReference<>(textView);
        editTextRef = new WeakReference<>(editText);
    }

    public ResendCountdown(TextView textView, long totalMillis) {
        textRef = new WeakReference<>(textView);
        this.totalMillis = totalMillis;
    }

    /**
     * 清零剩余时间，立即结束计时
     *
     * @return this
     */
    public ResendCountdown start() {
        // Zero remaining time makes the next tick take the finished branch immediately.
        remainingMillis = 0;
        if (handler.hasMessages(messageWhat))
            handler.removeMessages(messageWhat);
        handler.sendEmptyMessage(messageWhat);
        return ResendCountdown.this;
    }

    /**
     * 设置指定状态下背景，资源的id
     *
     * @param enabledBackground  可用状态背景
     * @param disabledBackground 不可用状态背景
     * @return this
     */
    public ResendCountdown setBackgroundResources(int enabledBackground, int disabledBackground) {
        this.enabledBackground = enabledBackground;
        this.disabledBackground = disabledBackground;
        return this;
    }

    /**
     * 设置指定状态下字体颜色，资源的id
     *
     * @param enabledColor  可用状态字体颜色
     * @param disabledColor 不可用状态字体颜色
     * @return this
     */
    public ResendCountdown setTextColors(@ColorRes int enabledColor, @ColorRes int disabledColor) {
        this.enabledTextColor = enabledColor;
        this.disabledTextColor = disabledColor;
        return this;
    }

    /**
     * 设置倒计时时间总长度
     *
     * @param totalMillis 时间总长度毫秒
     * @return this
     */
    public ResendCountdown setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
        return this;
    }

    /**
     * 设置正常显示文字
     *
     * @param normalText 文字
     * @return this
     */
    public ResendCountdown setNormalText(String normalText) {
        this.normalText = normalText;
        return this;
    }

    /**
     * 设置按钮监听事件
     *
     * @param listener 监听
     * @return this
     */
    public ResendCountdown setOnClickListener(@Nullable final View.OnClickListener listener) {
        // Replaces any listener already on the view; nothing is attached if the view has been
        // collected.
        TextView textView = textRef.get();
        if (textView != null)
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the pending tick before reset so only one message chain runs.
                    handler.removeMessages(messageWhat);
                    reset();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
        return this;
    }

    /**
     * 设置完成监听
     *
     * @param finishListener 监听
     * @return this
     */
    public ResendCountdown setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /**
     * 设置数字前文字
     *
     * @param text 文字
     * @return this
     */
    public ResendCountdown setPrefixText(String text) {
        this.prefixText = text;
        return this;
    }

    /**
     * 更新view的状态
     */
    private void updateViews(boolean enable) {
        TextView textView = textRef.get();
        if (textView != null) {
            if (enable) {
                textView.setEnabled(true);
                textView.setTextColor(textView.getResources().getColor(enabledTextColor));
                if (enabledBackground != 0)
                    textView.setBackgroundResource(enabledBackground);
                textView.setText(prefixText + normalText);
            } else {
                textView.setEnabled(false);
                textView.setTextColor(textView.getResources().getColor(disabledTextColor));
                if (disabledBackground != 0)
                    textView.setBackgroundResource(disabledBackground);
                // Integer division drops the fraction, so 59500 ms shows 59.
                textView.setText(prefixText + remainingMillis / 1000);
            }
        }

        // Only the two-view constructor sets editTextRef; it stays null otherwise.
        if (editTextRef != null) {
            EditText editText = editTextRef.get();
            if (editText != null) {
                if (enable) {
                    editText.setEnabled(true);
                } else {
                    editText.setEnabled(false);
                }
            }
        }
    }

    /**
     * 重写倒计时时间
     *
     * @return this
     */
    public ResendCountdown reset() {
        // The immediate message subtracts one interval at once, so the view shows total minus one
        // interval right after a reset.
        remainingMillis = totalMillis;
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessage(messageWhat);
        return this;
    }
}
