/*
 * Reports whether publishing a work succeeded, with a message; both values are fixed at
 * construction and only read afterwards.
 */
package com.garnorio.qvpai.event.publish;

/**
 * Result of publishing a work.
 */
public class PublishOpusEvent {

    private boolean success;
    private String msg;

    public PublishOpusEvent(boolean success, String msg) {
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
