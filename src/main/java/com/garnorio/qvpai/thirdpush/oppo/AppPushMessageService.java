/*
 * Handles the vendor push service's data (pass-through) messages: the base class processes each
 * message first, then its text form is logged.
 */
package com.garnorio.qvpai.thirdpush.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import app.util.LogUtils;

/**
 * 厂商透传消息
 */
public class AppPushMessageService extends DataMessageCallbackService {


    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        LogUtils.log("Receive SptDataMessage:" + dataMessage.toString());

    }


}
