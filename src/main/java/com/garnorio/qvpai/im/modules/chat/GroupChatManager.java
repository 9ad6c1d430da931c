package com.garnorio.qvpai.im.modules.chat;

import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import callback.MessageCallback;

/**
 * Runs a group chat: messages are sent to the group through the IM SDK, which reports each
 * result; the screen showing the group is its listener.
 */
public class GroupChatManager extends ChatManager {

    /** The screen showing the group chat. */
    public interface Listener {
    }

    private static final String MODULE = "GroupChatManager";
    private static GroupChatManager instance;

    private Listener listener;

    public static GroupChatManager getInstance() {
        if (instance == null) {
            instance = new GroupChatManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void loadMessages(ChatMessage lastMessage, MessageCallback callback) {
        // The SDK keeps one-to-one history only; a group has none to page through.
        callback.onError(MODULE, 10010, "group history is not available");
    }

    @Override
    public void send(final ChatMessage message, boolean resend, final MessageCallback callback) {
        if (chatInfo == null) {
            callback.onError(MODULE, 10015, "no group chat open");
            return;
        }
        message.setGroup(true);
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), null, chatInfo.getId(), 0,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    @Override
    public void setReadStatus(boolean read) {
        // Group read state is kept by the SDK per member; nothing to report here.
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
