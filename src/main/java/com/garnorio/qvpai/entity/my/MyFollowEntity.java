/*
 * Holds one user in a follow list. Only the follow flag has a setter, so the follow state can be
 * flipped in place while uid, username, avatar and sign stay as they were filled.
 */
package com.garnorio.qvpai.entity.my;

import java.io.Serializable;

/**
 * A user the current user follows or who follows them.
 */
public class MyFollowEntity implements Serializable {

    private String uid;
    private String username;
    private String avatar;
    private String sign;
    private boolean follow;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
