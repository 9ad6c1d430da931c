package com.garnorio.qvpai.im.modules.chat;

import com.garnorio.qvpai.im.modules.message.ChatMessage;

import java.util.List;

import callback.MessageCallback;

/**
 * Runs the chat that is open: loads its messages page by page, sends messages, and marks it read.
 * The manager whose chat info was set last is the one {@link #getInstance()} returns.
 */
public abstract class ChatManager {

    private static ChatManager current;

    protected ChatInfo chatInfo;

    /** The manager of the chat that is open, or null when none is. */
    public static ChatManager getInstance() {
        return current;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        current = this;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Loads the page of messages before lastMessage (the newest page when it is null). */
    public abstract void loadMessages(ChatMessage lastMessage, MessageCallback callback);

    /** Sends a message (again, when resend is true). */
    public abstract void send(ChatMessage message, boolean resend, MessageCallback callback);

    /** Marks the chat read (true) after its messages were seen. */
    public abstract void setReadStatus(boolean read);

    /** The messages now on screen; an unread one from the other side marks the chat read. */
    public void updateVisibleMessages(List<ChatMessage> messages) {
        if (messages == null) {
            return;
        }
        for (ChatMessage message : messages) {
            if (!message.isSelf() && !message.isRead()) {
                setReadStatus(true);
                return;
            }
        }
    }

    /** Leaves the chat: this manager no longer runs a chat. */
    public void exitChat() {
        chatInfo = null;
        if (current == this) {
            current = null;
        }
    }

    public void destroy() {
        exitChat();
    }
}
