/*
 * Runs a two-step password reset by SMS in a bottom sheet. In the first step the next button turns
 * on once the phone field holds 11 or more characters; tapping it validates the number and
 * requests a code. On success the layout swaps ll_code_login for ll_pass_login and starts a 60
 * second resend countdown. In the second step the button turns on once the code has 4 or more
 * characters and the password 6 or more. Tapping it validates again and sends the reset; on
 * success it notifies the listener and closes. Which step is active is held only in the visibility
 * of ll_code_login, which onClick reads to choose the action.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.login.LoginBean;

import api.AccountApi;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.ResendCountdown;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.Validator;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

public class ForgetPasswordDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView tvPhone;
    private TextView tvTime;
    private LoadingProgressDialog loadingDialog;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;

    /**
     * Fetched lazily on the first hideKeyboard call and reused afterwards.
     */
    private InputMethodManager inputMethodManager = null;
    /**
     * Optional; when null a successful reset only shows a toast and closes the dialog.
     */
    private ChangePasswordListener changePasswordListener;

    public ForgetPasswordDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    /**
     * Sizes the window to full width and 371dp high, anchored at the bottom, and starts with the
     * next button disabled and faded to 0.1 alpha until a text watcher sees enough input.
     */
    public ForgetPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_forget_password);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.dp2pxWithContext(context, 371);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        // initViews must run before initListeners because the watchers attach to the EditText
        // fields it assigns; reversed, addTextChangedListener would hit a null field.
        initViews();
        initListeners();
        findViewById(R.id.iv_next).setEnabled(false);
        findViewById(R.id.iv_next).setAlpha(0.1f);
    }

    /**
     * Hides the keyboard before the window goes away, while the focused view can still supply a
     * window token.
     */
    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    /**
     * 关闭加载进度dialog
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the focused view's window token, so nothing happens when no view has focus; any
     * exception is printed and swallowed so closing the dialog never fails here.
     */
    public void hideKeyboard() {
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // 隐藏软键盘
            if (this.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the most recent SMS or reset call; each new send overwrites it.
     */
    private Call<BaseCallEntity> request;

    private void initListeners() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length check for enabling the button, so a 10-character entry keeps it
                // disabled; real format checking happens in requestSmsCode.
                if (s.toString().length() >= 11) {
                    findViewById(R.id.iv_next).setEnabled(true);
                    findViewById(R.id.iv_next).setAlpha(1f);
                } else {
                    findViewById(R.id.iv_next).setEnabled(false);
                    findViewById(R.id.iv_next).setAlpha(0.1f);
                }

            }
        });
        // A single watcher shared by the code and password fields, so an edit to either one
        // rechecks both lengths.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example a code of 4 characters and a password of 6 enables the button; 3 and
                // 6 disables it.
                if (codeInput.getText().length() >= 4 && passwordInput.getText().length() >= 6) {
                    findViewById(R.id.iv_next).setEnabled(true);
                    findViewById(R.id.iv_next).setAlpha(1f);
                } else {
                    findViewById(R.id.iv_next).setEnabled(false);
                    findViewById(R.id.iv_next).setAlpha(0.1f);
                }
            }
        };
        codeInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        tvPhone = findViewById(R.id.tv_phone);
        phoneInput = findViewById(R.id.et_content);
        tvTime = findViewById(R.id.tv_time);
        codeInput = findViewById(R.id.et_code);
        passwordInput = findViewById(R.id.et_phone_pass);
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        // Declared final so the callback can show the same number in the confirmation text.
        final String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }

        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }

        // Disabled while the request is in flight to block repeat sends; it is re-enabled on
        // network failure or when the server reports status false.
        findViewById(R.id.iv_next).setEnabled(false);
        request = ApiClient.create(AccountApi.class).sendPasswordSms(phone);
        request.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                findViewById(R.id.iv_next).setEnabled(true);
                ToastHelper.showToastIfLoggedIn("网络异常，请稍后重试");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // The layout switches to the code/password step only when response.body() is non-null
                // and reports status true.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        tvPhone.setText("短信验证码已发送至+86" + phone);
                        findViewById(R.id.ll_code_login).setVisibility(View.GONE);
                        findViewById(R.id.ll_pass_login).setVisibility(View.VISIBLE);
                        // Disabled again after switching steps because the code and password
                        // fields have not yet passed the shared watcher.
                        findViewById(R.id.iv_next).setEnabled(false);
                        findViewById(R.id.iv_next).setAlpha(0.1f);
                        // Counts down 60 * 1000 ms, that is 60 seconds; its click handler clears
                        // the old code and calls requestSmsCode again, which re-reads and
                        // revalidates the phone field.
                        new ResendCountdown(tvTime, phoneInput)
                                .setTotalMillis(60 * 1000)
                                .setTextColors(
                                        android.R.color.white,
                                        android.R.color.white
                                )
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        codeInput.setText("");
                                        requestSmsCode();
                                        LogUtils.log("发送成功");
                                    }
                                })
                                .reset();
                    } else {
                        findViewById(R.id.iv_next).setEnabled(true);
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Revalidates the phone and checks that the code and password are present before sending the
     * reset.
     */
    private void resetPassword() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }

        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }

        String sms = codeInput.getText().toString();
        if (TextUtils.isEmpty(sms)) {
            ToastHelper.showToastIfLoggedIn("请输入验证码");
            return;
        }

        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showToastIfLoggedIn("请输入密码");
            return;
        }

        // A 6 or 7 character password enables the button through the watcher but stops here with a
        // toast; only the lower bound of 8 is checked.
        if (password.length() < 8) {
            ToastHelper.showToastIfLoggedIn("密码为8-20位，至少包含字母/数字/符号2种组合");
            return;
        }

        findViewById(R.id.iv_next).setEnabled(false);
        // The validated phone is not passed to this call; the new password is sent together with
        // the SMS code.
        request = ApiClient.create(AccountApi.class).resetPassword("by-sms", "", password, sms);
        request.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable error) {
                findViewById(R.id.iv_next).setEnabled(true);
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // Re-enabled on any response before the body is inspected, so a rejected reset can
                // be retried.
                findViewById(R.id.iv_next).setEnabled(true);
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("重置密码成功");
                        // The listener runs before dismiss, while the dialog is still showing.
                        if (changePasswordListener != null) {
                            changePasswordListener.onClick();
                        }
                        dismiss();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Prefills the phone from the stored login session, forces the code and password step into
     * view, requests a code at once and shows the dialog. If the number fails validation, a toast
     * appears but the second step stays visible.
     */
    public void showForPhoneLogin() {
        LoginBean userInfo = LoginSession.getInstance().getLoginBean();
        phoneInput.setText(userInfo.getMobile());
        // Once ll_code_login is hidden, every later next tap goes to resetPassword.
        if (findViewById(R.id.ll_code_login).getVisibility() == View.VISIBLE) {
            findViewById(R.id.ll_code_login).setVisibility(View.GONE);
            findViewById(R.id.ll_pass_login).setVisibility(View.VISIBLE);
        }
        requestSmsCode();
        show();
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first for every click, including close.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_next:
                // The visibility of ll_code_login is the only record of the current step.
                if (findViewById(R.id.ll_code_login).getVisibility() == View.VISIBLE)
                    requestSmsCode();
                else
                    resetPassword();
                break;
        }
    }

    public void setOnChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

    /**
     * Fired once after the server confirms a reset, just before the dialog closes.
     */
    public interface ChangePasswordListener {
        void onClick();

    }

}
