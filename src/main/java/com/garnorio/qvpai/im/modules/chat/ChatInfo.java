package com.garnorio.qvpai.im.modules.chat;

/**
 * Who a chat is with: the partner's or group's id, the name shown, and the chat type.
 */
public class ChatInfo {

    private String id;
    private String chatName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGroup() {
        return false;
    }
}
