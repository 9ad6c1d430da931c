/*
 * Reports the outcome of a banner upload with a flag, a message and, optionally, the local file
 * path; all three are fixed once the object is built.
 */
package com.garnorio.qvpai.event.publish;

/**
 * Result of uploading a profile banner; filePath is the uploaded local file.
 */
public class UploadBannerEvent {

    private boolean success;
    private String msg;
    private String filePath;

    /**
     * Leaves filePath null, so getFilePath returns null for events made this way.
     */
    public UploadBannerEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public UploadBannerEvent(boolean success, String msg, String filePath) {
        this.success = success;
        this.msg = msg;
        this.filePath = filePath;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getFilePath() {
        return filePath;
    }
}
