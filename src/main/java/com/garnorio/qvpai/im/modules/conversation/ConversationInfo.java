/*
 * Takes a snapshot of a V2TIMConversation as one list row when it is built. The id, last message
 * and unread count are final; only the title and the icon list can be replaced afterwards.
 */
package com.garnorio.qvpai.im.modules.conversation;

import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the conversation list: the conversation's id and title, its icons, its last message
 * and how many messages are unread.
 */
public class ConversationInfo {

    private final String conversationId;
    private String title;
    /**
     * Starts as an empty list, so getIconUrlList returns null only if null is passed to
     * setIconUrlList.
     */
    private List<Object> iconUrlList = new ArrayList<>();
    private final ChatMessage lastMessage;
    private final int unRead;

    public ConversationInfo(V2TIMConversation conversation) {
        this.conversationId = conversation.getConversationID();
        // The title starts as the conversation's user id until setTitle replaces it.
        this.title = conversation.getUserID();
        this.lastMessage = conversation.getLastMessage() == null ? null : new ChatMessage(conversation.getLastMessage());
        // Read only once, so the row does not follow later changes to the unread count; a new
        // ConversationInfo is needed to show them.
        this.unRead = conversation.getUnreadCount();
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnRead() {
        return unRead;
    }
}
