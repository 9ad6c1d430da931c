/*
 * Runs a bottom sheet for buying the app's in-app currency and paying for it with Alipay.
 * loadGoldPreview fetches the balance, price options and an offer expiry, and showPreview puts
 * them on screen and starts the countdown. Tapping a price row selects it and updates the button
 * amount. Tapping the button runs createOrder, which submits the selected price and coupon and
 * passes the returned order string to the Alipay SDK on a worker thread. The SDK result returns
 * through PayHandler; a success status calls the PayListener and dismisses the sheet, and any
 * other status shows a toast with the memo.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.GoldPreviewEntity;
import com.garnorio.qvpai.entity.gold.GoldPriceEntity;
import com.garnorio.qvpai.event.pay.PayResult;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.adpter.ChargeDialogAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import api.MembershipApi;

import app.util.AmountFormatter;
import app.util.UserPrefs;
import app.util.ToastHelper;

public class ChargeDialog extends BottomSheetDialog {

    private TextView balanceText, timeText, commitText;
    private RecyclerView recyclerView;
    private TextView titleText;

    private ChargeDialogAdapter adapter;
    /**
     * The adapter holds this same list instance, so adding to it and calling notifyDataSetChanged
     * is enough to update the rows.
     */
    private List<GoldPriceEntity> priceList;

    private Context context;

    /**
     * Called at most once per success, before the dialog dismisses itself, and only if a listener
     * has been set.
     */
    public interface PayListener {

        void onClick();
    }

    private ChargeDialog.PayListener payListener;

    private CountDownTimer countDownTimer;

    //支付宝异步通知
    private static final int MSG_PAY_RESULT = 1;
    private PayHandler payHandler;

    /**
     * Static, and holding the dialog only through a WeakReference, so a queued result message does
     * not keep the dialog reachable on its own.
     */
    private static class PayHandler extends Handler {

        private WeakReference<ChargeDialog> dialogRef;

        public PayHandler(ChargeDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // If the dialog has been collected or is no longer showing when the SDK returns, the
            // result is dropped and neither the listener nor the toast runs.
            if (dialogRef.get() != null) {
                ChargeDialog dialog = dialogRef.get();
                if (dialog.isShowing()) {
                    switch (msg.what) {
                        case MSG_PAY_RESULT: // 支付结果通知
                            // msg.obj is the Map returned by payV2 in payAlipay; the unchecked
                            // cast depends on that being the only sender of MSG_PAY_RESULT.
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                            String resultInfo = payResult.getResult();
                            String resultStatus = payResult.getResultStatus();
                            // 9000为支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                dialog.notifyPayListener();
                            } else {
                                // 判断resultStatus 为非"9000"则代表可能支付失败
                                ToastHelper.showToastIfLoggedIn("支付失败: " + payResult.getMemo());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public ChargeDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ChargeDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.dialog_charge);

        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_slide_up_down); // 添加动画

        balanceText = findViewById(R.id.tvBalance);
        timeText = findViewById(R.id.tvTime);
        commitText = findViewById(R.id.tvCommit);

        recyclerView = findViewById(R.id.recyclerView);

        titleText = findViewById(R.id.tvTitle);

        priceList = new ArrayList<>();
        adapter = new ChargeDialogAdapter(priceList);
        recyclerView.setAdapter(adapter);

        // The Handler is bound to the looper of the thread that builds the dialog, so results
        // posted from the pay thread are handled there.
        payHandler = new PayHandler(this);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The selection must be set first so getSelectedItem returns the tapped row; the
                // button text then shows that row's amount through formatTrimmedLong.
                adapter.setSelectedPosition(position);

                GoldPriceEntity entity = adapter.getSelectedItem();
                commitText.setText(String.format("立即充值%s元", AmountFormatter.formatTrimmedLong(entity.getAmount())));
            }
        });

        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createOrder();
            }
        });

        findViewById(R.id.llXieYi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.start(context, "https://api.app.example/site/recharge-agreement");
            }
        });

    }

    /**
     * Cancelling the timer here stops onTick from writing to timeText after the sheet has closed.
     */
    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }


    private Call<BaseCallEntity<String>> orderCall;
    private Call<BaseCallEntity<GoldPreviewEntity>> previewCall;

    /**
     * 支付宝支付
     */
    private void payAlipay(String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
        // handed back to payHandler rather than touching views here.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context passed to the constructor must be an Activity, or this cast throws
                // ClassCastException on the pay thread.
                PayTask alipay = new PayTask((Activity) context);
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

    /**
     * expire is in milliseconds and the display ticks once a second. For example, 90061000 shows
     * "额外赠送30% 01天01:01:01后优惠失效". The day part is left out when zero, and the hour part when
     * days and hours are both zero, so 125000 shows "02:05".
     */
    private void startCountDown(long expire) {
        // Cancels any earlier timer so repeated showPreview calls never leave two timers writing
        // to timeText.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(expire, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Each field is taken from the remainder of the larger unit; for example 3723000
                // ms gives days 0, hours 1, minutes 2, seconds 3, shown as "01:02:03".
                int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                int hours = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
                int minutes = (int) (((millisUntilFinished % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60));
                int seconds = (int) ((
                        ((millisUntilFinished % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60))
                                % (1000 * 60)) / 1000);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("额外赠送30% ");

                if (days > 0) {
                    stringBuilder.append(days < 10 ? ("0" + days) : days).append("天");
                }

                if (days > 0 || hours > 0) {
                    stringBuilder.append(hours < 10 ? ("0" + hours) : hours).append(":");
                }
                stringBuilder.append(minutes < 10 ? ("0" + minutes) : minutes).append(":").append(seconds < 10 ? ("0" + seconds) : seconds)
                        .append("后优惠失效");

                if (timeText != null) {
                    timeText.setText(stringBuilder.toString());
                }
            }

            @Override
            public void onFinish() {
                // When time runs out the offer line is cleared rather than left at "00:00".
                if (timeText != null) {
                    timeText.setText("");
                }
            }
        }.start();
    }

    /**
     * Must be called after construction to fill the sheet; on a failed request or a null body or
     * data, the sheet keeps its empty views.
     */
    public void loadGoldPreview() {
        previewCall = ApiClient.create(MembershipApi.class)
                .getGoldPreview();

        previewCall.enqueue(new MyCallback<BaseCallEntity<GoldPreviewEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<GoldPreviewEntity>> response) {
                if (null != response.body() && null != response.body().getData()) {
                    GoldPreviewEntity preview = response.body().getData();
                    showPreview(preview, preview.getExpire());
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });

    }

    /**
     * The title and balance use the currency name from UserPrefs. Prices are appended to the
     * existing list rather than replacing it, and the button shows the first price's amount.
     */
    public void showPreview(GoldPreviewEntity preview, long expire) {
        UserPrefs config = UserPrefs.getInstance();
        String goldName = config.getPaibi();
        titleText.setText(String.format("购买%s", goldName));
        balanceText.setText(String.format("余额：%s%s", preview.getBalance(), goldName));

        priceList.addAll(preview.getPrices());
        adapter.notifyDataSetChanged();

        if (priceList.size() > 0) {
            commitText.setText(String.format("立即充值%s元", AmountFormatter.formatTrimmedLong(priceList.get(0).getAmount())));
        }

        // A zero or negative expiry starts no countdown and leaves timeText as it was.
        if (expire > 0) {
            startCountDown(expire);
        }
    }

    private void notifyPayListener() {
        if (null != payListener) {
            payListener.onClick();
        }

        dismiss();
    }

    /**
     * When the selected price has no coupon, an empty string is sent. A non-empty data string is
     * treated as the Alipay order info; otherwise the server's msg is shown. A null body or a
     * failed request does nothing.
     */
    private void createOrder() {
        GoldPriceEntity entity = adapter.getSelectedItem();
        String coupon = "";
        if (entity.getCoupon() != null) {
            coupon = entity.getCoupon().getRecv_id();
        }
        orderCall = ApiClient.create(MembershipApi.class)
                .submitGoldOrder(String.valueOf(entity.getId()), coupon);
        orderCall.enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (null != response.body()) {
                    if (!TextUtils.isEmpty(response.body().getData())) {

                        payAlipay(response.body().getData());
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    public void setPayListener(ChargeDialog.PayListener listener) {
        this.payListener = listener;
    }

}
