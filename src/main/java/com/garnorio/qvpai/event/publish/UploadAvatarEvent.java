/*
 * Tells listeners whether the avatar upload succeeded and carries a message; neither value can
 * change after the constructor runs.
 */
package com.garnorio.qvpai.event.publish;

/**
 * Result of uploading a new avatar.
 */
public class UploadAvatarEvent {

    private boolean success;
    private String msg;

    public UploadAvatarEvent(boolean success, String msg) {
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
