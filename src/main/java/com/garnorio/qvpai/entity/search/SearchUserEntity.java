/*
 * Carries one search hit: the user's id, name, avatar and follow flag, plus a nested profile with
 * sign, fans and follows text. Nothing in the class sets a field except setFollow, so the follow
 * flag is the only value a screen can change in place after a follow or unfollow. The profile
 * object and its three strings are only read.
 */
package com.garnorio.qvpai.entity.search;

import java.io.Serializable;

/**
 * A user found by search.
 */
public class SearchUserEntity implements Serializable {

    private String uid;
    private String username;
    private String avatar;
    private boolean follow;
    private ProfileBean profile;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public static class ProfileBean implements Serializable {

        private String sign;
        private String fans;
        private String follows;

        public String getSign() {
            return sign;
        }

        public String getFans() {
            return fans;
        }

        public String getFollows() {
            return follows;
        }
    }
}
