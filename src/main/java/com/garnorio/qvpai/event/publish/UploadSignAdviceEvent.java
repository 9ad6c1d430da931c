package com.garnorio.qvpai.event.publish;

/**
 * Result of sending a sign-in advice with its pictures.
 */
public class UploadSignAdviceEvent {

    private boolean success;
    private String msg;

    public UploadSignAdviceEvent(boolean success, String msg) {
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
