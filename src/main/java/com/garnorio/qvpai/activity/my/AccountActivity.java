/*
 * Shows and edits which logins and account services are linked to the signed-in user: phone,
 * password, Weibo, WeChat and QQ logins, real-name check, deposit, photographer application,
 * Alipay and a contact WeChat ID. onResume fills every row from the cached login session and the
 * application-wide profile and user info, and it refetches the contact WeChat ID each time. init
 * fetches the profile only when none is cached. Row text doubles as state, because onClick
 * compares a label with CLICK_BIND_LABEL to choose between binding and another action. Third-party
 * binding runs authorizeThirdParty and then bindPlatform, which may loop back through
 * showRebindDialog and resend with confirmation set.
 */
package com.garnorio.qvpai.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityAccountBinding;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.entity.my.ContactQueryBean;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialog.BindAttentionDialog;
import app.dialog.CustomDialog;
import app.dialog.ForgetPasswordDialog;
import app.dialog2.AddAlipayAccountDialog;
import ui.bind.BindWxDialog;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import com.tbruyelle.rxpermissions3.RxPermissions;

import api.AccountApi;
import api.MemberApi;

import app.util.AppInstallUtils;
import app.util.AppUtils2;
import app.util.IntentRouter;
import app.util.LogUtils;
import app.util.LogoutHelper;
import app.util.LoginSession;
import app.util.ToastHelper;
import app.util.Validator;

/**
 * All row clicks go through the single onClick below, which initListener registers for each row.
 */
public class AccountActivity extends BaseActivity<ActivityAccountBinding> implements View.OnClickListener {

    /**
     * Shown on an unbound phone, Weibo, WeChat or QQ row. onClick treats a row as unbound only
     * when its text equals this exactly, so any other text on that row disables the bind path.
     */
    public static final String CLICK_BIND_LABEL = "点击绑定";

    /**
     * Holds the most recent bind or unbind request; bindPlatform and unbindWeibo both overwrite
     * it.
     */
    public Call<BaseCallEntity> bindCall;

    /**
     * These dialogs are created on first use and reused afterwards; only the contact WeChat dialog
     * is built anew on each tap.
     */
    public BindAttentionDialog promptDialog;
    public CustomDialog twoButtonDialog;
    public ForgetPasswordDialog changePasswordDialog;
    public AlertDialog alertDialog;

    /**
     * Set in init and used by authorizeThirdParty, so authorization depends on init having run
     * first.
     */
    public UMShareAPI shareApi;

    /**
     * Created anew on each QQ bind attempt from API 23 upward.
     */
    public RxPermissions permissionRequester;

    public boolean loaded = false;
    /**
     * Snapshot of the session's login data, reread on every onResume.
     */
    public LoginBean loginBean;
    /**
     * Last contact record returned by loadWxAccount. showWxAccountDialog reads its WeChat account
     * to prefill the dialog, so it stays null until the first successful response.
     */
    public ContactQueryBean contactQuery;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    public final void logout() {
        LogoutHelper.logout();
    }

