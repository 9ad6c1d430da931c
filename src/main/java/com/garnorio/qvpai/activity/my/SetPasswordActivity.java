/*
 * Lets a user set a new password through SMS verification. The code button checks the phone field
 * and requests an SMS, and the commit button checks the phone, code and password before sending a
 * reset request. Both requests are stored in the one call field, so a later request replaces the
 * earlier reference. When the reset succeeds, the login session is marked as having a password and
 * the screen closes.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.AccountApi;

import app.util.LogUtils;
import app.util.LoginSession;
import app.util.ResendCountdown;
import app.util.ToastHelper;
import app.util.Validator;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, codeEdit, passwordEdit;
    private TextView codeButton;
    /**
     * Holds whichever request was started last, either the SMS request or the reset request.
     */
    private Call<BaseCallEntity> call;

    @Override
    public int bindLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    /**
     * Launches this screen from any context; no extras are passed.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,SetPasswordActivity.class));
    }
	
    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"设置密码");
        phoneEdit=findViewById(R.id.et_phone);
        codeEdit=findViewById(R.id.et_code);
        passwordEdit=findViewById(R.id.et_pass);
        codeButton=findViewById(R.id.tv_code);
    }
	
    @Override
    public void initListener() {
        // The code and commit views share this activity as their listener, and onClick routes each
        // tap by view id.
        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendSmsCode();
                break;
            case R.id.tv_commit:
                submitReset();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty phone, invalid
     * phone, empty code, empty password, then length. Only one message shows per tap.
     */
    private void submitReset() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        String sms_code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(sms_code)){
            ToastHelper.showToastIfLoggedIn("请输入手机验证码");
            return;
        }
        String new_password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(new_password)){
            ToastHelper.showToastIfLoggedIn("请输入密码");
            return;
        }
        // Only the length is checked here. A 7-character password is rejected with the rule hint,
        // while 8 or more characters go on to the request.
        if (new_password.length()<8){
            ToastHelper.showToastIfLoggedIn("密码为8-20位，至少包含字母/数字/符号2种组合");
            return;
        }

        call = ApiClient.create(AccountApi.class).resetPassword("by-sms","",new_password,sms_code);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // Only a parsed body is acted on. A true status updates the cached has-password
                // flag before finishing, and a false status shows the server's message.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("重置密码成功");
                        LoginSession.getInstance().updateHasPassword(true);
                        finish();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    private void sendSmsCode(){
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }

        // The button is disabled while the request is in flight, so repeated taps can't send
        // several SMS. Both callbacks turn it back on.
        findViewById(R.id.tv_code).setEnabled(false);
        call = ApiClient.create(AccountApi.class).sendPasswordSms(phone);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                findViewById(R.id.tv_code).setEnabled(true);
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // After a successful send, a countdown of 60000 ms runs on the code button
                        // together with the phone field. Its click handler clears the old code and
                        // calls this method again, which checks the phone again before resending.
                        new ResendCountdown(codeButton,phoneEdit).setTotalMillis(60000L)
                                .setTextColors(android.R.color.white, android.R.color.white)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        codeEdit.setText("");
                                        sendSmsCode();
                                        LogUtils.show("发送成功");
                                    }
                                }).reset();
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                findViewById(R.id.tv_code).setEnabled(true);
            }
        });
    }
}
