/*
 * Holds publish_id, one AttachBean and a username; only getUsername changes what it returns.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.AttachBean;

public class OpusRecommendEntity {

    private String publish_id;
    private AttachBean attachment;
    private String username;

    public AttachBean getAttachment() {
        return attachment;
    }

    public String getPublish_id() {
        return publish_id;
    }

    /**
     * Returns an empty string in place of null, so callers never see null here, though the field
     * itself may still hold null.
     */
    public String getUsername() {
        return username != null ? username : "";
    }

    public void setAttachment(AttachBean attachment) {
        this.attachment = attachment;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