    /**
     * Picks one of two colour resources: color_eeeeee for a bound or completed row, color_ffd110
     * for a row still awaiting action.
     */
    public final void setTextColorByState(TextView textView, boolean isBind) {
        if (isBind) {
            textView.setTextColor(getResources().getColor(R.color.color_eeeeee));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_ffd110));
        }

    }

    /**
     * Fetches the contact WeChat account and writes "已绑定" plus the account, or "未绑定" when the
     * record or the account is empty. A null body or a failure leaves the label as it was, because
     * onFail does nothing.
     */
    public final void loadWxAccount() {
        ApiClient.create(MemberApi.class).getContactQuery().enqueue(new MyCallback<BaseCallEntity<ContactQueryBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<ContactQueryBean>> response) {
                if (response.body() != null) {
                    contactQuery = response.body().getData();
                    if (contactQuery != null && !TextUtils.isEmpty(contactQuery.getWx_account())) {
                        binding.tvMyWx.setText("已绑定" + contactQuery.getWx_account());
                    } else {
                        binding.tvMyWx.setText("未绑定");
                    }
                }
            }

            @Override
            public void onFail(Throwable ex) {

            }
        });
    }

    public Call<BaseCallEntity<UserProfileEntity>> profileCall;

    /**
     * Requests the profile with an empty argument. On success it dismisses the loading view,
     * stores the data application-wide and renders the profile rows. A null body or null data
     * still dismisses the loading view but leaves the cache and rows unchanged.
     */
    public final void loadUserProfile() {
        profileCall = ApiClient.create(MemberApi.class).getProfile("");
        profileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                MyApplication.setUserProfile(response.body().getData());
                showProfileRows();
            }

            @Override
            public void onFail(Throwable ex) {
                // On failure the loading view switches to its failed state. Tapping it shows
                // loading again and repeats the whole request, so the user can retry any number of
                // times.
                if (mLoadingView != null) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            loadUserProfile();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The toolbar title reads "account binding".
        setBaseBackToolbar(R.id.tool_bar_base, "账号绑定");

        shareApi = UMShareAPI.get(MyApplication.getAppContext());
        // The profile is fetched only when none is cached. onResume renders the profile rows only
        // if it is present, so loadUserProfile updates the profile rows itself once the response
        // arrives.
        if (MyApplication.getUserProfile() == null) {
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            loadUserProfile();
        }
    }

    @Override
    public void initListener() {
        // Ten rows, each routed to this activity's onClick.
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_password).setOnClickListener(this);
        findViewById(R.id.rl_weibo).setOnClickListener(this);
        findViewById(R.id.rl_wx).setOnClickListener(this);
        findViewById(R.id.rl_qq).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rlDeposit).setOnClickListener(this);
        findViewById(R.id.rlCamera).setOnClickListener(this);
        findViewById(R.id.rlAli).setOnClickListener(this);
        findViewById(R.id.rlMyWx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                // Only an unbound phone row opens the phone-binding screen; tapping a bound one
                // does nothing.
                if (CLICK_BIND_LABEL.equals(binding.tvPhone.getText().toString())) {
                    MobileBindActivity.start(mContext);
                }
                break;
            case R.id.rl_password:
                // Changing the password needs a bound phone, so the phone row's label decides
                // here, not the password row's: unbound shows a toast, bound opens the
                // change-password dialog.
                if (CLICK_BIND_LABEL.equals(binding.tvPhone.getText().toString())) {
                    ToastHelper.showToastIfLoggedIn("您还没有绑定手机号哦");
                } else {
                    showChangePasswordDialog();
                }
                break;
            case R.id.rl_weibo:
                // A bound Weibo row offers unbinding. An unbound one first checks that the Weibo
                // app is installed, then starts authorization.
                if (CLICK_BIND_LABEL.equals(binding.tvWeibo.getText().toString())) {
                    if (AppInstallUtils.isWeiboInstalled(mContext)) {
                        authorizeThirdParty(SHARE_MEDIA.SINA);
                    } else {
                        ToastHelper.showToastIfLoggedIn("请安装微博");
                    }
                } else {
                    showUnbindWeiboDialog();
                }
                break;
            case R.id.rl_wx:
                // WeChat and QQ have no unbind path here, so tapping a bound row does nothing.
                if (CLICK_BIND_LABEL.equals(binding.tvWx.getText().toString())) {
                    if (AppInstallUtils.isWeixinInstalled(mContext)) {
                        authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastHelper.showToastIfLoggedIn("请安装微信");
                    }
                }
                break;
            case R.id.rl_qq:
                if (CLICK_BIND_LABEL.equals(binding.tvQq.getText().toString())) {
                    if (AppInstallUtils.isQqInstalled(mContext)) {
                        // QQ goes through a storage-permission request before authorization.
                        requestQqPermission();
                    } else {
                        ToastHelper.showToastIfLoggedIn("请安装QQ");
                    }
                }
                break;
            case R.id.rl_name://认证
                // Each of the three profile-based rows ignores rapid repeat taps. Each also waits
                // until the profile is cached and shows a "fetching user info" toast until then.
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }

                if (MyApplication.getUserProfile() == null) {
                    ToastHelper.showToastIfLoggedIn("正在获取用户信息");
                    return;
                }

                if (MyApplication.getUserProfile().isIdentified()) {
                    RealNameResultActivity.launch(mContext, true, "");
                } else {
                    RealNameActivity.launch(mContext);
                }
                break;
            case R.id.rlDeposit:
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (MyApplication.getUserProfile() == null) {
                    ToastHelper.showToastIfLoggedIn("正在获取用户信息");
                    return;
                }
                int code = MyApplication.getUserProfile().getDepositStatus();
                // Example: a status of 0, any negative value or 2 opens the deposit screen; 1, 3,
                // 4 or any other positive value opens the deposit result screen.
                if (code <= 0 || code == 2) {
                    DepositActivity.start(mContext);
                } else {
                    DepositResultActivity.start(mContext);
                }
                break;
            case R.id.rlCamera:
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                if (MyApplication.getUserProfile() == null) {
                    ToastHelper.showToastIfLoggedIn("正在获取用户信息");
                    return;
                }
                // Only the first title's status counts, and -1 stands for no titles. A status of 2
                // shows an "under review" toast, 1 opens the success screen, and anything else,
                // including -1, opens the application form.
                int status = -1;
                if (MyApplication.getUserProfile().getTitles() != null && MyApplication.getUserProfile().getTitles().size() > 0) {
                    status = MyApplication.getUserProfile().getTitles().get(0).getStatus();
                }
                if (status == 2) {
                    ToastHelper.showToastIfLoggedIn("正在审核中");
                } else if (status == 1) {
                    ApplySuccessActivity.start(mContext);
                } else {
                    ApplyPhotographerActivity.start(mContext);
                }
                break;
            case R.id.rlAli:
                // The dialog is reused, but its bind listener is set again on every tap. On
                // success the row shows the Alipay account from the cached user info followed by
                // "换绑" (rebind), in the bound colour.
                if (alipayDialog == null) {
                    alipayDialog = new AddAlipayAccountDialog(mContext);
                }
                alipayDialog.show();

                alipayDialog.setOnItemClickListener(new AddAlipayAccountDialog.OnBindListener() {
                    @Override
                    public void onBound() {
                        binding.tvAli.setText(MyApplication.getUserInfo().getAlipay_account() + " 换绑");
                        setTextColorByState(binding.tvAli, true);
                    }
                });
                break;
            case R.id.rlMyWx:
                // The contact WeChat row always opens the edit dialog, bound or not.
                showWxAccountDialog();
                break;
            default:
                break;
        }
    }

    public AddAlipayAccountDialog alipayDialog;

    /**
     * Runtime permissions exist only from API 23 (M), so older devices authorize QQ straight away.
     */
    public final void requestQqPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            authorizeThirdParty(SHARE_MEDIA.QQ);
        } else {
            permissionRequester = new RxPermissions((AppCompatActivity) mContext);
            permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(this::onPermissionResultQq);
        }
    }

    /**
     * Runs QQ authorization once the permission request reports back.
     */
    private void onPermissionResultQq(Boolean granted) throws Throwable {
        authorizeThirdParty(SHARE_MEDIA.QQ);
    }

    /**
     * Sends the third-party account to the server, passing uid as each of the first three
     * arguments. type is 1 for WeChat, 2 for QQ and 3 for Weibo, as mapped in authorizeThirdParty.
     * isConfirm is 0 on the first attempt and 1 when the request is resent from showRebindDialog.
     */
    public final void bindPlatform(final int type, final String uid, final String userName, int isConfirm) {
        bindCall = ApiClient.create(AccountApi.class).bindThirdParty(uid, uid, uid, type, userName, isConfirm);

        bindCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // On success the matching row shows the platform nickname in the bound colour,
                    // and the session records the new nickname and uid. A type outside 1–3 updates
                    // no row but still updates the session.
                    if (response.body().isStatus()) {
                        if (type == 1) {
                            binding.tvWx.setText(userName);
                            setTextColorByState(binding.tvWx, true);
                        } else if (type == 2) {
                            binding.tvQq.setText(userName);
                            setTextColorByState(binding.tvQq, true);
                        } else if (type == 3) {
                            binding.tvWeibo.setText(userName);
                            setTextColorByState(binding.tvWeibo, true);
                        }
                        LoginSession.getInstance().updateThirdPartyNickname(type, userName, uid);
                    } else {
                        // Only code 1005 offers a confirmed retry through the rebind dialog. Codes
                        // 10051 and 1004 have fixed messages, and any other code shows the
                        // server's message.
                        if (response.body().getCode() == 1005) {
                            showRebindDialog(type, uid, userName, response.body().getCode());
                        } else if (response.body().getCode() == 10051) {
                            ToastHelper.showToastIfLoggedIn("绑定失败：老账号已经绑定手机，需要解绑手机后才能继续解绑第三方平台账号");
                        } else if (response.body().getCode() == 1004) {
                            ToastHelper.showToastIfLoggedIn("绑定失败：手机号已经绑定了其他账号");
                        } else {
                            ToastHelper.showToastIfLoggedIn("绑定失败：" + response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable ex) {
                // A request failure shows the exception text after "bind failed".
                ToastHelper.showToastIfLoggedIn("绑定失败：" + ex.toString());
            }
        });
    }

    /**
     * Uses type 3, the same Weibo type as bindPlatform. On success the row text resets to the same
     * string as CLICK_BIND_LABEL, so the next tap takes the bind path again, and the session
     * clears the Weibo nickname and uid.
     */
    public final void unbindWeibo() {
        bindCall = ApiClient.create(AccountApi.class).unbindThirdParty(3);
        bindCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        binding.tvWeibo.setText("点击绑定");
                        setTextColorByState(binding.tvWeibo, false);
                        LoginSession.getInstance().updateThirdPartyNickname(3, "", "");
                        ToastHelper.showToastIfLoggedIn("解绑成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable ex) {
                ToastHelper.showToastIfLoggedIn("解绑失败：" + ex.toString());
            }
        });
    }

    /**
     * The listener is attached only when the dialog is first built. After the password has been
     * changed, the user is logged out.
     */
    public final void showChangePasswordDialog() {
        if (changePasswordDialog == null) {
            changePasswordDialog = new ForgetPasswordDialog(mContext);
            changePasswordDialog.setOnChangePasswordListener(new ForgetPasswordDialog.ChangePasswordListener() {
                @Override
                public void onClick() {
                    logout();
                }
            });
        }

        changePasswordDialog.showForPhoneLogin();
    }


    /**
     * result is the server code that triggered the dialog, and it selects the dialog's message.
     * The confirm listener is replaced on every call so it captures this call's type, uid and
     * name. Confirming resends bindPlatform with isConfirm 1 and closes the dialog.
     */
    public final void showRebindDialog(final int type, final String uid, final String userName,int result) {

        if (promptDialog == null) {
            promptDialog = new BindAttentionDialog(mContext);
        }

        promptDialog.showBindMessage(result);
        promptDialog.getCommitView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPlatform(type, uid, userName, 1);
                promptDialog.dismiss();
            }
        });
    }

    /**
     * The confirm button unbinds and then closes the dialog; cancel only closes it. Both listeners
     * are reassigned on the reused dialog each time.
     */
    public final void showUnbindWeiboDialog() {
        if (twoButtonDialog == null) {
            twoButtonDialog = new CustomDialog(mContext);
        }
        twoButtonDialog.showMessage("是否解除微博绑定", "解除绑定", "返回");
        twoButtonDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindWeibo();
                twoButtonDialog.dismiss();
            }
        });
        twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoButtonDialog.dismiss();
            }
        });
    }

    /**
     * Built once and not cancelable, so the user must pick a button. "去设置" (go to settings) opens
     * this app's system settings. Cancel closes the dialog and finishes the activity.
     */
    public final void showPhonePermissionDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mContext, R.style.Translucent_NoTitle)
                    .setMessage("使用电话权限获取设备ID、IMEI、IMSI等，以保证帐号登录的安全性-权限中开启获取手机信息权限，以正常登录")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            IntentRouter.openAppSettings(AccountActivity.this);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
        }
        alertDialog.show();
    }

    /**
     * Asks the UMShare SDK for the user's profile on the given platform. Only onComplete continues
     * the flow; errors and cancels are only logged, so the row stays unchanged.
     */
    public void authorizeThirdParty(SHARE_MEDIA shareMedia) {
        shareApi.getPlatformInfo(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.debug("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.debug("onComplete,uid=" + share_media.getName());
                // uid and name come from the SDK's result map and are passed to bindPlatform as
                // they are. The platform is mapped to the server's type code: WeChat 1, QQ 2,
                // Weibo 3, with 1 as the default.
                String uid = map.get("uid");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                int type = 1;
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    type = 1;
                } else if (shareMedia == SHARE_MEDIA.QQ) {
                    type = 2;
                } else if (shareMedia == SHARE_MEDIA.SINA) {
                    type = 3;
                }
                if ("男".equals(gender)) {
                } else if ("女".equals(gender)) {
                }
                // This is the first attempt, so isConfirm is 0.
                bindPlatform(type, uid, name, 0);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.debug("onError:i=" + i + ",throwable=" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.debug("onCancel");
            }
        });
    }

    /**
     * Prefills the dialog with the last loaded contact account, or an empty string when none is
     * known. A successful bind updates the row directly, without reloading.
     */
    public final void showWxAccountDialog() {
        String content = "";
        if (contactQuery != null && !TextUtils.isEmpty(contactQuery.getWx_account())) {
            content = contactQuery.getWx_account();
        }

        BindWxDialog dialog = new BindWxDialog(mContext);
        dialog.setOnItemClickListener(new BindWxDialog.OnBindListener() {
            @Override
            public void onBind(@NonNull String wxAccount) {
                binding.tvMyWx.setText("已绑定" + wxAccount);
            }
        });
        dialog.presetContent(content);
    }

    /**
     * Every row is re-rendered on each resume from the current session and caches, so the rows
     * match whatever those hold when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadWxAccount();

        loginBean = LoginSession.getInstance().getLoginBean();

        // With no login data, the phone, password and platform rows keep their previous text.
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getMobile())) {
                binding.tvPhone.setText("已绑定" + Validator.maskPhone(loginBean.getMobile()));
                setTextColorByState(binding.tvPhone, true);
            } else {
                binding.tvPhone.setText(CLICK_BIND_LABEL);
                setTextColorByState(binding.tvPhone, false);
            }

            if (loginBean.isHasPassword()) {
                binding.tvPassword.setText("修改");
                setTextColorByState(binding.tvPassword, true);
            } else {
                binding.tvPassword.setText("绑定手机后可设置");
                setTextColorByState(binding.tvPassword, false);
            }

            if (loginBean.getPlatforms() != null) {
                // Weibo counts as bound only with a non-empty nickname. WeChat and QQ count as
                // bound whenever their entry exists, even when the nickname is empty.
                if (loginBean.getPlatforms().getWeibo() != null && !TextUtils.isEmpty(loginBean.getPlatforms().getWeibo().getNickname())) {
                    binding.tvWeibo.setText("" + loginBean.getPlatforms().getWeibo().getNickname());
                    setTextColorByState(binding.tvWeibo, true);
                } else {
                    binding.tvWeibo.setText(CLICK_BIND_LABEL);
                    setTextColorByState(binding.tvWeibo, false);
                }

                if (loginBean.getPlatforms().getWechat() != null) {
                    binding.tvWx.setText("" + loginBean.getPlatforms().getWechat().getNickname());
                    setTextColorByState(binding.tvWx, true);
                } else {
                    binding.tvWx.setText(CLICK_BIND_LABEL);
                    setTextColorByState(binding.tvWx, false);
                }

                if (loginBean.getPlatforms().getQq() != null) {
                    binding.tvQq.setText("" + loginBean.getPlatforms().getQq().getNickname());
                    setTextColorByState(binding.tvQq, true);
                } else {
                    binding.tvQq.setText(CLICK_BIND_LABEL);
                    setTextColorByState(binding.tvQq, false);
                }
            } else {
                // Without a platforms record, all three labels reset to the bind label, but their
                // colours are left as before.
                binding.tvWeibo.setText(CLICK_BIND_LABEL);
                binding.tvWx.setText(CLICK_BIND_LABEL);
                binding.tvQq.setText(CLICK_BIND_LABEL);
            }
        }

        // Renders the profile rows from the cache. If nothing is cached yet, loadUserProfile
        // renders them when its response arrives.
        showProfileRows();

        // The Alipay row comes from the cached user info: bound shows the account plus "换绑", and
        // unbound shows the same string as CLICK_BIND_LABEL.
        if (MyApplication.getUserInfo().getBind_alipay()) {
            binding.tvAli.setText(MyApplication.getUserInfo().getAlipay_account() + " 换绑");
            setTextColorByState(binding.tvAli, true);
        } else {
            binding.tvAli.setText("点击绑定");
            setTextColorByState(binding.tvAli, false);
        }
    }

    /** The real-name, deposit and camera rows, from the cached profile when there is one. */
    private void showProfileRows() {
        if (MyApplication.getUserProfile() != null) {
            if (MyApplication.getUserProfile().isIdentified()) {
                binding.tvName.setText("已认证");
                setTextColorByState(binding.tvName, true);
            } else {
                binding.tvName.setText("点击认证");
                setTextColorByState(binding.tvName, false);
            }

            int depositStatus = MyApplication.getUserProfile().getDepositStatus();
            // Statuses 1, 3 and 4 show "查看" (view) in the bound colour. Every other value,
            // including 0 and 2, shows "点击缴纳" (tap to pay).
            if (depositStatus == 1 || depositStatus == 3 || depositStatus == 4) {
                binding.tvDeposit.setText("查看");
                setTextColorByState(binding.tvDeposit, true);
            } else {
                binding.tvDeposit.setText("点击缴纳");
                setTextColorByState(binding.tvDeposit, false);
            }

            // Uses the same first-title rule as onClick, with -1 when there are no titles. Only
            // status 1 counts as certified, so a status of 2, which onClick reports as under
            // review, still reads "提交申请" (submit application).
            int status = -1;
            if (MyApplication.getUserProfile().getTitles() != null && MyApplication.getUserProfile().getTitles().size() > 0) {
                status = MyApplication.getUserProfile().getTitles().get(0).getStatus();
            }
            if (status == 1) {
                binding.tvCamera.setText("已认证");
                setTextColorByState(binding.tvCamera, true);
            } else {
                binding.tvCamera.setText("提交申请");
                setTextColorByState(binding.tvCamera, false);
            }
        }
    }
}
