/*
 * Loads and sends one-to-one chat messages through the IM SDK's message manager for the chat held
 * in the inherited chatInfo. It keeps one ChatProvider per open chat. A newest-page load creates
 * the provider, later page loads put older messages at its top, and sends add messages to it and
 * update their status when the SDK answers. destroy drops the provider, so the next load starts a
 * new one. When no chat is open, every call fails at once through the callback, and setReadStatus
 * simply returns.
 */
package chatmanager;

import com.garnorio.qvpai.im.modules.chat.ChatManager;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import callback.MessageCallback;
import provider.ChatProvider;

/**
 * Runs a one-to-one chat through the IM SDK: pages its history into a {@link ChatProvider}, sends
 * messages into it and marks the chat read.
 */
public class C2cChatManager extends ChatManager {

    private static final String MODULE = "C2cChatManager";
    /**
     * Messages requested for each history page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static C2cChatManager instance;

    /**
     * The list the screen shows. It is null until the first newest-page load, and again after
     * destroy.
     */
    private ChatProvider provider;

    public static C2cChatManager getInstance() {
        if (instance == null) {
            instance = new C2cChatManager();
        }
        return instance;
    }

    /**
     * lastMessage null: the newest page, handed to the callback as a new ChatProvider. Otherwise
     * the page before lastMessage, put at the top of the current provider (the callback gets the
     * page).
     */
    @Override
    public void loadMessages(final ChatMessage lastMessage, final MessageCallback callback) {
        if (chatInfo == null) {
            // With no chat open, the callback gets the error right away and the SDK is not called.
            callback.onError(MODULE, 10015, "no chat open");
            return;
        }
        // A null anchor makes the SDK return the newest page. A message anchor returns the page
        // older than that message.
        V2TIMMessage anchor = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, anchor,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> page) {
                        List<ChatMessage> messages = new ArrayList<>();
                        // the SDK gives the newest first
                        for (int i = page.size() - 1; i >= 0; i--) {
                            messages.add(new ChatMessage(page.get(i)));
                        }
                        // An older-page request that arrives with no provider is also treated as a
                        // fresh load and builds a new provider.
                        if (lastMessage == null || provider == null) {
                            provider = new ChatProvider(messages);
                            callback.onSuccess(provider);
                        } else {
                            provider.addOlderMessages(messages);
                            // On an older page, the callback gets only the new list, not the
                            // provider.
                            callback.onSuccess(messages);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    @Override
    public void send(final ChatMessage message, boolean resend, final MessageCallback callback) {
        if (chatInfo == null) {
            callback.onError(MODULE, 10015, "no chat open");
            return;
        }
        // The status is set before the message is added, so it first appears in the list as
        // sending.
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        // A resent message is already in the provider, so only its status changes and it is not
        // added a second time.
        if (provider != null && !resend) {
            provider.addMessage(message);
        }
        // Sends to the open chat's id as the receiver, with no group id and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), chatInfo.getId(), null, 0,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // On success or failure the status is updated in the same message object,
                        // and the provider is told so the row can redraw.
                        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
                        if (provider != null) {
                            provider.updateMessage(message);
                        }
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                        if (provider != null) {
                            provider.updateMessage(message);
                        }
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    @Override
    public void setReadStatus(boolean read) {
        // Only marking as read is supported; read false returns without calling the SDK.
        if (!read || chatInfo == null) {
            return;
        }
        // The result of the read mark is ignored both ways.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void destroy() {
        // Clearing the provider after the parent's clean-up means a later loadMessages builds a
        // new provider.
        super.destroy();
        provider = null;
    }
}
