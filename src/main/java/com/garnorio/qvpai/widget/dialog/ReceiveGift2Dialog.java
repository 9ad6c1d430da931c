/*
 * Centered dialog showing a coin amount and a live countdown until the offer expires; its commit
 * button opens BalanceDialog and closes this one. initData must be called to fill in the amount
 * and start the timer. dismiss cancels the timer, so no ticks run after the dialog closes.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;

public class ReceiveGift2Dialog extends Dialog {

    private Context mContext;
    private TextView tvTime;
    private TextView tvMoney;
    private CountDownTimer mTimer;

    public ReceiveGift2Dialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ReceiveGift2Dialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_receive_gift2);
        mContext = context;

        final Window window = this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        tvMoney = findViewById(R.id.tvMoney);
        tvTime = findViewById(R.id.tvTime);
        findViewById(R.id.tvCommit).setOnClickListener(v -> {
            new BalanceDialog(mContext).show();
            dismiss();
        });
    }

    /**
     * time is in seconds and becomes the timer length in milliseconds, with one-second ticks.
     * Calling this again cancels the earlier timer, so only one countdown updates tvTime.
     */
    public void initData(long money, long time) {
        tvMoney.setText(String.format("拍币：%s枚", money));
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTime != null) {
                    tvTime.setText(String.format("%s后优惠失效", getFormatTime(millisUntilFinished)));
                }
            }

            @Override
            public void onFinish() {
                if (tvTime != null) {
                    tvTime.setText("--优惠失效");
                }
            }
        };
        mTimer.start();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division; hours appear only
     * when non-zero and are not zero-padded. Example: 3725000 ms gives 1, 2 and 5, shown as
     * 1:02:05, while 65000 ms gives 01:05.
     */
    public String getFormatTime(final long l) {
        int hour = (int) (l / (60 * 60 * 1000));
        int min = (int) ((l - hour * (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) (((l - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000);
        StringBuilder time = new StringBuilder();
        time.append(hour != 0 ? hour + ":" : "");
        time.append(min < 10 ? "0" + min : min).append(":").append(second < 10 ? "0" + second : second);
        return time.toString();
    }

    /**
     * Setting the timer to null after cancelling lets a later initData start cleanly.
     */
    @Override
    public void dismiss() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.dismiss();
    }
}
