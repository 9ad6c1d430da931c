/*
 * Shows the user's coin balance and membership card, filled in from two asynchronous server calls.
 * init first styles the card from the membership info cached in MyApplication, so it appears
 * before any response arrives, and then starts loadGoldPreview and loadMembershipInfo. The preview
 * response sets the balance, stores the coin name in UserPrefs and starts or stops a
 * CountDownTimer. That timer keeps the remaining time in expireMillis, which is passed to
 * ChargeDialog. The membership response refreshes the cached info and the card, and onDestroy
 * cancels both calls and the timer.
 */
package com.garnorio.qvpai.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.InviteFriendActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityBalanceBinding;
import com.garnorio.qvpai.entity.gold.GoldPreviewEntity;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.widget.dialog.ChargeDialog;
import com.garnorio.qvpai.widget.dialog.YueUnlockDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MembershipApi;

import app.util.UserPrefs;

/**
 * Screen for the coin balance, the membership state and the charge dialog.
 */
public class BalanceActivity extends BaseActivity<ActivityBalanceBinding> {

    /**
     * Each load replaces this reference, so onDestroy cancels only the most recent preview
     * request.
     */
    public Call<BaseCallEntity<GoldPreviewEntity>> goldPreviewCall;
    public Call<BaseCallEntity<MembershipInfoBean>> membershipCall;
    /**
     * Last preview from the server; it stays null until a preview load succeeds, and ChargeDialog
     * receives it as is.
     */
    public GoldPreviewEntity goldPreview;
    public CountDownTimer countDownTimer;
    /**
     * Remaining countdown time in milliseconds; 0 means no countdown is running or the last one
     * finished.
     */
    public long expireMillis;
    public SimpleDateFormat dateFormat;
    public YueUnlockDialog unlockDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BalanceActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        // Created here, before loadMembershipInfo, because its callback formats the expiry date
        // with this formatter.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        if (MyApplication.getMembershipInfo() != null) {
            updateMembershipView(MyApplication.getMembershipInfo().is_membership());
        }
        loadGoldPreview();
        loadMembershipInfo();
    }

    @Override
    public void initListener() {
        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeDialog dialog = new ChargeDialog(mContext);
                // The dialog gets the current preview and the countdown time left at the moment of
                // the click.
                dialog.showPreview(goldPreview, expireMillis);
                dialog.show();
                dialog.setPayListener(new ChargeDialog.PayListener() {
                    @Override
                    public void onClick() {
                        // Fetching the preview again updates the balance and countdown after the
                        // dialog's pay listener fires.
                        loadGoldPreview();
                    }
                });
            }
        });
        binding.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InviteFriendActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        // The pending preview and membership requests are cancelled so their callbacks do not
        // write to the views after destroy.
        if (goldPreviewCall != null) {
            goldPreviewCall.cancel();
        }
        if (membershipCall != null) {
            membershipCall.cancel();
        }
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Ticks once per second and stores the time left in expireMillis on each tick, so the next
     * ChargeDialog opens with the current value.
     */
    public final void startCountdown(long remainingMillis) {
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                expireMillis = millisUntilFinished;
                // Split the remaining time into days, hours, minutes and seconds
                int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                int hours = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) /
                        (1000 * 60 * 60));
                int minutes = (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
                int seconds = (int) ((millisUntilFinished % (1000 * 60)) / 1000);

                StringBuilder builder = new StringBuilder();
                // Days and hours are added only when non-zero, while minutes and seconds are
                // always added, each padded to two digits.
                if (days > 0) {
                    builder.append(days < 10 ? "0" + days : days).append("");
                }
                if (hours > 0) {
                    builder.append(hours < 10 ? "0" + hours : hours);
                }
                builder.append(minutes < 10 ? "0" + minutes : minutes);
                builder.append(seconds < 10 ? "0" + seconds : seconds);
            }

            @Override
            public void onFinish() {
                // Resetting to 0 lets the next preview load start a new countdown.
                expireMillis = 0;
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the timer but keeps the reference; calling it with no timer does nothing.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void loadGoldPreview() {
        goldPreviewCall = ApiClient.create(MembershipApi.class)
                .getGoldPreview();
        goldPreviewCall.enqueue(new MyCallback<BaseCallEntity<GoldPreviewEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<GoldPreviewEntity>> response) {
                // When the body or its data is null, the views keep their previous values.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                GoldPreviewEntity data = response.body().getData();
                goldPreview = data;
                binding.tvMoney.setText(String.valueOf(data.getBalance()));
                // The coin name is saved first and then read back, so the title uses the stored
                // value followed by "余额" (balance).
                UserPrefs.getInstance().savePaibi(data.getGold_name());
                String paibi = UserPrefs.getInstance().getPaibi();
                binding.tvTitle.setText(paibi + "余额");
                // While a countdown runs, expireMillis is non-zero, so a repeat load does not
                // start a second timer. An expire of 0 stops and clears any timer, and a negative
                // expire changes nothing.
                if (data.getExpire() > 0 && expireMillis == 0) {
                    startCountdown(data.getExpire());
                } else if (data.getExpire() == 0 && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    expireMillis = 0;
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    public final void loadMembershipInfo() {
        membershipCall = ApiClient.create(MembershipApi.class).getMembershipInfo(null);
        membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MembershipInfoBean>> response) {
                // A false status flag is treated like a missing body, so the cached info and the
                // views stay unchanged.
                if (response.body() == null || response.body().getData() == null || !response.body().isStatus()) {
                    return;
                }
                MembershipInfoBean info = response.body().getData();
                // The cached copy is what init uses to style the card the next time this screen
                // opens.
                MyApplication.setMembershipInfo(info);
                updateMembershipView(info.is_membership());
                binding.tvSave.setText(info.getSaved_cost());
                if (info.is_membership()) {
                    // expire_at is given in seconds
                    binding.tvDate.setText(String.format("有效期至%s", dateFormat.format(new Date(info.getExpire_at() * 1000L))));
                    if (info.getProgress() != null) {
                        // Shows today's free unlocks as used/total, for example "今日免费解锁 1/3".
                        binding.tvProgress.setText(String.format("今日免费解锁 %s/%s", info.getProgress().getNow(),
                                info.getProgress().getTotal()));
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * The member branch sets only the image and colours, and loadMembershipInfo fills in the date.
     * The non-member branch clears the progress and date texts so values from an earlier member
     * response do not remain.
     */
    public final void updateMembershipView(boolean isMember) {
        if (isMember) {
            binding.ivImage.setImageResource(R.mipmap.bg_member_balance);
            binding.tvVipTitle.setText("去拍会员");
            binding.tvVipTitle.setTextColor(getResources().getColor(R.color.color_4f3811));
            binding.tvSaveTitle.setTextColor(getResources().getColor(R.color.color_4f3811));
            binding.tvSave.setTextColor(getResources().getColor(R.color.color_4f3811));
        } else {
            binding.ivImage.setImageResource(R.mipmap.bg_member_balance1);
            binding.tvVipTitle.setText("当前未开通去拍会员");
            binding.tvVipTitle.setTextColor(getResources().getColor(R.color.color_fdf5da));
            binding.tvSaveTitle.setTextColor(getResources().getColor(R.color.color_fdf5da_60));
            binding.tvSave.setTextColor(getResources().getColor(R.color.color_fdf5da));
            binding.tvProgress.setText("");
            binding.tvDate.setText("");
        }
    }

    /**
     * Creates the dialog once and reuses the same instance on later calls.
     */
    public final void showUnlockDialog() {
        if (unlockDialog == null) {
            unlockDialog = new YueUnlockDialog(mContext);
        }
        unlockDialog.show();
    }

}
