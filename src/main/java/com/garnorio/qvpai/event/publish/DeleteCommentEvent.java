/*
 * Holds a delete-comment event: an int type plus either a numeric opusId or a String id, depending
 * on which constructor built it.
 */
package com.garnorio.qvpai.event.publish;

/**
 * 删除评论
 */
public class DeleteCommentEvent {
    public int type;
    private int opusId;
    private String id;

    /**
     * Leaves id null, so only type and opusId are set.
     */
    public DeleteCommentEvent(int type, int opusId) {
        this.type = type;
        this.opusId = opusId;
    }

    /**
     * Leaves opusId at 0, so only type and id are set.
     */
    public DeleteCommentEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpusId() {
        return opusId;
    }

    public void setOpusId(int opusId) {
        this.opusId = opusId;
    }
}
