/*
 * Runs phone-and-SMS login and third-party login from a bottom sheet. With the agreement box
 * checked, Next calls sendVerifyCode. On success it swaps the phone field for the code field and
 * starts a 60-second resend countdown. Once the code watcher sees six characters it calls login,
 * and a successful response goes to handleLoginResult. The WeChat, QQ and Weibo buttons take the
 * route authorizeThirdParty → loginWithThirdParty → handleLoginResult instead. show and dismiss
 * keep an app-wide "login dialog showing" flag in MyApplication, which showIfNotLoggedIn reads to
 * avoid stacking a second dialog.
 */
package app.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.login.FaceLoginActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.login.IMSettingEntity;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.home.LoginNewEvent;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import api.AccountApi;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import com.tbruyelle.rxpermissions3.RxPermissions;
import app.util.AppInstallUtils;
import app.util.AppLog;
import app.util.AppUtils2;
import app.util.ActivityHolder;
import app.util.LogUtils;
import util.LoginHooks;
import app.util.LoginSession;
import app.util.ResendCountdown;
import app.util.ScreenUtils;
import app.util.SdkInitializer;
import app.util.ToastHelper;
import app.util.UserPrefs;
import app.util.Validator;

public class LoginDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public boolean enabled = true;
    /**
     * Fetched lazily by hideKeyboard and then reused.
     */
    public InputMethodManager imm = null;
    public TextView phoneView;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView timeView;
    public CheckBox agreeCheckBox;
    public UMShareAPI shareApi;
    /**
     * Set by login and cleared in both of its callbacks. While it is true, the code watcher will
     * not start another login request for the same input.
     */
    public boolean loggingIn;
    public RxPermissions permissionRequest;
    public Call<BaseCallEntity> sendCodeCall;
    public Call<BaseCallEntity<LoginBean>> loginCall;

    public LoginDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_login);
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet fills 80% of the screen height, truncated to an int. For example, a 2000 px
        // screen gives 1600 px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.8);
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialog_slide_up_down);
        bindViews();
        bindListeners();
        // Next starts disabled and half transparent. The phone watcher enables it once the input
        // reaches 11 characters.
        findViewById(R.id.iv_next).setEnabled(false);
        findViewById(R.id.iv_next).setAlpha(0.5f);

        // The share API is bound to the application context. The activity for authorization is
        // taken later, in authorizeThirdParty.
        shareApi = UMShareAPI.get(MyApplication.getContext());
        // Every new dialog clears any pending login action and its extra held in MyApplication.
        MyApplication.setPendingLoginAction(null);
        MyApplication.setPendingLoginExtra(null);
    }


    public final void bindViews() {
        phoneView = findViewById(R.id.tv_phone);
        phoneInput = findViewById(R.id.et_content);
        codeInput = findViewById(R.id.et_code);
        timeView = findViewById(R.id.tv_time);
        agreeCheckBox = findViewById(com.lihang.R.id.checkbox);
    }

    public final void bindListeners() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        findViewById(R.id.ll_resend).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_sina).setOnClickListener(this);
        findViewById(R.id.tvXieYi).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked here. For example, 10 digits keeps Next disabled at
                // alpha 0.5, while 11 digits enables it. The phone format itself is validated in
                // sendVerifyCode.
                if (editable.toString().length() >= 11) {
                    findViewById(R.id.iv_next).setEnabled(true);
                    findViewById(R.id.iv_next).setAlpha(1.0f);
                } else {
                    findViewById(R.id.iv_next).setEnabled(false);
                    findViewById(R.id.iv_next).setAlpha(0.5f);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // log in automatically once the full code has been entered
                if (editable.toString().length() >= 6 && !loggingIn) {
                    login();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The flag is cleared before the window closes, so a later showIfNotLoggedIn can open a
        // dialog again.
        MyApplication.setLoginDialogShowing(false);
        // The keyboard is hidden before super.dismiss because hideKeyboard needs the dialog's
        // focused view to get a window token.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void show() {
        // The flag is set before showing, so a showIfNotLoggedIn call made during this show sees
        // it and does nothing. The analytics event is sent after the window is shown.
        MyApplication.setLoginDialogShowing(true);
        super.show();
        MobclickAgent.onEvent(context, "qupai_event_login_push_1", "弹出登录弹窗");
    }

    /**
     * Copied from the login result in handleLoginResult and used to decide whether LoginNewEvent
     * is posted.
     */
    public boolean newUser;

    /**
     * A true status with data passes it to handleLoginResult, and otherwise the server message
     * is shown. A null body or a failed request only clears loggingIn.
     */
    public final void login() {
        loggingIn = true;
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        LoginHooks.beforeLogin();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastIfLoggedIn("请填写验证码");
            return;
        }
        // The call is kept in loginCall, which replaces any earlier call in that field. The
        // request is enqueued, so the result arrives later in the callback.
        loginCall = ApiClient.create(AccountApi.class).loginByCode(phone, code, 1);
        loginCall.enqueue(new MyCallback<BaseCallEntity<LoginBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                loggingIn = false;
            }

            @Override
            public void onSuc(Response<BaseCallEntity<LoginBean>> loginBeanResponse) {
                loggingIn = false;
                if (loginBeanResponse.body() != null) {
                    if (loginBeanResponse.body().isStatus() && loginBeanResponse.body().getData() != null) {
                        handleLoginResult(loginBeanResponse.body().getData());
                    } else {
                        ToastHelper.showToastIfLoggedIn("登录失败：" + loginBeanResponse.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Only handleLoginResult calls this, and only when no IM SDK id is stored yet. It saves the
     * sdkappid and account type when the body has data. A null body, missing data or a failure
     * leaves the preferences unchanged.
     */
    public final void fetchImSettings() {
        imSettingCall = ApiClient.create(AccountApi.class).getImConfig();
        imSettingCall.enqueue(new MyCallback<BaseCallEntity<IMSettingEntity>>() {

            @Override
            public void onSuc(Response<BaseCallEntity<IMSettingEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    UserPrefs.getInstance().saveImsdkId(response.body().getData().getSdkappid());
                    UserPrefs.getInstance().saveAccountType(response.body().getData().getAccountType());
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    public Call<BaseCallEntity<IMSettingEntity>> imSettingCall;

    /**
     * Order: open MainActivity, post LoginEvent, show the toast, then dismiss, which also clears
     * the showing flag.
     */
    public final void finishLogin() {
        MainActivity.start(context);
        EventBus.getDefault().post(new LoginEvent());
        ToastHelper.showToastIfLoggedIn( "登录成功");
        dismiss();
    }

    /**
     * Reads only the app-wide showing flag, not the login state, so it blocks a second login
     * dialog from stacking while one is open.
     */
    public void showIfNotLoggedIn() {
        if (!MyApplication.isLoginDialogShowing()) {
            show();
        }
    }

    /**
     * An empty phone gets its own toast before the format check. Both checks return before any
     * request, so Next stays enabled.
     */
    public final void sendVerifyCode() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn( "请输入手机号");
            return;
        } else if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn( "请输入正确的手机号");
            return;
        }
        // Next is disabled while the SMS request is in flight, and both callbacks enable it again.
        findViewById(R.id.iv_next).setEnabled(false);
        sendCodeCall = ApiClient.create(AccountApi.class).sendLoginSms(phone);
        sendCodeCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                findViewById(R.id.iv_next).setEnabled(true);
                // The agreement row is hidden on any response, even one whose status is false.
                findViewById(R.id.ll_agree).setVisibility(View.GONE);
                if (response.body() != null && response.body().isStatus()) {
                    // The confirmation text uses the masked phone number, not the raw input.
                    phoneView.setText("短信验证码已发送至+86" + Validator.maskPhone(phone) + ",");
                    // Making ll_resend visible is the switch that onClick checks. From now on a
                    // Next tap takes the login branch instead of sending an SMS.
                    findViewById(R.id.ll_resend).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_third).setVisibility(View.GONE);
                    findViewById(R.id.iv_next).setVisibility(View.GONE);
                    phoneInput.setVisibility(View.GONE);
                    codeInput.setVisibility(View.VISIBLE);
                    // 60000 ms gives a 60-second countdown in timeView. Its click handler is the
                    // resend path shown below.
                    new ResendCountdown(timeView, phoneInput).setTotalMillis(60000)//设置总时长
                            .setTextColors(R.color.color_212121, R.color.color_212121)
                            .setPrefixText("点击重新发送 ")
                            .setNormalText("")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The old code is cleared before resending, so the watcher
                                    // only triggers login again once six new characters are typed.
                                    codeInput.setText("");
                                    sendVerifyCode();
                                    LogUtils.show("发送成功");
                                }
                            })
                            .reset();//开始倒计时


                }

            }

            @Override
            public void onFail(Throwable throwable) {
                findViewById(R.id.iv_next).setEnabled(true);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // A fast double click is dropped before anything else. Every other click then hides the
        // keyboard, including close and the two links.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_next:
                // The agreement box gates Next and the three third-party buttons. The links, close
                // and resend work without it.
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.showToastIfLoggedIn("请先勾选同意哦");
                    return;
                }
                // ll_resend stays hidden until a code has been sent, so GONE here means the first
                // step: send the SMS, and once it is sent hide the third-party row and Next. After
                // that, the code watcher starts the login.
                if (findViewById(R.id.ll_resend).getVisibility() == View.GONE) {
                    sendVerifyCode();
                } else {
                    login();
                }
                break;
            case R.id.iv_close:
                dismiss();
                return;
            case R.id.tvPrivacy:
                WebviewActivity.start(context, "https://api.app.example/site/privacy");

                break;
            case R.id.tvXieYi:
                WebviewActivity.start(context, "https://api.app.example/site/user-agreement");
                break;


            case R.id.iv_wx:
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.showToastIfLoggedIn("请先勾选同意哦");
                    return;
                }
                if (AppInstallUtils.isWeChatInstalled(context)) {
                    authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastHelper.showToastIfLoggedIn("请安装微信");
                }
                break;
            // Resend repeats the phone checks and hides the third-party row again.
            case R.id.ll_resend:
                sendVerifyCode();
                findViewById(R.id.ll_third).setVisibility(View.GONE);
                break;
            case R.id.iv_qq:
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.showToastIfLoggedIn("请先勾选同意哦");
                    return;
                }
                if (AppInstallUtils.isQqInstalled(context)) {
                    // The QQ SDK is told permission was granted before the storage permission
                    // request runs.
                    Tencent.setIsPermissionGranted(true);
                    requestPermissionsThenAuthQq();
                } else {
                    ToastHelper.showToastIfLoggedIn("请安装QQ");
                }
                break;
            case R.id.iv_sina:
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.showToastIfLoggedIn("请先勾选同意哦");
                    return;
                }
                if (AppInstallUtils.isWeiboInstalled(context)) {
                    authorizeThirdParty(SHARE_MEDIA.SINA);
                } else {
                    ToastHelper.showToastIfLoggedIn("请安装微博");
                }
                break;
        }

    }

    /**
     * Below API 23, QQ authorization starts at once. On newer versions it waits for the storage
     * permission result. context must be an AppCompatActivity here, or the cast throws
     * ClassCastException.
     */
    public final void requestPermissionsThenAuthQq() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            authorizeThirdParty(SHARE_MEDIA.QQ);
        } else {
            permissionRequest = new RxPermissions((AppCompatActivity) context);
            permissionRequest
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> onPermissionResult(granted));
        }
    }

    /**
     * The session is saved and the HTTP client re-initialized before the face-login check, so the
     * face-login path also has the session stored. That path dismisses without finishLogin, so it
     * neither opens MainActivity nor posts LoginEvent.
     */
    public void handleLoginResult(LoginBean bean) {
        LoginSession.getInstance().setLoginBean(bean);
        LoginSession.getInstance().saveLogin();
        SdkInitializer.initHttpClient();
        if (bean.isNeedLoginFace()) {
            Intent intent = new Intent(context, FaceLoginActivity.class);
            context.startActivity(intent);
            dismiss();
            return;
        }
        newUser = bean.isNew();
        // A stored id of 0 means no IM settings are saved yet, so they are fetched in the
        // background. finishLogin does not wait for that fetch.
        if (UserPrefs.getInstance().getImsdkId() == 0) {
            fetchImSettings();
        }
        AppLog.logWakeUp();
        if (newUser) {
            // New users get LoginNewEvent posted before the LoginEvent that finishLogin posts.
            EventBus.getDefault().post(new LoginNewEvent());
        }
        finishLogin();
        // The push token report and the analytics sign-in run after finishLogin has already
        // started dismissing the dialog.
        AppUtils2.reportPushToken();
        MobclickAgent.onProfileSignIn(String.valueOf(bean.getUid()));
    }

    public final void loginWithThirdParty(int thirdPartyType, String openId, String uid, String nickname, int sex, String avatar) {

        // openId fills the first two parameters of loginPlatform. nickname, avatar and the sex
        // code come from the authorization map.
        loginCall = ApiClient.create(AccountApi.class).loginPlatform
                (openId, openId, uid, thirdPartyType, nickname, avatar, sex, 1);
        loginCall.enqueue(new MyCallback<BaseCallEntity<LoginBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<LoginBean>> loginBeanResponse) {

                if (loginBeanResponse.body() != null) {
                    // As in the code path, null data is checked here, so a true status with no
                    // data shows the failure toast.
                    if (loginBeanResponse.body().isStatus() && loginBeanResponse.body().getData() != null) {
                        handleLoginResult(loginBeanResponse.body().getData());
                    } else {
                        ToastHelper.showToastIfLoggedIn("登录失败：" + loginBeanResponse.body().getMsg());
                    }

                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    public LoadingProgressDialog loadingDialog;

    public final void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingProgressDialog(context);
        loadingDialog.show();
    }

    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Authorization runs against ActivityHolder's current activity, not the dialog's context. The
     * loginWithThirdParty request starts only when onComplete fires. Errors and cancels are only
     * logged.
     */
    public void authorizeThirdParty(final SHARE_MEDIA media) {
        shareApi.getPlatformInfo(ActivityHolder.getCurrentActivity(), media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.debug("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtils.debug("onComplete,uid=" + platform.getName() + ",map=" + data.toString());
                // WEIXIN maps to 1, QQ to 2 and SINA to 3. Any other platform keeps the starting
                // value of 1.
                int userType = 1;
                // Missing keys give null values, which are passed on to loginWithThirdParty
                // unchanged.
                String openId = data.get("openid");
                String uid = data.get("uid");
                String userName = data.get("name");
                String sex = data.get("gender");
                String url = data.get("iconurl");

                if (media == SHARE_MEDIA.WEIXIN) {
                    userType = 1;
                } else if (media == SHARE_MEDIA.QQ) {
                    userType = 2;
                } else if (media == SHARE_MEDIA.SINA) {
                    userType = 3;
                }
                int sexCode;
                // Calling equals on the literal keeps a missing gender from throwing. The two
                // gender strings map to 1 and 2, and anything else, including null, maps to 3.
                if ("男".equals(sex)) {
                    sexCode = 1;
                } else if ("女".equals(sex)) {
                    sexCode = 2;
                } else {
                    sexCode = 3;
                }
                loginWithThirdParty(userType, openId, uid, userName, sexCode, url);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                LogUtils.debug("onError:i=" + action + ",throwable=" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtils.debug("onCancel");
            }
        });
    }

    /**
     * The grant result is ignored, so QQ authorization starts whether or not the storage
     * permissions were granted.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        authorizeThirdParty(SHARE_MEDIA.QQ);
    }

    public void hideKeyboard() {
        try {
            if (imm == null) {
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Without a focused view there is no window token, so the keyboard is left alone. Any
            // exception is caught and printed, so dismiss always continues.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
