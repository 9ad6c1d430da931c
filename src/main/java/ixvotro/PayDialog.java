/*
 * Runs an Alipay payment from a dialog and reports the outcome to subclasses and a listener. pay
 * calls PayTask.payV2 on a new thread with the activity returned by ActivityStack.top and posts
 * the result map to PayHandler. The handler checks that the dialog is still alive and showing,
 * then calls notifySuccess when the status is 9000, or onPayFailed followed by a toast otherwise.
 */
package ixvotro;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.garnorio.qvpai.event.pay.PayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.util.ActivityStack;
import app.util.ToastHelper;

public abstract class PayDialog extends Dialog {

    public static final int PAY_FLAG = 1;

    public PayClickListener listener;

    /**
     * Holds the dialog weakly so a pending payment result does not keep it alive; results for a
     * collected or hidden dialog are dropped.
     */
    public static class PayHandler extends Handler {

        public WeakReference<PayDialog> dialogRef;

        public PayHandler(PayDialog payDialog) {
            this.dialogRef = new WeakReference<PayDialog>(payDialog);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (dialogRef.get() == null) {
                return;
            }

            PayDialog payDialog = dialogRef.get();

            if (!payDialog.isShowing()) {
                return;
            }

            switch (message.what) {
                case PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payDialog.notifySuccess();
                    } else {
                        payDialog.onPayFailed();
                        ToastHelper.showToastIfLoggedIn("支付失败: " + payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Empty hook for subclasses, called before the failure toast.
     */
    public void onPayFailed() {

    }

    /**
     * Built in a field initializer, so it binds to the Looper of the thread that constructs the
     * dialog, and results from the payment thread are handled there.
     */
    public PayHandler handler = new PayHandler(this);

    public PayDialog(@NonNull Context context) {
        this(context, 0);
    }


    public PayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void pay(final String orderInfo) {
        // With no top activity there is nothing to pass to PayTask, so it returns and no result is
        // ever delivered.
        if (ActivityStack.top() == null) {
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ActivityStack.top());
                // payV2 blocks until the payment finishes, which is why it runs on its own thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                result.toString();

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only forwards to the listener's onClick; with no listener set, a successful payment has no
     * effect here.
     */
    public void notifySuccess() {
        if (listener != null) {
            listener.onClick();
        }
    }

    public void setPayListener(PayClickListener listener) {
        this.listener = listener;
    }

    public interface PayClickListener {
        void onClick();
    }
}
