package com.garnorio.qvpai.im.modules.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * A custom chat message handed between the contact-exchange cards and the chat screen: the SDK
 * message and its JSON payload.
 */
public class MessageInfo {

    private final V2TIMMessage timMessage;
    private String dataExtra;
    private Object extra;

    public MessageInfo(V2TIMMessage timMessage, String description) {
        this.timMessage = timMessage;
        V2TIMCustomElem custom = timMessage.getCustomElem();
        this.dataExtra = custom == null || custom.getData() == null
                ? null : new String(custom.getData(), StandardCharsets.UTF_8);
        this.extra = description;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getDataExtra() {
        return dataExtra;
    }

    public void setDataExtra(String dataExtra) {
        this.dataExtra = dataExtra;
    }

    /** The text shown for the message. */
    public Object getExtra() {
        return extra;
    }
}
