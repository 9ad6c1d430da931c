/*
 * Pairs an AttachBean attachment with a text description in a serializable data object with plain
 * accessors.
 */
package com.garnorio.qvpai.entity.publish;

import com.garnorio.qvpai.entity.AttachBean;

import java.io.Serializable;

public class OpusContentEntity implements Serializable {

    /**
     * Java serialization of this object requires the attachment, when it is not null, to be
     * serializable too.
     */
    private AttachBean attachment;

    private String desc;

    public AttachBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachBean attachment) {
        this.attachment = attachment;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
