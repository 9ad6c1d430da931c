/*
 * Receives Vivo push callbacks; on a notification click it lets the base class handle the message
 * first and then logs it, and it overrides no other callbacks.
 */
package com.garnorio.qvpai.thirdpush;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.util.LogUtils;

public class VivoMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        LogUtils.log("onNotificationMessageClicked VivoMessageReceiver " + msg.toString());
    }

}
