package com.garnorio.qvpai.event.publish;

/**
 * Result of sending a report or complaint with its pictures.
 */
public class UploadReportEvent {

    private boolean success;
    private String msg;

    public UploadReportEvent(boolean success, String msg) {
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
