/*
 * A serializable data object holding a description and an attachment in two forms: an AttachBean
 * and a plain string.
 */
package com.garnorio.qvpai.entity.publish;

import com.garnorio.qvpai.entity.AttachBean;

import java.io.Serializable;

public class PublishContentEntity implements Serializable {

    /**
     * attach and attachment are separate fields with no link in code, so setting one leaves the
     * other unchanged.
     */
    private AttachBean attach;

    private String attachment;
    private String desc;

    public AttachBean getAttach() {
        return attach;
    }

    public void setAttach(AttachBean attach) {
        this.attach = attach;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
