/*
 * Tells listeners whether the ID card pictures were uploaded and carries a message; both are fixed
 * at construction, with no setters.
 */
package com.garnorio.qvpai.event.publish;

/**
 * Result of uploading the ID card pictures.
 */
public class UploadIdCardEvent {

    private boolean success;
    private String msg;

    public UploadIdCardEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
