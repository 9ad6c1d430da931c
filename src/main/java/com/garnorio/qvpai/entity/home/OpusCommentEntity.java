/*
 * Holds a work comment, with its replies in childreplies, a list of the same type, so replies nest
 * as deep as the data goes. Unlike CommentEntity, the liked flag is the int is_liked, and the
 * answered comment is kept only as a name in reply_username.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.AttachBean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a work, with its replies.
 */
public class OpusCommentEntity implements Serializable {

    private int replyid;
    private String uid;
    private String username;
    private String avatar;
    private String content;
    private String created_at;
    private int likes;
    /**
     * An int, not a boolean; together with setLikes, its setter lets a like toggle update the
     * object in place.
     */
    private int is_liked;
    private String reply_username;
    private List<AttachBean> attachments;
    private List<OpusCommentEntity> childreplies;

    public int getReplyid() {
        return replyid;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getReply_username() {
        return reply_username;
    }

    /**
     * The only setter for a text field in the class, so the reply name can be filled in after the
     * object is built.
     */
    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public List<OpusCommentEntity> getChildreplies() {
        return childreplies;
    }
}
