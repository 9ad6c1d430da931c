/*
 * Shows the user's current deposit state and offers refund, cancel-refund, account re-entry and
 * top-up actions. loadDepositInfo fetches the state and showDepositInfo first resets the shared
 * views, then sets them up for status 1, 2 or 3. The withdraw button serves several actions, and
 * onClick chooses among them by comparing its current label text. Refund requests collect an
 * Alipay account through a dialog, and their responses are shown directly or trigger a reload.
 * Top-up reuses the deposit page's order, worker-thread and handler path, reloading the info on
 * success; latestId links the displayed record to later resubmissions.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityDepositResultBinding;
import com.garnorio.qvpai.entity.my.DepositInfoEntity;
import com.garnorio.qvpai.event.pay.PayResult;

import app.dialog.WithdrawAliDialog;

import app.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;
import api.PaymentApi;

public class DepositResultActivity extends BaseActivity<ActivityDepositResultBinding> implements View.OnClickListener {
    /**
     * Reused by withdraw, submitWithdraw and loadDepositInfo, so it always holds the most recently
     * started of these requests.
     */
    public Call<BaseCallEntity<DepositInfoEntity>> depositInfoCall;
    public SimpleDateFormat dateFormat;

    /**
     * Each account-entry click builds a new dialog into this field; submitWithdraw dismisses
     * whichever dialog is current when a request succeeds.
     */
    public WithdrawAliDialog accountDialog;
    public ResultPayHandler payHandler;

    public static final int MSG_PAY_RESULT = 1;
    public Call<BaseCallEntity<String>> payAccountCall;
    public Call<BaseCallEntity> baseCall;
    /**
     * Stays 0 until a status-3 response with sub code PAYEE_NOT_EXIST sets it; String.valueOf then
     * turns it into the record id sent with a resubmission, for example "0" if it was never set.
     */
    public int latestId ;
    @Override
    public int bindLayout() {
        return R.layout.activity_deposit_result;
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The full-page loading view covers the screen until loadDepositInfo gets an answer; it
        // may be null, hence the check here and in the callbacks.
        if(mLoadingView!=null) {
            mLoadingView.showLoading();
        }
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        setBaseBackToolbar(R.id.tool_bar_base, "");
        payHandler = new ResultPayHandler(this);
        loadDepositInfo();

    }

    @Override
    public void initListener() {
        binding.tvReturn.setOnClickListener(this);
        binding.tvWithdraw.setOnClickListener(this);
        binding.tvAliPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvReturn:
                // The refund path sends null as the record id, while the two re-entry paths below
                // send latestId.
                accountDialog = new WithdrawAliDialog(mContext);
                accountDialog.getCommitText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String accountNo = accountDialog.getAccountInput().getText().toString().trim();
                        String accountName = accountDialog.getNameInput().getText().toString().trim();
                        submitWithdraw(accountNo, accountName, null);
                    }
                });
                accountDialog.show();
                break;
            case R.id.tvWithdraw:
                // The branch depends on the exact label text that showDepositInfo wrote: status 3
                // sets "撤销退回", which calls withdraw(), and status 2 sets "补足保证金:%s元", which
                // matches neither string and falls through to the top-up request. Changing those
                // labels changes which action runs.
                if(binding.tvWithdraw.getText().toString().equals("撤销退回")){
                    withdraw();
                }else if(binding.tvWithdraw.getText().toString().equals("支付宝账号有误，点我重新填写")){
                    accountDialog = new WithdrawAliDialog(mContext);
                    accountDialog.getCommitText().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String accountNo = accountDialog.getAccountInput().getText().toString().trim();
                            String accountName = accountDialog.getNameInput().getText().toString().trim();

                            //传入最近一次退回记录的id
                            submitWithdraw(accountNo, accountName, String.valueOf(latestId));

                        }
                    });
                    accountDialog.show();

                }else {
                    requestAlipayChannel();
                }
                break;
            //支付宝
            case R.id.tvAliPay:
                // tvAliPay is shown only in the status-3 PAYEE_NOT_EXIST case, which sets latestId
                // just before, so the id sent here belongs to the displayed record.
                accountDialog = new WithdrawAliDialog(mContext);

                accountDialog.getCommitText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String accountNo = accountDialog.getAccountInput().getText().toString().trim();
                        String accountName = accountDialog.getNameInput().getText().toString().trim();
                        //传入最近一次退回记录的id
                        submitWithdraw(accountNo, accountName, String.valueOf(latestId));

                    }
                });
                accountDialog.show();

                break;
        }
    }
    /**
     * 在子线程中调起支付宝支付
     */
    public final void payByAlipay(String orderInfo) {
        // Same pattern as the deposit page: payV2 blocks, so it runs on a new thread, and its
        // result map is posted to payHandler for main-thread handling.
        Runnable alipayRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DepositResultActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                result.toString();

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
     * Static, and holding the activity weakly, so a payment message arriving after the page is
     * gone is dropped instead of touching dead views.
     */
    public static class ResultPayHandler extends Handler {

        public WeakReference<DepositResultActivity> activityRef;

        public ResultPayHandler(DepositResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                DepositResultActivity activity = activityRef.get();

                switch (msg.what) {
                    case MSG_PAY_RESULT:
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        activity.closeProgressDialog();

                        // On success the deposit info is reloaded from the server so the page
                        // shows the new state; no toast is shown.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            activity.loadDepositInfo();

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
     * 补足保证金，请求支付订单信息
     */
    public final void requestAlipayChannel() {
        showProgressDialog();
        // Uses the same order endpoint and "alipay" channel as the first deposit; the order data
        // returned goes straight to payByAlipay.
        payAccountCall = ApiClient.create(PaymentApi.class).createDepositOrder("alipay");
        payAccountCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn("" + t.toString());
            }

            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null) {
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

    public final void withdraw() {
        showProgressDialog();
        // Cancels a pending refund; a code-200 response with data is shown directly, a code-200
        // response without data triggers a reload, and either way "撤销成功" is shown, while any other
        // code shows the server message.
        depositInfoCall = ApiClient.create(MemberApi.class).getCancelDepositInfo();
        depositInfoCall.enqueue(new MyCallback<BaseCallEntity<DepositInfoEntity>>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn("" + t.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity<DepositInfoEntity>> response) {
                // Closed before the body is inspected, so every response, whatever its body, ends
                // the progress dialog.
                closeProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body() != null && response.body().getData() != null) {
                            showDepositInfo(response.body().getData());
                        } else {
                            loadDepositInfo();

                        }
                        ToastHelper.showToastIfLoggedIn("撤销成功");
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Both fields arrive trimmed from the dialog; if either is empty a toast is shown and nothing
     * is sent, leaving the dialog open for correction. latestId is null for a new refund or a
     * record id for a resubmission.
     */
    public final void submitWithdraw(String accountNo, String accountName,String latestId) {
        if (TextUtils.isEmpty(accountNo)) {
            ToastHelper.showToastIfLoggedIn("请填写支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastHelper.showToastIfLoggedIn("请填写支付宝姓名");
            return;
        }
        showProgressDialog();
        depositInfoCall = ApiClient.create(PaymentApi.class).withdrawDeposit("alipay", accountNo, accountName,latestId);
        depositInfoCall.enqueue(new MyCallback<BaseCallEntity<DepositInfoEntity>>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn("" + t.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity<DepositInfoEntity>> response) {
                closeProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body() != null && response.body().getData() != null) {
                            showDepositInfo(response.body().getData());
                        } else {
                            loadDepositInfo();
                        }
                        ToastHelper.showToastIfLoggedIn("您的保证金已经在提现中，请耐心等待");
                        // The dialog is dismissed only on code 200; on any other code it stays
                        // open with the entered values.
                        accountDialog.dismiss();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加载信息
     */
    public final void loadDepositInfo() {
        // Uses the loading view rather than the progress dialog; on failure it shows a retry state
        // whose click reloads, and a success with no data only dismisses the loading view, leaving
        // the views unchanged.
        depositInfoCall = ApiClient.create(MemberApi.class).getDepositInfo();
        depositInfoCall.enqueue(new MyCallback<BaseCallEntity<DepositInfoEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<DepositInfoEntity>> response) {
                if(mLoadingView!=null) {
                    mLoadingView.dismissLoadingView();
                }
                if(response.body()!=null && response.body().getData()!=null){
                    DepositInfoEntity info = response.body().getData();
                    showDepositInfo(info);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if(mLoadingView!=null){
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingView.showLoading();
                            loadDepositInfo();
                        }
                    });
                }
            }
        });

    }

    public final void showDepositInfo(DepositInfoEntity info) {
            // These views are reset on every call because the page is reconfigured again after
            // withdraw, resubmission or a payment; tvAliPay and the divider stay hidden unless a
            // status turns them back on, and a status other than 1–3 gets only this reset.
            binding.tvWithdraw.setBackgroundResource(R.drawable.corner_ffd100_13);
            binding.tvWithdraw.setTextColor(getResources().getColor(R.color.color_212121));
            binding.tvMoney.setText(info.getTotal());
            binding.tvAliPay.setVisibility(View.GONE);
            binding.view.setVisibility(View.GONE);

            if(info.getStatus()==1){
                //生效中
                long upTime = info.getUptime();
                // The uptime count is inserted with %s, so 15 gives "已保障15天，享受约拍流量扶持中".
                binding.tvStatus.setText(String.format("已保障%s天，享受约拍流量扶持中", upTime));
                binding.tvMoney.setTextColor(getResources().getColor(R.color.white));
                binding.tvStatus.setTextColor(getResources().getColor(R.color.color_ffd100));
                binding.tvReturn.setVisibility(View.VISIBLE);
                binding.tvWithdraw.setVisibility(View.GONE);
            }else if(info.getStatus()==2){
                //补足保证金
                binding.tvStatus.setText("保证金标签已熄灭，补足后可重新点亮");
                // A shortage of "50" gives the label "补足保证金:50元"; onClick matches no special text
                // for it, so tapping starts a top-up payment.
                binding.tvWithdraw.setText(String.format("补足保证金:%s元", info.getShortage()));
                binding.tvMoney.setTextColor(getResources().getColor(R.color.color_ff2e47));
                binding.tvStatus.setTextColor(getResources().getColor(R.color.color_ff2e47));
                binding.tvReturn.setVisibility(View.VISIBLE);
                binding.tvWithdraw.setVisibility(View.VISIBLE);
                binding.view.setVisibility(View.VISIBLE);
            }else if(info.getStatus()==3){
                // In status 3 the latest record's sub code decides the layout: PAYEE_NOT_EXIST
                // shows the server's message and the account re-entry button and stores the record
                // id, and any other code shows the expiry date with a cancel-refund button.
                if(info.getLatest()!=null && info.getLatest().getSub_code().equals("PAYEE_NOT_EXIST")){
                    binding.tvStatus.setText(info.getLatest().getSub_msg());
                    binding.tvAliPay.setVisibility(View.VISIBLE);
                    latestId = info.getLatest().getId();
                    binding.tvWithdraw.setVisibility(View.GONE);
                }else {
                    binding.tvStatus.setText(String.format("保障期至%s，到期后将自动退回您填写的支付宝账户",info.getExpire_at()));
                    binding.tvWithdraw.setText("撤销退回");
                    binding.tvWithdraw.setVisibility(View.VISIBLE);
                }
                binding.tvMoney.setTextColor(getResources().getColor(R.color.color_999999));
                binding.tvStatus.setTextColor(getResources().getColor(R.color.color_ff2e47));
                // In status 3 the refund button is hidden, since a refund is already in progress.
                binding.tvReturn.setVisibility(View.GONE);
            }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositResultActivity.class);
        context.startActivity(intent);
    }

}
