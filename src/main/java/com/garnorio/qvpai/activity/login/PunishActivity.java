/*
 * Shows a punishment notice built from the PunishEntity passed in the "mEntity" extra. init turns
 * the type and duration into a measure line and fills in the reason, id and creation time. Types
 * below 3 start a 60-second countdown that gates the acknowledge button; other types show the
 * bottom bar with a disabled banned button. The user profile loads in the background because the
 * deposit tap depends on it. Clicks lead to the deposit or deposit-result screen, logout, the
 * order list, or main on tab 1, and the timer is cancelled in onDestroy.
 */
package com.garnorio.qvpai.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.activity.my.DepositResultActivity;
import com.garnorio.qvpai.activity.order.OrderListActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityPunishBinding;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.login.PunishEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import app.util.LogoutHelper;
import app.util.LoginSession;

public class PunishActivity extends BaseActivity<ActivityPunishBinding> implements View.OnClickListener {

    public CountDownTimer countDownTimer;
    public Call<BaseCallEntity<UserProfileEntity>> userProfileCall;
    public Call<BaseCallEntity<IMAccountEntity>> imAccountCall;
    public UserProfileEntity userProfile;


    @Override
    public int bindLayout() {
        return R.layout.activity_punish;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When the extra is missing, mEntity is null and all the text setup is skipped. The
        // profile load and restoreLoginState below still run.
        mEntity = (PunishEntity) getIntent().getSerializableExtra("mEntity");
        if (mEntity != null) {
            // Types 1, 2 and 3 map to labels. Any other value leaves typeName empty, so the
            // measure line starts with the duration.
            String typeName = "";
            if (mEntity.getPunishType() == 1) {
                typeName = typeName + "警告";
            } else if (mEntity.getPunishType() == 2) {
                typeName = typeName + "禁言";
            } else if (mEntity.getPunishType() == 3) {
                typeName = typeName + "封禁";
            }
            String punishContent;
            // Date types below 4 pick a unit at index type minus one. For example, type 2 with
            // date 7, date type 1 and expiry X gives 禁言7天,至X. Date type 4 or more shows 永久封禁
            // instead.
            if (mEntity.getPunishDateType() < 4) {
                // The expiry text has each " , " replaced by a single space before it is shown, as
                // is done for the creation time.
                punishContent = typeName + String.format("%s%s,至%s", mEntity.getPunishDate(), punishUnits[mEntity.getPunishDateType() - 1], (mEntity.getPunishExpiredAt().replace(" , ", " ")));
            } else {
                punishContent = "永久封禁";
            }
            binding.tvReason.setText(mEntity.getPunishReason());
            binding.tvMeasure.setText(punishContent);
            // Concatenation turns the id into text, so setText receives a CharSequence instead of
            // an int it would read as a resource id.
            binding.tvNumber.setText(mEntity.getPunishId() + "");
            binding.tvTime.setText((mEntity.getCreatedAt().replace(" , ", " ")));
            if (mEntity.getPunishType() < 3) {
                startCountdown();
            } else {
                // For bans the bottom bar is shown and submit stays disabled. No timer is created,
                // so countDownTimer stays null.
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.tvSubmit.setEnabled(false);
                binding.tvSubmit.setText("封禁中，暂无法操作");
                binding.tvSubmit.setTextColor(mContext.getResources().getColor(R.color.color_f13624));
                binding.tvSubmit.setBackgroundResource(R.drawable.corner_352221_25);
            }
        }
        // Runs whether or not an entity arrived. The result is only needed later, when deposit is
        // tapped.
        loadUserProfile();
        LoginSession.getInstance().restoreLoginState();
    }

    public PunishEntity mEntity;
    /**
     * Read at index punishDateType minus one.
     */
    public String[] punishUnits = {"天", "月", "年", "永久封禁"};

    public static void start(Context context, PunishEntity punishEntity) {
        Intent intent = new Intent(context, PunishActivity.class);
        intent.putExtra("mEntity", punishEntity);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void onDestroy() {
        // The timer is null for bans or a missing entity. Cancelling it stops ticks from updating
        // the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        binding.tvSubmit.setOnClickListener(this);
        binding.tvDeposit.setOnClickListener(this);
        binding.tvMessage.setOnClickListener(this);
        binding.tvLoginOut.setOnClickListener(this);
        binding.tvOrder.setOnClickListener(this);
    }

    public final void startCountdown() {
        // 60 seconds, with one tick every 1000 ms. The button stays disabled and grey until
        // onFinish enables it.
        int secondCount = 60;
        binding.tvSubmit.setEnabled(false);
        binding.tvSubmit.setText(String.format("我知道了（%sS）", secondCount));
        binding.tvSubmit.setTextColor(getResources().getColor(R.color.color_999999));
        binding.tvSubmit.setBackgroundResource(R.drawable.corner_white10_25);
        countDownTimer = new CountDownTimer(secondCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒回调一次
                binding.tvSubmit.setText(String.format("我知道了（%sS）", formatSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                binding.tvSubmit.setText("我知道了");
                binding.tvSubmit.setTextColor(getResources().getColor(R.color.color_212121));
                binding.tvSubmit.setBackgroundResource(R.drawable.corner_white_25);
                binding.tvSubmit.setEnabled(true);
            }
        }.start();
    }

    public final void loadUserProfile() {
        // The profile is requested with an empty string argument.
        userProfileCall = ApiClient.create(MemberApi.class).getProfile("");
        userProfileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // The profile is kept only when both body and data exist. Failures leave
                    // userProfile null.
                    userProfile = response.body().getData();
                }
            }

        });
    }

    // Seconds part of the remaining time, padded to two digits
    public String formatSeconds(long time) {
        // Only the seconds remainder is returned. For example, 59400 ms gives hour 0, minute 0,
        // second 59, shown as "59". 65000 ms gives minute 1, second 5, shown as "05".
        int hour = (int) (time / (60 * 60 * 1000));
        int minute = (int) ((time - hour * 60 * 60 * 1000) / (60 * 1000));
        int second = (int) ((time - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000);
        if (second < 10) {
            return "0" + second;
        } else {
            return second + "";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvDeposit:
                // Deposit taps are ignored until loadUserProfile has stored a profile.
                if (userProfile == null) {
                    break;
                }
                // A depositStatus of 1 opens the result screen; any other value opens the deposit
                // screen.
                if (userProfile.getDepositStatus() == 1) {
                    DepositResultActivity.start(mContext);
                } else {
                    DepositActivity.start(mContext);
                }
                break;
            case R.id.tvLoginOut:
                // Logs out and closes this screen without starting another one here.
                LogoutHelper.logout();
                finish();
                break;

            case R.id.tvOrder:
                intent = new Intent(mContext, OrderListActivity.class);
                startActivity(intent);
                break;

            case R.id.tvSubmit:
                //调转主页
                MainActivity.startWithTab(mContext, 1);
                finish();
                break;

        }
    }
}
