/*
 * Drives an identity-verification screen: two option rows stay hidden until a profile reply shows
 * the user is not yet identified, and the profile is fetched only when a login session can be
 * restored. Tapping the pay image branches on the cached user info: if it is missing, a
 * pre-publish check is triggered and the user is asked to retry; members see RealNameDialog;
 * everyone else gets an Alipay verify dialog. Helpers request Alipay or WeChat pay orders and hand
 * them to each SDK. The Alipay call runs on a worker thread and passes its result map back through
 * payHandler. The screen registers with EventBus in init and closes itself on RefreshMyTopEvent.
 */
package com.garnorio.qvpai.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityRealNameBinding;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.pay.WxPayEntity;
import com.garnorio.qvpai.event.pay.PayResult;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.RealNameDialog;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import api.MemberApi;
import api.PaymentApi;

import ixvotro.IxvoTroManager;

import app.util.LoginSession;
import app.util.ToastHelper;

public class RealNameActivity extends BaseActivity<ActivityRealNameBinding> implements View.OnClickListener {

    /**
     * Created on first use and reused by later showPayDialog calls.
     */
    public RealNameDialog payDialog;
    public Call<BaseCallEntity<UserProfileEntity>> profileCall;
    public IWXAPI wxApi;
    /**
     * Message code that payHandler matches for an Alipay result.
     */
    public static final int MSG_PAY_RESULT = 1;

    public Call<BaseCallEntity<String>> verifyCall;
    public Call<BaseCallEntity<WxPayEntity>> wxPayCall;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        // Matched by the EventBus.getDefault().unregister(this) call in onDestroy; keep the two paired.
        EventBus.getDefault().register(this);
        // Both rows start hidden; only a profile reply saying the user is not identified shows
        // them.
        binding.llWay1.setVisibility(View.GONE);
        binding.llWay2.setVisibility(View.GONE);
        // If restoreLoginState returns false, no profile is fetched and the rows stay hidden.
        if (LoginSession.getInstance().restoreLoginState())
            loadProfile();

    }

    @Override
    public void initListener() {
        binding.tvVerify.setOnClickListener(this);
        binding.ivPay.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPay:
                // With no cached user info the tap does nothing beyond the pre-publish check and a
                // toast asking the user to try again later.
                if (MyApplication.getUserInfo() == null) {
                    IxvoTroManager.getInstance().checkPrePublish();
                    ToastHelper.showToastIfLoggedIn("正在获取信息，请稍后再试");
                    return;
                }
                if (MyApplication.getUserInfo().is_membership()) {
                    showPayDialog();
                } else {
                    IxvoTroManager.getInstance().showAlipayVerifyDialog(mContext);
                }


                break;
            case R.id.tvVerify:
                RealNameNewActivity.launch(mContext);
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open before leaving.
        closeProgressDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMyTopEvent event) {
        closeProgressDialog();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back. With no cached profile the label is left as it is;
        // otherwise isPaidForIdentification chooses between the retry text and the plain "go
        // verify" text.
        if (MyApplication.getUserProfile() != null) {
            if (MyApplication.getUserProfile().isPaidForIdentification()) {
                binding.tvPay.setText("认证失败，点击重新认证");
            } else {
                binding.tvPay.setText("前往认证");
            }
        }
    }

    /**
     * 前往支付宝支付
     */
    public final void startAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // is posted to payHandler rather than used here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RealNameActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                result.toString();
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    closeProgressDialog();
                    // The progress dialog is closed either way. Only the status string "9000"
                    // leads to onPaySuccess; any other status shows a failure toast with the memo.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        ToastHelper.showToast(mContext, "支付失败: " + payResult.getMemo());
                    }
                    break;
            }
        }
    };


    /**
     * Fetches the profile with an empty argument. Failures are ignored, so the rows keep their
     * current visibility.
     */
    public final void loadProfile() {
        profileCall = ApiClient.create(MemberApi.class).getProfile("");
        profileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getData().isIdentified()) {
                        binding.llWay1.setVisibility(View.GONE);
                        binding.llWay2.setVisibility(View.GONE);
                    } else {
                        binding.llWay1.setVisibility(View.VISIBLE);
                        binding.llWay2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * 认证支付宝
     */
    public final void requestAliPayOrder(String bizNo) {
        // A reply with no body does nothing. Code 1003 opens VerifyAliActivity without paying; a
        // non-empty data string is passed to startAliPay as the order info; otherwise the progress
        // dialog is closed and the server message is shown.
        verifyCall = ApiClient.create(PaymentApi.class).launchIdentificationUrl(bizNo);
        verifyCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn("" + t.toString());
            }

            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 1003) {
                        VerifyAliActivity.start(mContext);
                    } else {
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            startAliPay(response.body().getData());
                        } else {
                            closeProgressDialog();
                            ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                        }
                    }
                }
            }
        });
    }


    public final void requestWxPayOrder() {
        // Requests a pay order for the "wechat" channel.
        wxPayCall = ApiClient.create(PaymentApi.class).launchWxPay("wechat");
        wxPayCall.enqueue(new MyCallback<BaseCallEntity<WxPayEntity>>() {
            @Override
            public void onFail(Throwable t) {
                ToastHelper.showToastIfLoggedIn("" + t.toString());
                closeProgressDialog();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<WxPayEntity>> response) {
                if (response.body() != null) {
                    if (response.raw().code() == 1003) {
                        MyApplication.getUserProfile().setPaidForIdentification(true);
                        RealNameNextActivity.launch(mContext);
                        finish();

                    } else if (response.body().getData() != null) {
                        // A non-null WxPayEntity goes to startWxPay. The progress dialog is not
                        // closed on this path.
                        startWxPay(response.body().getData());

                    } else {
                        closeProgressDialog();
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }
        });
    }

    public final void onPaySuccess() {
        ToastHelper.showToastIfLoggedIn("支付成功");
        VerifyAliActivity.start(mContext);

    }


    /**
     * Click listeners are set again on every show, so both buttons act on the current screen.
     * Confirm opens VerifyAliActivity; cancel also closes this screen.
     */
    public final void showPayDialog() {
        if (payDialog == null) {
            payDialog = new RealNameDialog(mContext);
        }
        payDialog.show();
        payDialog.getCommitView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                VerifyAliActivity.start(mContext);
            }
        });
        payDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Copies the server's order fields into a WeChat PayReq. wxApi is created and registered once,
     * with the first order's appid, and later calls reuse that instance.
     */
    public final void startWxPay(WxPayEntity data) {
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getPkg();
        request.sign = data.getSign();
        // A fixed extData string is sent with every request.
        request.extData = "app data";
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, data.getAppid());
            wxApi.registerApp(data.getAppid());
        }
        wxApi.sendReq(request);
    }

}
