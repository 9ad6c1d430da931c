/*
 * A phone-binding screen: the user types a number, requests a verification code, then submits both
 * to bindMobile. A successful bind stores the number in the local LoginSession and closes the
 * screen. requestCode and requestRebindCode share a sequence: validate the number, disable the
 * code button while the request is in flight, call sendCode, and on success create once and then
 * reset a 60-second ResendCountdown whose click resends. showDuplicateDialog asks whether an
 * existing account with that number belongs to the user. "Yes" records pendingPhone and switches
 * to the rebind sending path. call, countdown and pendingPhone are shared by all these methods.
 */
package com.garnorio.qvpai.activity.my;

import android.app.Activity;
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

import api.AccountApi;

import app.dialog.PublishLimitDialog;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import app.util.LogUtils;
import app.util.LoginSession;
import app.util.ResendCountdown;
import app.util.ToastHelper;
import app.util.Validator;

//手机绑定
public class MobileBindActivity extends BaseActivity implements View.OnClickListener {

    public static void startForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, MobileBindActivity.class), requestCode);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MobileBindActivity.class));
    }

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView codeButton;
    /**
     * Only the latest request is kept; the send-code and bind requests overwrite each other here.
     */
    public Call<BaseCallEntity> call;
    /**
     * Built lazily after the first successful send and reused afterwards; only the dialog's OK
     * path clears it, so the next send builds a fresh one.
     */
    public ResendCountdown countdown;
    /**
     * The number the user confirmed as their own in the duplicate dialog; an empty string means
     * none was confirmed.
     */
    public String pendingPhone = "";
    /**
     * Created on first use and reused for later prompts.
     */
    public PublishLimitDialog tipDialog;

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mobile_bind;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "手机号绑定");
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.tv_code);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    /**
     * Checks run in order: empty number, invalid number, then empty code. The first failure shows
     * a toast and stops before any request is made.
     */
    public final void submitBind() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastIfLoggedIn("请输入验证码");
            return;
        }
        // Both values are sent trimmed, matching the values that were validated.
        call = ApiClient.create(AccountApi.class).bindMobile(phone, code);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("绑定成功");
                        //更新本地用户信息
                        LoginSession session = LoginSession.getInstance();
                        // Updates the locally stored mobile number so the session reflects the
                        // bind without another fetch.
                        session.updateMobile(phone);
                        finish();
                    } else {
                        // Appending "" turns a null server message into printable text instead of
                        // passing null to the toast.
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn(t.getMessage() + "");
            }
        });
    }

    /**
     * The phone is read trimmed here, as in submitBind.
     */
    public final void requestCode() {
        hideSoftKeyboard();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        // Disabled to block duplicate sends while the request is pending; both onSuc and onFail
        // re-enable it.
        findViewById(R.id.tv_code).setEnabled(false);
        call = ApiClient.create(AccountApi.class).sendCode(phone);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                findViewById(R.id.tv_code).setEnabled(true);
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // The countdown and its click listener are made only once; the listener
                        // clears the code field and resends through requestCode.
                        if (countdown == null) {
                            countdown = new ResendCountdown(codeButton, phoneEdit).setTotalMillis(60 * 1000).setTextColors(android.R.color.white, android.R.color.white).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    codeEdit.setText("");
                                    requestCode();
                                    LogUtils.print("发送成功");
                                }
                            });
                        }
                        countdown.reset();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn(t.toString() + "");
                findViewById(R.id.tv_code).setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches both clickable views registered in initListener.
        switch (v.getId()) {
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_commit:
                submitBind();
                break;
        }
    }

    /**
     * Same validation and send sequence as requestCode. The difference is that a countdown created
     * here decides on each click whether to resend through the rebind path or the normal path.
     */
    public final void requestRebindCode() {
        hideSoftKeyboard();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        findViewById(R.id.tv_code).setEnabled(false);
        call = ApiClient.create(AccountApi.class).sendCode(phone);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                findViewById(R.id.tv_code).setEnabled(true);
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        if (countdown == null) {
                            countdown = new ResendCountdown(codeButton, phoneEdit).setTotalMillis(60 * 1000).setTextColors(android.R.color.white, android.R.color.white).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    codeEdit.setText("");
                                    //如果是绑定已经存在账号，就需要走这个接口
                                    if (pendingPhone.equals(phone)) {
                                        requestRebindCode();
                                    } else {
                                        requestCode();
                                    }
                                    LogUtils.print("发送成功");
                                }
                            });
                        }
                        countdown.reset();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn(t.toString() + "");
                findViewById(R.id.tv_code).setEnabled(true);
            }
        });
    }

    /**
     * Builds the "account already exists" prompt for the given phone and wires both buttons each
     * time it is shown.
     */
    public final void showDuplicateDialog(String phone) {
        if (tipDialog == null) {
            tipDialog = new PublishLimitDialog(mContext);
        }
        // The OK view offers to merge the two accounts; the cancel view asks for a different
        // number.
        tipDialog.showConfirm("提示", "该手机号账户已存在，该账号是否是您的？", "是我的，将两个账号进行合并", "绑定其他手机号");
        tipDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingPhone is set, and the old countdown is started and then dropped, before
                // requestRebindCode runs. As a result, that call builds a new countdown whose
                // listener captures this phone.
                pendingPhone = phone;
                if (countdown != null) {
                    countdown.start();
                    countdown = null;
                }
                //发送码
                requestRebindCode();
                tipDialog.dismiss();
            }
        });
        tipDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the confirmed number and the phone field but keeps the existing
                // countdown and its listener.
                pendingPhone = "";
                if (countdown != null) {
                    countdown.start();
                }
                phoneEdit.setText("");
                tipDialog.dismiss();
            }
        });
    }


}
