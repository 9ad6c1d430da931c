/*
 * Bottom-sheet dialog that shows the user's gold balance, fetched each time it is shown, along
 * with the currency name and a countdown for a time-limited bonus. loadBalance stores the response
 * in preview, updates the labels, and starts or cancels the CountDownTimer based on the expire
 * value. The timer's ticks keep expireTime at the remaining milliseconds. The buy button opens
 * ChargeDialog with that preview and remaining time, and a completed payment there triggers
 * loadBalance again.
 */
package com.garnorio.qvpai.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.GoldPreviewEntity;

import api.MembershipApi;

import network.ApiClient;

import retrofit2.Call;

import retrofit2.Response;

import app.util.UserPrefs;

public class BalanceDialog extends BottomSheetDialog {


    public TextView tvBalance;
    public TextView tvLevel;
    public TextView tvTime;
    public TextView tvTitle;
    public TextView tvName;
    public TextView tvItem;
    public TextView tvCommit;


    public Context context;
    public CountDownTimer countDownTimer;
    public GoldPreviewEntity preview;
    /**
     * Milliseconds left in the bonus countdown as of the last tick; 0 means no countdown has
     * ticked yet or it has finished.
     */
    public long expireTime;
    public Call<BaseCallEntity<GoldPreviewEntity>> request;

    public BalanceDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }
    public BalanceDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_balance);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        tvBalance = findViewById(R.id.tvBalance);
        tvLevel = findViewById(R.id.tvLevel);
        tvTime = findViewById(R.id.tvTime);
        tvTitle = findViewById(R.id.tvTitle);
        tvName = findViewById(R.id.tvName);
        tvItem = findViewById(R.id.tvItem);
        tvCommit = findViewById(R.id.tvCommit);

        this.context = context;
        setupListeners();
    }

    public final void startCountDown(long time) {
        // Ticks once per second, passing the remaining milliseconds to onTick.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                expireTime = l;

                // Example: 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second, giving
                // 01天01:01:01 in the text.
                int day = (int) (l / (1000 * 60 * 60 * 24));
                long remainingLongTime = l % (1000 * 60 * 60 * 24);

                int hour = (int) (remainingLongTime / (1000 * 60 * 60));
                // hour stays below 24 here, so the int product stays within int range.
                remainingLongTime = remainingLongTime - (hour * 1000 * 60 * 60);

                int minute = (int) (remainingLongTime / (1000 * 60));
                remainingLongTime = remainingLongTime - (minute * 1000 * 60);

                int second = (int) (remainingLongTime / (1000));
                StringBuilder text = new StringBuilder();
                text.append("额外赠送30% ");

                // The day count appears only while at least one full day remains.
                if (day > 0) {
                    text.append("" + (day < 10 ? "0" + day : day));
                    text.append("天");
                }
                // Hours are omitted when there are no days and zero hours, so under an hour the text shows only mm:ss.
                if (day > 0 || hour > 0) {
                    text.append(hour < 10 ? "0" + hour : hour);
                    text.append(":");
                }
                text.append(minute < 10 ? "0" + minute : minute)
                        .append(":")
                        .append(second < 10 ? "0" + second : second)
                        .append("后优惠失效");
                if (tvTime != null) {
                    tvTime.setText(text.toString());
                }
            }

            @Override
            public void onFinish() {
                // Clearing expireTime lets a later loadBalance start a fresh countdown.
                expireTime = 0;
                if (tvTime != null) {
                    tvTime.setText("");
                }
            }
        };
        countDownTimer.start();
    }

    public final void loadBalance() {
        request = ApiClient.create(MembershipApi.class)
                .getGoldPreview();
        request.enqueue(new MyCallback<BaseCallEntity<GoldPreviewEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<GoldPreviewEntity>> response) {
                // An empty body or missing data leaves all views unchanged.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                GoldPreviewEntity data = response.body().getData();
                preview = data;
                tvTime.setText("");
                tvBalance.setText(String.valueOf(data.getBalance()));
                // The currency name is saved first so the labels below read it back from
                // UserPrefs.
                UserPrefs.getInstance().savePaibi(data.getGold_name());

                // A countdown starts only when none has ticked yet, so repeated loads while one
                // runs do not start a second timer; an expire of 0 stops an existing one.
                if (data.getExpire() > 0 && expireTime == 0) {
                    startCountDown(data.getExpire());
                } else if (data.getExpire() == 0 && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    expireTime = 0;
                }
                String paibi = UserPrefs.getInstance().getPaibi();
                tvTitle.setText(paibi + "余额");
                tvName.setText(paibi);
                tvItem.setText(String.format("签到与等级权益赠送的%s将最后消耗", paibi));
                tvCommit.setText(String.format("购买%s", paibi));
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    public final void setupListeners() {
        findViewById(R.id.tvCommit).setOnClickListener(v -> {
            ChargeDialog dialog = new ChargeDialog(context);
            // preview stays null until a load succeeds, and expireTime holds the value from the
            // last tick.
            dialog.showPreview(preview, expireTime);
            dialog.show();
            // After a payment the balance is fetched again so the dialog shows the new amount.
            dialog.setPayListener(() -> {
                loadBalance();
            });
        });
    }

    @Override
    public void show() {
        super.show();
        // The balance is fetched after showing, so the views keep their earlier contents until the
        // response arrives.
        loadBalance();
    }

    public void cancelCountDown() {
        // Only stops further ticks; the timer reference and expireTime keep their current values.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
