/*
 * Read-only record of one activity entry: the acting user's uid, username and avatar, a cover,
 * message and hint text, a creation time kept as a String, and three int data fields. With no
 * setters or constructor, nothing in the class assigns any of them.
 */
package com.garnorio.qvpai.entity.my;

import java.io.Serializable;

/**
 * A comment or like on the user's posts.
 */
public class MyCommentEntity implements Serializable {

    private String uid;
    private String username;
    private String avatar;
    private String cover;
    private String message;
    private String hint;
    private String createdAt;
    /**
     * dataType, dataMain and dataParent read as 0 when not filled.
     */
    private int dataType;
    private int dataMain;
    private int dataParent;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getMessage() {
        return message;
    }

    public String getHint() {
        return hint;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDataMain() {
        return dataMain;
    }

    public int getDataParent() {
        return dataParent;
    }
}
