/*
 * Reports the outcome of publishing a group with a success flag, a message and, when the third
 * constructor is used, the stored group detail.
 */
package com.garnorio.qvpai.event.publish;

import com.garnorio.qvpai.entity.group.GroupDetailEntity;

/**
 * Result of publishing a group; on success detailEntity is the group as stored.
 */
public class PublishGroupEvent {

    private boolean success;
    private String msg;
    private GroupDetailEntity detailEntity;

    /**
     * Leaves detailEntity null, so getDetailEntity returns null for events built this way,
     * whatever the success flag says.
     */
    public PublishGroupEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public PublishGroupEvent(boolean success, String msg, GroupDetailEntity detailEntity) {
        this.success = success;
        this.msg = msg;
        this.detailEntity = detailEntity;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public GroupDetailEntity getDetailEntity() {
        return detailEntity;
    }
}
