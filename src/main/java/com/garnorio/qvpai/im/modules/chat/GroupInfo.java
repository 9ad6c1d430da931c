package com.garnorio.qvpai.im.modules.chat;

/**
 * The chat info of a group chat (its id is the group's id).
 */
public class GroupInfo extends ChatInfo {

    @Override
    public boolean isGroup() {
        return true;
    }
}
