/*
 * Reports the result of uploading a comment. The success flag and message are part of every
 * constructor except the empty one. The constructor used decides which target is filled in: a
 * CommentEntity with its id, or an OpusCommentEntity with its tag and opusId. Fields a constructor
 * skips keep Java defaults (null, 0 or false), so a reader must know which kind it received.
 */
package com.garnorio.qvpai.event.publish;

import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;

/**
 * 上传评论结果
 */
public class UploadCommentEvent {
    private String id;
    private String tag;
    private boolean success;
    private String msg;
    /**
     * List position passed in by the two entity constructors; it stays 0 when the result-only
     * constructor is used.
     */
    private int position;
    private int opusId;//作品ID
    private CommentEntity commentEntity;
    private OpusCommentEntity opusCommentEntity;

    public UploadCommentEvent() {
    }

    /**
     * Result-only form: position stays 0 and both entities stay null.
     */
    public UploadCommentEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    /**
     * Plain comment form: tag, opusId and opusCommentEntity are left unset, so getOpusId() returns
     * 0.
     */
    public UploadCommentEvent(String id, boolean success, String msg, int position, CommentEntity commentEntity) {
        this.id = id;
        this.success = success;
        this.position = position;
        this.msg = msg;
        this.commentEntity = commentEntity;
    }

    /**
     * Opus comment form: id and commentEntity stay null.
     */
    public UploadCommentEvent(String tag, int opusId, boolean success, String msg, int position, OpusCommentEntity opusCommentEntity) {
        this.tag = tag;
        this.opusId = opusId;
        this.success = success;
        this.msg = msg;
        this.position = position;
        this.opusCommentEntity = opusCommentEntity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CommentEntity getCommentEntity() {
        return commentEntity;
    }

    public void setCommentEntity(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getOpusId() {
        return opusId;
    }

    public void setOpusId(int opusId) {
        this.opusId = opusId;
    }

    public OpusCommentEntity getOpusCommentEntity() {
        return opusCommentEntity;
    }

    public void setOpusCommentEntity(OpusCommentEntity opusCommentEntity) {
        this.opusCommentEntity = opusCommentEntity;
    }
}
