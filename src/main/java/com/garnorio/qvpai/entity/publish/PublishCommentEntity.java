/*
 * Built once through its seven-argument constructor; infoId and tag are the only fields settable
 * later, and they stay null unless their setters are called.
 */
package com.garnorio.qvpai.entity.publish;

import java.io.Serializable;

/**
 * A comment to send: the work, the comment it answers and its target, the text, the user
 * answered, the picture and the comment's place in the list.
 */
public class PublishCommentEntity implements Serializable {

    private int opusId;
    private int replyId;
    private int commentId;
    private String content;
    private String replyUsername;
    private String photoPath;
    /**
     * commentIndex is an int position kept with the comment; nothing here checks it against any
     * list size.
     */
    private int commentIndex;
    private String infoId;
    private String tag;

    /**
     * Parameter order matters: opusId, replyId and commentId are all ints, so swapping two of them
     * still compiles. Each argument, including replyUsername and photoPath, is stored as given
     * without checks.
     */
    public PublishCommentEntity(int opusId, int replyId, int commentId, String content, String replyUsername, String photoPath, int commentIndex) {
        this.opusId = opusId;
        this.replyId = replyId;
        this.commentId = commentId;
        this.content = content;
        this.replyUsername = replyUsername;
        this.photoPath = photoPath;
        this.commentIndex = commentIndex;
    }

    public int getOpusId() {
        return opusId;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
