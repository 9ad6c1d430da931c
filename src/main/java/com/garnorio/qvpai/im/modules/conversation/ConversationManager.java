package com.garnorio.qvpai.im.modules.conversation;

import java.util.HashSet;
import java.util.Set;

/**
 * The conversation list's state: conversations the user deleted stay out of the list, and the
 * list's callback hears each change.
 */
public class ConversationManager {

    /** Told when the conversation list changed. */
    public interface Callback {
        void onConversationChanged(String conversationId);
    }

    private static ConversationManager instance;

    private final Set<String> deleted = new HashSet<>();
    private Callback callback;

    public static synchronized ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Takes the conversation with this user or group out of the list. */
    public void deleteConversation(String id, boolean isGroup) {
        String conversationId = (isGroup ? "group_" : "c2c_") + id;
        deleted.add(conversationId);
        if (callback != null) {
            callback.onConversationChanged(conversationId);
        }
    }

    /** Whether the conversation (by its conversation id) was deleted. */
    public boolean isDeleted(String conversationId) {
        return deleted.contains(conversationId);
    }
}
