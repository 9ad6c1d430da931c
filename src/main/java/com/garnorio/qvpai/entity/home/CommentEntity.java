/*
 * Holds one comment as a tree: children nests further CommentEntity objects, and targetComment
 * points at one more. A reader walks both to render a thread.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.AttachBean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a yue-pai, with its child comments and the comment it answers.
 */
public class CommentEntity implements Serializable {

    private int commentId;
    private String uid;
    private String username;
    private String avatar;
    private String content;
    private String createdAt;
    private int likes;
    /**
     * setLike and setLikes are the only setters in the class, so a like toggle can change both the
     * flag and the count on the object in place.
     */
    private boolean like;
    private List<AttachBean> attachments;
    /**
     * Starts null and stays null if nothing fills it; no method here puts an empty list in its
     * place.
     */
    private List<CommentEntity> children;
    private CommentEntity targetComment;

    public int getCommentId() {
        return commentId;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public List<CommentEntity> getChildren() {
        return children;
    }

    public CommentEntity getTargetComment() {
        return targetComment;
    }
}
