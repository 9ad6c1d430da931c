/*
 * Shows a bottom sheet, 80% of the screen tall, that logs the user in either with an SMS code or
 * through a third-party platform account. The phone field enables the next button once it holds 11
 * characters. Pressing next requests a code, which swaps the phone field for a code field and
 * starts a 60-second resend countdown. Typing a sixth code character submits codeLogin on its own.
 * The third-party buttons go through UMShareAPI.getPlatformInfo and then requestThirdLogin. Both
 * paths end in requestResultLogin, and show/dismiss keep the MyApplication "login dialog showing"
 * flag in step with the window.
 */
package com.garnorio.qvpai.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.dbheper.DbHelper;
import com.garnorio.qvpai.entity.login.IMSettingEntity;
import com.garnorio.qvpai.entity.login.LoginEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.home.LoginNewEvent;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.LoginService;
import app.util.ActivityHolder;
import app.util.Validator;
import app.util.ResendCountdown;
import network.ApiClient;
import app.util.LogUtils;
import com.garnorio.qvpai.utils.MarketUtils;
import com.garnorio.qvpai.utils.PreferenceManager;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.StatisticsUtils;
import com.garnorio.qvpai.utils.TipHelper;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.UserDataUtils;
import com.garnorio.qvpai.utils.Utils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LoginDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the latest verification-code request; every requestCode call replaces it.
     */
    private Call<BaseCallEntity> call;
    /**
     * Holds the IM settings request started by getIMSetting after a login.
     */
    private Call<BaseCallEntity<IMSettingEntity>> imCall;
    private Context mContext;


    private boolean codeOrPassLogin = true;

    private TextView tv_phone, tv_time;
    private EditText et_phone_code, et_code;
    private CheckBox checkBox;

    /**
     * Copied from the server's LoginEntity in requestResultLogin; it decides whether a
     * LoginNewEvent is posted.
     */
    private boolean isNew;
    private UMShareAPI mShareAPI;
    /**
     * Looked up lazily on the first hideSoftKeyboard call and then reused.
     */
    private InputMethodManager manager = null;
    private RxPermissions rxPermissions;
    private CustomProgressDialog progressDialog;

    /**
     * Shared by the SMS login and the third-party login, so a newer request of either kind
     * replaces the reference.
     */
    private Call<BaseCallEntity<LoginEntity>> codeLoginCall;
    /**
     * Set at the start of codeLogin and cleared in both of its callbacks; the code-field watcher
     * checks it so edits made while a request is in flight do not send another one.
     */
    private boolean isLogining;

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_login);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 2000 px screen height gives a 1600 px dialog, since the cast truncates 2000 *
        // 0.8.
        wl.height = (int) (ScreenUtils.getScreenHeight() * 0.8);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        initParam();
        initListener();

        // Stays disabled and half transparent until the phone watcher sees at least 11 characters.
        findViewById(R.id.iv_next).setEnabled(false);
        findViewById(R.id.iv_next).setAlpha(0.5f);
        // Built from the application instance rather than the dialog's context.
        mShareAPI = UMShareAPI.get(MyApplication.getInstance());

    }

    public LoginDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        findViewById(R.id.ll_resend).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_sina).setOnClickListener(this);
        findViewById(R.id.tvXieYi).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);

        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, so 10 characters keep next disabled while any
                // 11 characters enable it; requestCode checks the format later with
                // Validator.isPhoneValid.
                if (s.toString().length() >= 11) {
                    findViewById(R.id.iv_next).setEnabled(true);
                    findViewById(R.id.iv_next).setAlpha(1.0f);
                } else {
                    findViewById(R.id.iv_next).setEnabled(false);
                    findViewById(R.id.iv_next).setAlpha(0.5f);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change that leaves six or more characters triggers a login, unless one is
                // already running. For example, typing the sixth digit submits, and deleting a
                // digit back to five does nothing.
                if (s.toString().length() >= 6 && !isLogining) {
                    codeLogin();
                }
            }
        });
    }

    private void initParam() {
        tv_phone = findViewById(R.id.tv_phone);
        // The et_content field holds the phone number; it is hidden once a code is sent, but
        // codeLogin still reads its text.
        et_phone_code = findViewById(R.id.et_content);
        et_code = findViewById(R.id.et_code);
        tv_time = findViewById(R.id.tv_time);
        checkBox = findViewById(R.id.checkbox);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs, including close.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.tvPrivacy:
                WebviewActivity.start(mContext, "https://api.service.example/site/privacy");
                break;
            case R.id.tvXieYi:
                WebviewActivity.start(mContext, "https://api.service.example/site/user-agreement");
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_next:
                if (!checkBox.isChecked()) {
                    ToastUtil.toast("请先勾选同意哦");
                    return;
                }
                // The visibility of ll_resend records the step: GONE means no code has been sent
                // yet, so next requests one; once it is visible, next submits the code.
                if (findViewById(R.id.ll_resend).getVisibility() == View.GONE) {
                    requestCode();
                    return;
                }
                codeLogin();
                break;
            case R.id.iv_qq:
                if (!checkBox.isChecked()) {
                    ToastUtil.toast("请先勾选同意哦");
                    return;
                }
                // Only the QQ path sets the Tencent permission flag and goes through
                // getPermission; Weibo and WeChat call thirdLogin directly once their app is
                // found.
                if (MarketUtils.checkQqInstalled(mContext)) {
                    Tencent.setIsPermissionGranted(true);
                    getPermission();
                } else {
                    ToastUtil.toast("请安装QQ");
                }
                break;
            case R.id.iv_sina:
                if (!checkBox.isChecked()) {
                    ToastUtil.toast("请先勾选同意哦");
                    return;
                }
                if (MarketUtils.checkSinaInstalled(mContext)) {
                    thirdLogin(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.toast("请安装微博");
                }
                break;
            case R.id.iv_wx:
                if (!checkBox.isChecked()) {
                    ToastUtil.toast("请先勾选同意哦");
                    return;
                }
                if (MarketUtils.checkWinxinInstalled(mContext)) {
                    thirdLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.toast("请安装微信");
                }
                break;
            case R.id.ll_resend:
                requestCode();
                // Resending also keeps the third-party row hidden, matching the state set after a
                // successful send.
                findViewById(R.id.ll_third).setVisibility(View.GONE);
                break;
        }
    }

    private void getPermission() {
        // Below API 23 there are no runtime permissions, so the QQ login starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            thirdLogin(SHARE_MEDIA.QQ);
        } else {
            // The cast requires the dialog to have been built with an AppCompatActivity context;
            // any other context throws ClassCastException here.
            AppCompatActivity activity = (AppCompatActivity) mContext;
            rxPermissions = new RxPermissions(activity);
            // The subscriber ignores the grant result b, so thirdLogin runs whether or not the
            // storage permissions were granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> thirdLogin(SHARE_MEDIA.QQ));
        }
    }

    private void requestCode() {
        String phoneStr = et_phone_code.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.toast("请输入手机号");
            return;
        }

        if (!Validator.isPhoneValid(phoneStr)) {
            ToastUtil.toast("请输入正确的手机号");
            return;
        }
        // Disabled while the request runs and re-enabled in both onSuc and onFail, so a slow
        // network cannot queue a second request from the button.
        findViewById(R.id.iv_next).setEnabled(false);
        LoginService service = RetrofitUtils.creatBaseApi(LoginService.class);
        call = service.getVerifyCode(phoneStr);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                findViewById(R.id.iv_next).setEnabled(true);
                // The agreement row is hidden on every onSuc call, even when the server reports a
                // failed status.
                findViewById(R.id.ll_agree).setVisibility(View.GONE);
                // Only a body with a true status switches the dialog into code entry; a false
                // status leaves the phone step showing without a message.
                if (response.body() != null && response.body().isStatus()) {
                    tv_phone.setText("短信验证码已发送至+86" + Validator.maskPhone(phoneStr) + ",");
                    findViewById(R.id.ll_resend).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_third).setVisibility(View.GONE);
                    findViewById(R.id.iv_next).setVisibility(View.GONE);
                    et_phone_code.setVisibility(View.GONE);
                    et_code.setVisibility(View.VISIBLE);
                    // 60000 ms gives the 60-second resend wait. Its click listener clears the
                    // typed code before asking for a new one, so a stale code cannot reach six
                    // characters and submit.
                    new ResendCountdown(tv_time, et_phone_code)
                            .setTotalMillis(60000L)
                            .setTextColors(R.color.color_212121, R.color.color_212121)
                            .setPrefixText("点击重新发送 ")
                            .setNormalText("")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et_code.setText("");
                                    requestCode();
                                    LogUtils.infos("发送成功");
                                }
                            }).start();
                }
            }

            @Override
            public void onFail(Throwable e) {
                findViewById(R.id.iv_next).setEnabled(true);
            }
        });
    }


    /**
     * Reads the phone number from the now hidden phone field, so it depends on requestCode having
     * run first with the same text.
     */
    private void codeLogin() {
        isLogining = true;

        String phoneStr = et_phone_code.getText().toString();
        String code = et_code.getText().toString();

        // The vibration comes before the empty check, so the device vibrates even when no code was
        // typed.
        TipHelper.vibrate();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast("请填写验证码");
            return;
        }

        LoginService service = RetrofitUtils.creatBaseApi(LoginService.class);
        codeLoginCall = service.requestCodeLogin(phoneStr, code, 1);
        codeLoginCall.enqueue(new MyCallback<BaseCallEntity<LoginEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<LoginEntity>> response) {
                isLogining = false;
                // A null body shows nothing; isLogining has already been cleared, so a further
                // edit can retry.
                if (response.body() != null) {
                    if (response.body().isStatus() && response.body().getData() != null) {
                        requestResultLogin(response.body().getData());
                    } else {
                        ToastUtil.toast("登录失败：" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                isLogining = false;
            }
        });
    }

    /**
     * Saves the login entity before resetting ApiClient. navNext then dismisses the dialog, and
     * the IM and usage steps below still run afterwards.
     */
    public void requestResultLogin(LoginEntity data) {
        UserDataUtils.getInstance().setLoginEntity(data);
        UserDataUtils.getInstance().saveLoginEntity();

        ApiClient.reset();

        isNew = data.getIsNew();
        navNext();

        // An IM sdk id of 0 is treated as not yet fetched. Because a failed fetch leaves it at 0,
        // the next login tries again.
        if (PreferenceManager.getInstance().getIMSdkId() == 0) {
            //接口获取sdkId
            getIMSetting();
        }

        DbHelper.saveUsageTimeStart();
        StatisticsUtils.wakeUp();

        if (isNew) {
            EventBus.getDefault().post(new LoginNewEvent());
        }
    }

    public void thirdLogin(final SHARE_MEDIA share_media) {
        // Authorization runs against ActivityHolder's current activity rather than mContext.
        mShareAPI.getPlatformInfo(ActivityHolder.getCurrentActivity(), share_media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.errors("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.errors("onComplete,uid=" + share_media.getName());

                // The value under "openid" goes into unionid and the value under "uid" into
                // openid; requestThirdLogin receives them in that order.
                String unionid = map.get("openid");

                String openid = map.get("uid");
                String nickname = map.get("name");
                String gender = map.get("gender");
                String headimgurl = map.get("iconurl");

                // Platform codes: WEIXIN gives 1, QQ gives 2 and SINA gives 3; any other platform
                // keeps the default of 1.
                int type = 1;
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    type = 1;
                } else if (share_media == SHARE_MEDIA.QQ) {
                    type = 2;
                } else if (share_media == SHARE_MEDIA.SINA) {
                    type = 3;
                }
                // Gender "男" maps to 1 and "女" maps to 2; a missing or other value stays 3.
                int sex = 3;
                if ("男".equals(gender)) {
                    sex = 1;
                } else if ("女".equals(gender)) {
                    sex = 2;
                }
                requestThirdLogin(type, unionid, openid, nickname, sex, headimgurl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.errors("onError:i=" + i + ",throwable=" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.errors("onCancel");
            }
        });
    }

    /**
     * Sends unionid as both of the first two arguments. Unlike codeLogin, it does not touch
     * isLogining, and a failure is silent.
     */
    private void requestThirdLogin(int type, String unionid,
                                   String openid, String nickname, int sex, String headimgurl) {
        LoginService service = RetrofitUtils.creatBaseApi(LoginService.class);
        codeLoginCall = service.requestThirdLogin(unionid, unionid, openid, type,
                nickname, headimgurl, sex, 1);
        codeLoginCall.enqueue(new MyCallback<BaseCallEntity<LoginEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<LoginEntity>> response) {
                if (response.body() != null) {
                    if (response.body().isStatus() && response.body().getData() != null) {
                        requestResultLogin(response.body().getData());
                    } else {
                        ToastUtil.toast("登录失败：" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Creates the progress dialog on first use and reuses the same instance afterwards.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext);
        }
        progressDialog.show();
    }

    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Saves the sdkappid and account type only when the body has data; otherwise the stored id
     * stays 0.
     */
    private void getIMSetting() {
        LoginService service = RetrofitUtils.creatBaseApi(LoginService.class);
        imCall = service.getIMSetting();
        imCall.enqueue(new MyCallback<BaseCallEntity<IMSettingEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<IMSettingEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    PreferenceManager.getInstance().setIMSdkId(response.body().getData().getSdkappid());
                    PreferenceManager.getInstance().setAccountType(response.body().getData().getAccountType());
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 登陆完成操作，验证通过
     */
    private void navNext() {
        // Order: open MainActivity, post LoginEvent, show the success toast, then dismiss, which
        // also clears the showing flag.
        MainActivity.start(mContext);
        EventBus.getDefault().post(new LoginEvent());
        ToastUtil.toast("登录成功");
        dismiss();
    }


    /**
     * Uses the window token of the dialog's focused view. Nothing is hidden when no view has
     * focus, and any exception is only printed.
     */
    public void hideSoftKeyboard() {
        try {
            if (manager == null) {
                manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        hideSoftKeyboard();
        super.dismiss();
        MyApplication.setIsShowLoginDialog(false);
    }

    @Override
    public void show() {
        // The flag is set before the window appears, and the analytics event is logged after it.
        MyApplication.setIsShowLoginDialog(true);
        super.show();
        MobclickAgent.onEvent(mContext, "qupai_event_login_push_1", "弹出登录弹窗");

    }

    /**
     * The flag lives in MyApplication, so while any LoginDialog is marked as showing, calls here
     * do nothing.
     */
    public void showDialog() {
        if (!MyApplication.isIsShowLoginDialog()) {
            MyApplication.setIsShowLoginDialog(true);
            show();
        }
    }

}
