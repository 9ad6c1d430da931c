/*
 * Holds one instant-messaging account record in mutable fields: a nullable Long Id, a numeric uid,
 * the account name, nickname, face URL, sig and remark. The record is filled either through the
 * all-args constructor or through the no-args constructor followed by the setters.
 */
package com.garnorio.qvpai.entity.login;

public class IMAccountEntity {

    /**
     * Boxed Long, so an unset Id can stay null, unlike the primitive uid, which defaults to 0.
     */
    private Long Id;
    private int uid;
    private String im_account;
    private String im_nickname;
    private String im_faceurl;
    private String sig;
    private String remark;

    public IMAccountEntity(Long id, int uid, String im_account, String im_nickname, String im_faceurl, String sig, String remark) {
        // No this prefix is needed here or in setId, because the field Id and the parameter id
        // differ only in case.
        Id = id;
        this.uid = uid;
        this.im_account = im_account;
        this.im_nickname = im_nickname;
        this.im_faceurl = im_faceurl;
        this.sig = sig;
        this.remark = remark;
    }

    public IMAccountEntity() {

    }

    public Long getId() {
        return Id;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getIm_faceurl() {
        return im_faceurl;
    }

    public String getIm_nickname() {
        return im_nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getSig() {
        return sig;
    }

    public int getUid() {
        return uid;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public void setIm_faceurl(String im_faceurl) {
        this.im_faceurl = im_faceurl;
    }

    public void setIm_nickname(String im_nickname) {
        this.im_nickname = im_nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
