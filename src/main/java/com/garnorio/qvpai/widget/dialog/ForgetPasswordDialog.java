/*
 * Runs a two-step password reset in a bottom-sheet dialog. The first step takes a phone number and
 * asks the server to send an SMS code; the second takes that code and a new password and submits
 * the reset. Whether ll_code_login is visible decides which step the shared iv_next button
 * triggers, and a successful code request swaps that layout for ll_pass_login. Text watchers
 * enable iv_next and set its alpha, while the two request methods disable it during a call and
 * turn it back on when a call fails or is rejected. showChangePasswordDialog skips straight to the
 * second step with the stored login's number, and an accepted reset notifies the registered
 * listener before dismissing.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.login.LoginEntity;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.LoginService;
import app.util.Validator;
import app.util.ResendCountdown;
import app.util.LogUtils;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.UserDataUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives its own click events through onClick for the close and next buttons.
 */
public class ForgetPasswordDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the most recent Retrofit call; each request method overwrites it before enqueueing.
     */
    private Call<BaseCallEntity> call;
    /**
     * Input method service, fetched on the first hideSoftKeyboard call and reused afterwards.
     */
    private InputMethodManager manager = null;
    /**
     * Second-step heading that shows the number the code was sent to.
     */
    private TextView tv_phone;
    /**
     * Phone number input (view id et_content); both request methods read it and a watcher checks
     * its length.
     */
    private EditText et_phone_code;
    private EditText et_phone_pass;
    private TextView tv_time;
    private EditText et_code;
    private CustomProgressDialog progressDialog;
    /**
     * Called after the server accepts a reset and before the dialog dismisses; it may be null.
     */
    private OnChangePasswordListener mOnChangePasswordListener;

    public ForgetPasswordDialog(Context mContext) {
        this(mContext, R.style.LoadingDialog);
    }

    public ForgetPasswordDialog(Context mContext, int mTheme) {
        super(mContext, mTheme);
        this.mContext = mContext;
        setContentView(R.layout.dialog_forget_password);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // Full width, 371dp high, anchored at the bottom with a slide animation.
        param.width = ActionBar.LayoutParams.MATCH_PARENT;
        param.height = ScreenUtils.dip2px(mContext, 371);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        initParam();//成员变量
        initListener();//点击，文字改变监听
        // The next button starts disabled and faded until a watcher sees enough input.
        findViewById(R.id.iv_next).setEnabled(false);
        findViewById(R.id.iv_next).setAlpha(0.1f);
    }

    private void initParam() {
        tv_phone = findViewById(R.id.tv_phone);
        et_phone_code = findViewById(R.id.et_content);
        tv_time = findViewById(R.id.tv_time);
        et_code = findViewById(R.id.et_code);
        et_phone_pass = findViewById(R.id.et_phone_pass);
    }


    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        // This watcher and the shared one below both write iv_next, so whichever fired last
        // decides its state.
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            @Override
                public void afterTextChanged(Editable s) {
                    // Eleven or more characters enables the button. The number is still checked
                    // with Validator.isPhoneValid on click; ten digits keeps the button at
                    // alpha 0.1.
                    if (s.toString().length() >= 11) {
                        findViewById(R.id.iv_next).setEnabled(true);
                        findViewById(R.id.iv_next).setAlpha(1.0f);
                    }else {
                        findViewById(R.id.iv_next).setEnabled(false);
                        findViewById(R.id.iv_next).setAlpha(0.1f);
                    }
                }
        });
        // Shared by the code and password fields, so an edit to either one rechecks both lengths.
        // For example, a 4-character code with a 5-character password stays disabled, and a sixth
        // password character enables the button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            @Override
                public void afterTextChanged(Editable s) {
                    // Six password characters enable the button, but resetPassword rejects
                    // anything under 8. A 6- or 7-character password therefore gets a toast on
                    // click instead of a request.
                    if (ForgetPasswordDialog.this.et_code.getText().length() >= 4 && ForgetPasswordDialog.this.et_phone_pass.getText().length() >= 6) {
                        ForgetPasswordDialog.this.findViewById(R.id.iv_next).setEnabled(true);
                        ForgetPasswordDialog.this.findViewById(R.id.iv_next).setAlpha(1.0f);
                    }else {
                        ForgetPasswordDialog.this.findViewById(R.id.iv_next).setEnabled(false);
                        ForgetPasswordDialog.this.findViewById(R.id.iv_next).setAlpha(0.1f);
                    }
                }
        };
        et_code.addTextChangedListener(textWatcher);
        et_phone_pass.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // Runs before every click, so the keyboard is hidden whichever button was pressed.
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_next:
                // The visible layout marks the step: while the code layout shows, no code has been
                // sent yet.
                if (findViewById(R.id.ll_code_login).getVisibility() == View.VISIBLE) {
                    requestCode();
                } else {
                    resetPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks phone, code and password in that order and stops at the first failure with a toast.
     * When all pass, it submits the reset with SMS verification.
     */
    private void resetPassword() {
        String phone = et_phone_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastUtil.toast("请输入正确的手机号");
            return;
        }
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast("请输入验证码");
            return;
        }
        String password = et_phone_pass.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.toast("请输入密码");
            return;
        }
        if (password.length() < 8) {
            ToastUtil.toast("密码为8-20位，至少包含字母/数字/符号2种组合");
            return;
        }
        // Disabled during the request to block repeated submissions; both callbacks turn it back
        // on.
        findViewById(R.id.iv_next).setEnabled(false);
        call = RetrofitUtils.creatBaseApi(LoginService.class).resetPassword("by-sms","",password,code);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                findViewById(R.id.iv_next).setEnabled(true);
                if (null != response.body()) {
                    // isStatus separates an accepted reset from a rejection, whose server message
                    // is toasted.
                    if (response.body().isStatus()) {
                        ToastUtil.toast("重置密码成功");
                        // The listener runs before dismiss, so the dialog is still showing when it
                        // is called.
                        if (mOnChangePasswordListener != null) {
                            mOnChangePasswordListener.onClick();
                        }
                        dismiss();
                    } else {
                        ToastUtil.toast(response.body().getMsg());
                    }
                }
            }
            @Override
            public void onFail(Throwable t) {
                findViewById(R.id.iv_next).setEnabled(true);
            }
        });
    }

    /**
     * Validates the phone number and asks the server to send a code. On success it switches to the
     * second step and starts a 60-second resend countdown on tv_time.
     */
    private void requestCode() {
        String phone = et_phone_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastUtil.toast("请输入正确的手机号");
            return;
        }
        findViewById(R.id.iv_next).setEnabled(false);
        call = RetrofitUtils.creatBaseApi(LoginService.class).getVerifyCodePassword(phone);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (null != response.body()) {
                    if (response.body().isStatus()) {
                        tv_phone.setText("短信验证码已发送至+86"+phone);
                        findViewById(R.id.ll_code_login).setVisibility(View.GONE);
                        findViewById(R.id.ll_pass_login).setVisibility(View.VISIBLE);
                        // Disabled again because the second step needs a code and a password
                        // before next can be used.
                        findViewById(R.id.iv_next).setEnabled(false);
                        findViewById(R.id.iv_next).setAlpha(0.1f);
                        // The countdown's click handler clears the old code and calls requestCode
                        // again, which builds a new countdown if that request also succeeds.
                        new ResendCountdown(tv_time, et_phone_code)
                                .setTotalMillis(60000)
                                .setTextColors(android.R.color.white, android.R.color.white)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        et_code.setText("");
                                        requestCode();
                                        LogUtils.infos("发送成功");
                                    }
                                })
                                .start();
                    } else {
                        // A rejected request leaves the dialog on the phone step so the user can
                        // retry.
                        findViewById(R.id.iv_next).setEnabled(true);
                        ToastUtil.toast(response.body().getMsg());
                    }
                }
            }
            @Override
            public void onFail(Throwable t) {
                findViewById(R.id.iv_next).setEnabled(true);
                ToastUtil.toast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Opens the dialog directly on the code-and-password step for the logged-in user's stored
     * number and sends the code at once. It requires UserDataUtils to hold a login entity. If the
     * stored number fails validation, a toast shows and no code is sent.
     */
    public void showChangePasswordDialog() {
        LoginEntity loginEntity = UserDataUtils.getInstance().getLoginEntity();
        et_phone_code.setText(loginEntity.getMobile());
        if (findViewById(R.id.ll_code_login).getVisibility() == View.VISIBLE) {
            findViewById(R.id.ll_code_login).setVisibility(View.GONE);
            findViewById(R.id.ll_pass_login).setVisibility(View.VISIBLE);
        }
        requestCode();
        show();
    }

    /**
     * Creates the progress dialog once and reuses it on later calls.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext);
        }
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so it can be called at any time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Any exception is printed and swallowed, so a keyboard problem cannot stop the click or
        // dismiss that called this.
        try {
            if(manager == null) manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing is hidden when no view in the dialog has focus.
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnChangePasswordListener(OnChangePasswordListener mOnChangePasswordListener) {
        this.mOnChangePasswordListener = mOnChangePasswordListener;
    }

    /**
     * Callback for a completed reset; onClick takes no arguments.
     */
    public interface OnChangePasswordListener {
        void onClick();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the window still exists, on every dismiss path, including close
        // and a successful reset.
        hideSoftKeyboard();
        super.dismiss();
    }

}
