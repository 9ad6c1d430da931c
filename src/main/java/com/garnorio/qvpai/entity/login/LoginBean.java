/*
 * Carries the result of a login as plain mutable properties: the identity (uid as a String,
 * username, mobile, avatar), the access token, a nested PlatformBean of linked third-party
 * accounts, and three flags. Nothing is validated, and each field stays null or false until its
 * setter runs.
 */
package com.garnorio.qvpai.entity.login;

public class LoginBean {

    private String username;
    private String mobile;
    private String uid;
    /**
     * Read through isNew() and written through setNew(); unlike LoginEntity, there is no getIsNew
     * or setIsNew here.
     */
    private boolean isNew;
    /**
     * The setter stores the given object by reference, so later changes made to that object show
     * through getPlatforms.
     */
    private PlatformBean platforms;
    private String accessToken;
    private String avatar;
    private boolean hasPassword;
    private boolean needLoginFace;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public PlatformBean getPlatforms() {
        return platforms;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public boolean isNeedLoginFace() {
        return needLoginFace;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedLoginFace(boolean needLoginFace) {
        this.needLoginFace = needLoginFace;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setPlatforms(PlatformBean platforms) {
        this.platforms = platforms;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
