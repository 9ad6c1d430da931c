/*
 * Centered dialog showing a coin balance and a live countdown until an offer lapses; its commit
 * button opens BalanceActivity and closes the dialog. showBalance starts a per-second timer that
 * writes formatTime's output into timeView, and the overridden dismiss stops that timer.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.vip.BalanceActivity;

public class GiftCountdownDialog extends Dialog {

    public Context context;
    public TextView moneyView, timeView;


    public GiftCountdownDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public GiftCountdownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_receive_gift2);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        moneyView = findViewById(R.id.tvMoney);
        timeView = findViewById(R.id.tvTime);

        // Opens the balance screen from the dialog's context, then closes the dialog, which also
        // cancels the timer through the dismiss override.
        findViewById(R.id.tvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.launch(context);
                dismiss();
            }
        });
    }

    public CountDownTimer countDownTimer;

    /**
     * Splits the milliseconds into hours, minutes and seconds by subtracting each larger unit in
     * turn; leftover milliseconds are dropped. Hours appear only when non-zero and are not padded,
     * while minutes and seconds are padded to two digits. So 3,725,000 ms gives 1:02:05, and
     * 65,000 ms gives 01:05.
     */
    public String formatTime(long millisUntilFinished) {
        int hour = (int) (millisUntilFinished / (60 * 60 * 1000));
        int minute = (int) ((millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000));
        int second = (int) ((millisUntilFinished - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000);

        StringBuilder stringBuilder = new StringBuilder();
        if (hour != 0) {
            stringBuilder.append(hour).append(":");
        }
        if (minute < 10) {
            stringBuilder.append("0").append(minute);
        } else {
            stringBuilder.append(minute);
        }
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second);
        }
        return stringBuilder.toString();
    }

    /**
     * second is the countdown length in seconds. Each call cancels any running timer, then builds
     * and starts a new one, held in countDownTimer for dismiss() to cancel.
     */
    public void showBalance(long balance, long second) {
        moneyView.setText(String.format("拍币：%s枚", balance));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms over second * 1000 ms. If second is 0, the timer skips the ticks and
        // goes straight to onFinish's expired text.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onFinish() {
                if (timeView != null) {
                    timeView.setText("--优惠失效");
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

                if (timeView != null) {
                    timeView.setText(String.format("%s后优惠失效", formatTime(millisUntilFinished)));
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling stops ticks from writing into a closed dialog. Clearing the field means a
        // later showBalance finds no old timer to cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

}
