/*
 * Receives Xiaomi push callbacks. When a pass-through message arrives, a notification arrives or a
 * notification is clicked, the receiver only logs it, and for a click it also checks the "ext"
 * extra. A registration result updates regId and then always forwards regId to PushManager as the
 * push token.
 */
package com.garnorio.qvpai.thirdpush;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import push.PushManager;

import app.util.LogUtils;

public class XiaomiMsgReceiver extends PushMessageReceiver {
    public static final String TAG = XiaomiMsgReceiver.class.getSimpleName();

    public String regId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.logWithTag(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.logWithTag(TAG, "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.log("onNotificationMessageClicked miPushMessage " + message.toString());

        // 获取自定义键值对数据
        String ext = message.getExtra().get("ext");
        // TextUtils.isEmpty treats both a missing key (null) and an empty value as absent, and
        // either case is only logged.
        if (TextUtils.isEmpty(ext)) {
            LogUtils.logWithTag(TAG, "onNotificationMessageClicked: no extra data found");
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.logWithTag(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only the first command argument is used. It is null when the list is null or empty.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        LogUtils.logWithTag(TAG, "cmd: " + command + " | arg: " + cmdArg + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        // regId changes only when the command is "register" and the result code is 0. Any other
        // result leaves the earlier value, which may still be null.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg;
            }
        }
        LogUtils.logWithTag(TAG, "regId: " + regId);

        // This runs on every registration result, so PushManager also receives the unchanged or
        // null regId after a failed or unrelated command.
        PushManager.getInstance().setToken(regId);


    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

}
