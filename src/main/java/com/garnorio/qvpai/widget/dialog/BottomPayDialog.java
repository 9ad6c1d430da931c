/*
 * Starts an Alipay payment on a background thread and reports the outcome back through a Handler.
 * pay runs PayTask.payV2 on a new thread and posts the result map as a PAY_RESULT_WHAT message.
 * PayHandler then, while the dialog is still showing, calls the PayListener on status 9000 or
 * shows a failure toast with the result's memo.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.event.pay.PayResult;

import app.util.ActivityStack;

import app.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付dialog
 */
public class BottomPayDialog extends BottomSheetDialog {

    public PayListener payListener;
    /**
     * The handler is created with the dialog, so its messages are delivered on the looper of the
     * thread that created the dialog.
     */
    public PayHandler handler = new PayHandler(this);
    public static final int PAY_RESULT_WHAT = 1;

    public static class PayHandler extends Handler {
        /**
         * A weak reference lets the dialog be collected while a payment result is still pending,
         * and the message is then dropped.
         */
        public WeakReference<BottomPayDialog> dialogRef;

        public PayHandler(BottomPayDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (dialogRef.get() == null) {
                return;
            }
            BottomPayDialog dialog = dialogRef.get();
            // Results arriving after the dialog was dismissed are ignored, so neither the listener
            // nor the toast fires.
            if (dialog.isShowing()) {
                switch (message.what) {
                    case PAY_RESULT_WHAT:
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) message.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            dialog.notifyPaySuccess();
                        } else {
                            ToastHelper.showToastIfLoggedIn("支付失败: " + payResult.getMemo());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public BottomPayDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BottomPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    //拿到订单信息去进行支付
    public void pay(final String payInfo) {
        Activity top = ActivityStack.top();
        // With no activity on the stack the call does nothing.
        if (top == null) {
            return;
        }
        // payV2 returns only when the payment ends, so it runs on its own thread rather than the
        // caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ActivityStack.top());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                result.toString();
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                // The result goes to PayHandler instead of being handled here, since this code
                // runs off the dialog's thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void notifyPaySuccess() {
        if (payListener != null) {
            // The listener's onClick serves as the success callback.
            payListener.onClick();
        }
    }

    public void setPayListener(BottomPayDialog.PayListener payListener) {
        this.payListener = payListener;
    }

    public interface PayListener {
        void onClick();
    }
}
