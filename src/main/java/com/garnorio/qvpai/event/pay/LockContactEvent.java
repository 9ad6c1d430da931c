package com.garnorio.qvpai.event.pay;

/**
 * The contact of the user with this uid was unlocked.
 */
public class LockContactEvent {

    private String uid;

    public LockContactEvent(int uid) {
        this.uid = String.valueOf(uid);
    }

    public String getUid() {
        return uid;
    }
}
