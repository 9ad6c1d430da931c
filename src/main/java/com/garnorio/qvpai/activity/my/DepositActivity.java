/*
 * Shows the deposit purchase page and takes the user through paying the deposit with Alipay. On
 * start the pay button and bottom bar are hidden; if a saved login is restored, the user's profile
 * is fetched and its deposit status decides whether they appear. Tapping pay either jumps to the
 * result page, for statuses 3 and 4, or opens a confirm dialog. Confirming asks the server for an
 * order string, hands it to the Alipay SDK on a worker thread, and posts the result map back to a
 * main-thread handler, which ends the flow.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityDepositBinding;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.event.pay.PayResult;

import app.dialog.DepositDialog;

import app.util.AppUtils2;
import app.util.GradientText;
import app.util.LoginSession;
import app.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;
import api.PaymentApi;

/**
 * 保证金页
 */
public class DepositActivity extends BaseActivity<ActivityDepositBinding> {
    public Call<BaseCallEntity<UserProfileEntity>> userProfileCall;
    /**
     * Stays null until the profile request succeeds, so a pay tap before then always opens the pay
     * dialog.
     */
    public UserProfileEntity userProfile;
    public DepositDialog payDialog;
    /**
     * Must be created in init before any payment starts, because the payment worker thread posts
     * its result to it.
     */
    public DepositPayHandler payHandler;

    /**
     * Shared by the sender in payByAlipay and the switch in the handler; both must use the same
     * value.
     */
    public static final int MSG_PAY_RESULT = 1;
    public Call<BaseCallEntity<String>> payCall;

    @Override
    public int bindLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        payHandler = new DepositPayHandler(this);
        //设置渐变的字体颜色
        GradientText.applyGradient(binding.tvTitle, "#38dbff", "#1ab4ff");
        binding.tvXieYi.setText(Html.fromHtml("完整内容请阅读<font color='#ffffff'>「约拍保障服务协议」</font>"));

        // Hidden until a loaded profile shows a deposit status other than 1, so a user with no
        // restored login never sees the pay controls.
        binding.ivPay.setVisibility(View.GONE);
        binding.llBottom2.setVisibility(View.GONE);
        if (LoginSession.getInstance().restoreLoginState()) {
            loadUserProfile();
        }
    }

    @Override
    public void initListener() {
        binding.tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                WebviewActivity.start(mContext, "https://api.service.example/wap/agreement/guarantee");
            }
        });
        binding.ivPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses 3 and 4 skip payment and open the result page; finish() removes this
                // page so Back does not return here.
                if (userProfile != null && (userProfile.getDepositStatus() ==3 || userProfile.getDepositStatus()==4)) {
                    //进入结果页
                    DepositResultActivity.start(mContext);
                    finish();

                } else {
                    showPayDialog();
                }

            }
        });
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void onEmptyHook() {

    }

    /**
     * 在子线程中调起支付宝支付
     */
    public final void payByAlipay(String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it must not run on the main
        // thread.
        Runnable alipayRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DepositActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                result.toString();

                // The result map travels as msg.obj and is cast back to Map<String, String> in the
                // handler.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread alipayRequestThread = new Thread(alipayRunnable);
        alipayRequestThread.start();
    }

    /**
     * 查询用户个人信息
     */
    public final void loadUserProfile() {
        userProfileCall = ApiClient.create(MemberApi.class).getProfile("");
        userProfileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    userProfile = response.body().getData();
                    // Status 1 hides both views, and any other value shows them; for example
                    // status 2 makes the pay button visible.
                    if (userProfile.getDepositStatus() == 1) {
                        binding.ivPay.setVisibility(View.GONE);
                        binding.llBottom2.setVisibility(View.GONE);
                    } else {
                        binding.ivPay.setVisibility(View.VISIBLE);
                        binding.llBottom2.setVisibility(View.VISIBLE);
                    }
                }

            }

            // A failed request is ignored, so the pay controls stay hidden.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 请求支付订单信息
     */
    public final void submitDeposit(String channel) {
        // The progress dialog stays up through the whole Alipay flow; it is closed here on failure
        // or empty order data, and otherwise by the handler once the result arrives.
        showProgressDialog();
        payCall = ApiClient.create(PaymentApi.class).createDepositOrder(channel);
        payCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn("" + t.toString());
            }

            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null) {
                    // The data string is the order info passed unchanged to payV2.
                    if (!TextUtils.isEmpty(response.body().getData())) {
                        payByAlipay(response.body().getData());
                    } else {
                        closeProgressDialog();
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }

            }
        });

    }

    /**
     * Called on the main thread by the handler; it marks the deposit valid in the app-wide user
     * info, then replaces this page with the result page.
     */
    public void onPaySuccess() {
        ToastHelper.showToastIfLoggedIn("支付成功");
        MyApplication.getUserInfo().setDepositIsValid(true);
        DepositResultActivity.start(mContext);
        finish();
    }

    /**
     * Static, and holding the activity only weakly, so a pending payment message does not keep a
     * closed page in memory.
     */
    public static class DepositPayHandler extends Handler {

        public WeakReference<DepositActivity> activityRef;

        public DepositPayHandler(DepositActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the payment result is dropped without
            // any UI.
            if (activityRef.get() != null) {
                DepositActivity activity = activityRef.get();

                switch (msg.what) {
                    case MSG_PAY_RESULT:
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        activity.closeProgressDialog();

                        // TextUtils.equals tolerates a null status, so a missing status takes the
                        // failure branch, shows the memo and leaves the page open for another try.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            activity.onPaySuccess();

                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            ToastHelper.showToast(activity, "支付失败: " + payResult.getMemo());
                        }
                        break;

                }

            }
        }
    }


    /**
     * The dialog is built once and reused; each call sets its button listeners again, replacing
     * the earlier ones, and confirming dismisses it before the order request opens the progress
     * dialog.
     */
    public final void showPayDialog() {
        if (payDialog == null) {
            payDialog = new DepositDialog(mContext);
        }
        payDialog.show();

        payDialog.getCommitView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                submitDeposit("alipay");
            }
        });
        payDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositActivity.class);
        context.startActivity(intent);
    }
}
