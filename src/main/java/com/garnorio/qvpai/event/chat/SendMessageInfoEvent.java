/*
 * Carries one MessageInfo as an EventBus payload, which the chat holders post to hand over a newly
 * built outgoing message.
 */
package com.garnorio.qvpai.event.chat;

import com.garnorio.qvpai.im.modules.message.MessageInfo;

public class SendMessageInfoEvent {
    private MessageInfo info;

    public SendMessageInfoEvent(MessageInfo info) {
        this.info = info;
    }

    public MessageInfo getInfo() {
        return info;
    }

    public void setInfo(MessageInfo info) {
        this.info = info;
    }
}
