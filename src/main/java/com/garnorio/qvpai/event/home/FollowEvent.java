/*
 * Carries a user id and a follow flag. Both are set together in the constructor and can be changed
 * later through setters.
 */
package com.garnorio.qvpai.event.home;

public class FollowEvent {
    private String uid;
    private boolean isFollow;

    public FollowEvent(String uid, boolean isFollow) {
        this.uid = uid;
        this.isFollow = isFollow;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * The setter is named setFollow while the field is isFollow, which matches the getter
     * isFollow().
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
