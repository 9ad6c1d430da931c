package com.garnorio.qvpai.im.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

/**
 * Makes the custom messages the contact-exchange cards send.
 */
public class MessageFactory {

    /** A custom message with this JSON payload, shown as description. */
    public static MessageInfo createMessage(String data, String description) {
        return new MessageInfo(V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8)), description);
    }
}
