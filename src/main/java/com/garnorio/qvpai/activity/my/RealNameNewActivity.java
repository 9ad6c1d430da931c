/*
 * Runs the phone-based real-name form: the user enters a name, ID number and phone, requests an
 * SMS code, and then submits all four values. sendCode must succeed first, because confirmSubmit
 * and submitRealName both refuse an empty code. confirmSubmit shows a confirmation dialog, and its
 * commit button calls submitRealName. That sends the request, and on success it updates the cached
 * user objects and posts refresh events. Failed submissions raise failCount, and showFailTip uses
 * it to offer the Alipay route, which the tvAli button also offers directly.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityRealNameNewBinding;
import com.garnorio.qvpai.event.publish.RealNameSuccessEvent;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import app.dialog.PublishLimitDialog;
import app.dialog.RealNameDialog;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.AccountApi;
import api.MemberApi;

import app.util.Validator;
import app.util.ResendCountdown;
import app.util.ToastHelper;
import app.util.LogUtils;

import ixvotro.IxvoTroManager;

/**
 * 新实名认证
 */
public class RealNameNewActivity extends BaseActivity<ActivityRealNameNewBinding> implements View.OnClickListener {

    /**
     * Holds the most recent request; sendCode and submitRealName each overwrite it with their own
     * call.
     */
    public Call<BaseCallEntity> call;

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_real_name_new;
    }

    @Override
    public void initListener() {
        binding.tvSend.setOnClickListener(this);
        binding.llBottom.setOnClickListener(this);
        binding.tvAli.setOnClickListener(this);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAli:
                // Members open VerifyAliActivity and this page closes; non-members get a dialog
                // from IxvoTroManager and stay here.
                if (MyApplication.getUserInfo().is_membership()) {
                    VerifyAliActivity.start(mContext);
                    finish();
                } else {
                    IxvoTroManager.getInstance().showAlipayVerifyDialog(mContext);
                }
                break;
            case R.id.llBottom:
                confirmSubmit();
                break;
            case R.id.tvSend:
                sendCode();
                break;
        }
    }
    /**
     * Checks run in a fixed order (name, ID number, phone present, then phone format), and only
     * the first failure is shown as a toast.
     */
    public final void sendCode() {
        String name = binding.etName.getText().toString();
        String number = binding.etCard.getText().toString();
        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastIfLoggedIn("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastHelper.showToastIfLoggedIn("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        // Disables the send button before enqueueing so repeated taps cannot start a second SMS
        // request; both non-success paths below enable it again.
        binding.tvSend.setEnabled(false);
        call = ApiClient.create(AccountApi.class).sendIdentificationSms(phone);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                binding.tvSend.setEnabled(true);
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body()!=null&&response.body().isStatus()){
                    // On success, ResendCountdown runs on tvSend for 60 * 1000 = 60000 ms. Its
                    // click handler clears the code field and calls sendCode again, so a resend
                    // repeats all checks.
                    ResendCountdown countdown = new ResendCountdown(binding.tvSend,null);
                    countdown.setTotalMillis(60 * 1000).setTextColors(R.color.color_eeeeee, R.color.color_eeeeee).setNormalText("重新发送").setPrefixText("").setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            binding.etCode.setText("");
                            sendCode();
                            LogUtils.log("发送成功");

                        }
                    }).start();


                } else {
                    binding.tvSend.setEnabled(true);
                }

            }
        });
    }
    /**
     * Nothing happens until failCount reaches 3. The first two failed submissions are silent, and
     * the third and every later one shows the dialog.
     */
    public final void showFailTip() {
        if (failCount < 3) {
            return;
        }
        // The dialog is built and its OK button styled only once; the text and click listeners are
        // reapplied on every call.
        if (tipDialog == null) {
            tipDialog = new PublishLimitDialog(mContext);
            tipDialog.getOkView().setBackgroundResource(R.drawable.corner_1ab4ff_25);
            tipDialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.white));
        }
        tipDialog.showConfirm("身份核验不正确，认证失败", "您已连续数次认证失败，建议尝试支付宝实名认证方式进行认证", "支付宝认证", "返回");
        tipDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getUserInfo().is_membership()) {
                    VerifyAliActivity.start(mContext);
                    finish();
                } else {
                    IxvoTroManager.getInstance().showAlipayVerifyDialog(mContext);
                }
                tipDialog.dismiss();
            }
        });
        tipDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Counts failed submissions from both the onFail and non-success branches of submitRealName;
     * nothing in this class resets it.
     */
    public int failCount = 0;
    public PublishLimitDialog tipDialog;
    public RealNameDialog confirmDialog;
    /**
     * 提交实名认证
     */
    public final void confirmSubmit() {
        String name = binding.etName.getText().toString();
        String number = binding.etCard.getText().toString();
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastIfLoggedIn("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastHelper.showToastIfLoggedIn("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastIfLoggedIn("请输入验证码");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        // The dialog is created once and reused. Its listeners are set again on each call, so the
        // newest listener replaces the old one.
        if (confirmDialog == null) {
            confirmDialog = new RealNameDialog(mContext);
        }
        confirmDialog.show();
        confirmDialog.getCommitView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                submitRealName();
                MobclickAgent.onEvent(mContext, "quasi_event_home_real_alert_1", "点击实名确认弹窗");
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Cancelling the confirmation closes the whole page, not just the dialog.
                finish();
            }
        });


    }

    /**
     * Repeats every check because it reads the fields again at commit time and can also be called
     * directly.
     */
    public final void submitRealName() {
        String name = binding.etName.getText().toString();
        String number = binding.etCard.getText().toString();
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastIfLoggedIn("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastHelper.showToastIfLoggedIn("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastIfLoggedIn("请输入验证码");
            return;
        }
        if (!Validator.isPhoneValid(phone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号");
            return;
        }
        // Each callback branch closes this progress dialog before doing anything else.
        showProgressDialog();
        call = ApiClient.create(MemberApi.class).identifyWithMobile(name, number, phone, code);
        call.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn(t.getMessage());
                // A transport failure counts as a failed attempt just like a rejected response.
                failCount++;
                showFailTip();
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                if (response.body() != null && response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("实名认证成功");
                    // Each cached user object is updated only if it is non-null, so screens that
                    // read either flag see the identified state.
                    if (MyApplication.getLoginUser() != null) {
                        MyApplication.getLoginUser().setIdentified(true);
                    }
                    if (MyApplication.getUserInfo() != null) {
                        MyApplication.getUserInfo().set_identified(true);
                    }
                    // Both events are posted before finish so subscribers receive them while this
                    // page is still closing.
                    EventBus.getDefault().post(new RefreshMyTopEvent());
                    EventBus.getDefault().post(new RealNameSuccessEvent());
                    finish();
                    MobclickAgent.onEvent(mContext, "quasi_event_home_real_success_1", "提交实名成功的");

                } else {
                    // Shows the server's msg, or an empty toast when the response has no body.
                    ToastHelper.showToastIfLoggedIn((response.body() != null ? "" + response.body().getMsg() : ""));

                    failCount++;
                    showFailTip();
                }
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, RealNameNewActivity.class);
        context.startActivity(intent);
    }
}
