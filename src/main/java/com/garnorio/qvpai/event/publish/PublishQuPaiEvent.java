/*
 * Reports whether publishing a yue-pai succeeded, with a message; both values are set once in the
 * constructor and never change.
 */
package com.garnorio.qvpai.event.publish;

/**
 * Result of publishing a yue-pai.
 */
public class PublishQuPaiEvent {

    private boolean success;
    private String msg;

    public PublishQuPaiEvent(boolean success, String msg) {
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
