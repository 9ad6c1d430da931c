/*
 * Receives Honor push callbacks; only a new token is acted on, and it is forwarded to the
 * PushManager singleton, while data messages are ignored.
 */
package com.garnorio.qvpai.thirdpush;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import push.PushManager;

public class HonorMsgService extends HonorMessageService {

    @Override
    public void onMessageReceived(HonorPushDataMsg hihonorPushDataMsg){
        // Data messages are not handled
    }

    @Override
    public void onNewToken(String token) {
        PushManager.getInstance().setToken(token);
    }
}
