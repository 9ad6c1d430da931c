/*
 * Phone-and-SMS-code login screen. init clears the stored user info. Tapping tv_code validates the
 * phone, disables the button and requests an SMS. After a successful send, a 60-second
 * ResendCountdown is attached to the button, and its click handler runs sendVerifyCode again.
 * Pressing Done on the code field calls login, which checks the two fields and toasts the first
 * problem. loadImSetting fetches the IM configuration and, when data comes back, runs
 * onLoginSuccess. That method opens main unless skipMain is set, posts a LoginEvent and finishes.
 */
package com.garnorio.qvpai.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityLoginBinding;
import com.garnorio.qvpai.entity.login.IMSettingEntity;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.AccountApi;

import app.util.LogUtils;
import app.util.ResendCountdown;
import app.util.ToastHelper;
import app.util.Validator;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {
    public Call<BaseCallEntity> sendCodeCall;

    public Call<BaseCallEntity<LoginBean>> loginCall;
    public Call<BaseCallEntity<IMSettingEntity>> imSettingCall;
    public boolean skipMain;


    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Clears the cached user, so no earlier session's info remains while this screen is shown.
        MyApplication.setUserInfo(null);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        // This is the same view that sendVerifyCode disables and re-enables through
        // binding.tvCode.
        findViewById(R.id.tv_code).setOnClickListener(this);
        binding.etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action triggers login. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LogUtils.log("登录执行");
                    login();
                }
                return false;
            }
        });
    }

    public final void login() {
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        // The checks run in order: phone empty, code empty, then phone format. Only the first
        // failing check of the two empty checks stops the method.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastIfLoggedIn("请输入手机验证码");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
        }

    }


    public final void loadImSetting() {
        imSettingCall = ApiClient.create(AccountApi.class).getImConfig();
        imSettingCall.enqueue(new MyCallback<BaseCallEntity<IMSettingEntity>>() {
            @Override
            public void onFail(Throwable t) {
                // On failure only the progress dialog closes, and the screen stays as it is.
                closeProgressDialog();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<IMSettingEntity>> response) {
                // Login completes only when both the body and its data are present. Otherwise
                // nothing happens here.
                if (response.body() != null && response.body().getData() != null) {
                    onLoginSuccess();
                }
            }
        });

    }

    /**
     * With skipMain set, main is not opened and the caller's screen stays underneath; the
     * LoginEvent is posted on the default EventBus either way.
     */
    public final void onLoginSuccess() {
        closeProgressDialog();
        if (!skipMain) {
            MainActivity.start(mContext);
        }
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    public final void sendVerifyCode() {
        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        // Disabled before the request so repeated taps cannot send more SMS; it becomes clickable
        // again through the countdown after a successful send, or at once if the send fails.
        binding.tvCode.setEnabled(false);
        sendCodeCall = ApiClient.create(AccountApi.class).sendLoginSms(phone);
        sendCodeCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                binding.tvCode.setEnabled(true);
                ToastHelper.showToastIfLoggedIn("网络异常，请稍后重试");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // A null body or a false status re-enables the button so the user can retry. A
                // server message is toasted only when a body exists.
                if (response.body() == null || !response.body().isStatus()) {
                    binding.tvCode.setEnabled(true);
                    if (response.body() != null) {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                    return;
                }
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        //验证码发送成功
                        //倒计时开始
                        ResendCountdown resendCountdown = new ResendCountdown(binding.tvCode);
                        resendCountdown.setTotalMillis(60 * 1000)
                                .setTextColors(android.R.color.white, android.R.color.white)
                                // 设置按钮的点击事件
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendVerifyCode();
                                    }
                                })
                                .reset();
                    }
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only tv_code is handled here. Login is triggered separately by the code field's Done
        // action.
        switch (v.getId()) {
            case R.id.tv_code:
                sendVerifyCode();
                break;
        }
    }
}
