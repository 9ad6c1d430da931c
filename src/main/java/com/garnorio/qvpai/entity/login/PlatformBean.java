/*
 * Groups the linked WeChat, QQ and Weibo accounts of a login, one PlatformThirdBean for each, and
 * any of them may be null. The fields are public, so callers can read them without the getters and
 * setters.
 */
package com.garnorio.qvpai.entity.login;

public class PlatformBean {

    public PlatformThirdBean wechat;
    public PlatformThirdBean qq;
    public PlatformThirdBean weibo;

    public PlatformThirdBean getWechat() {
        return wechat;
    }

    public PlatformThirdBean getQq() {
        return qq;
    }

    public PlatformThirdBean getWeibo() {
        return weibo;
    }

    public void setQq(PlatformThirdBean qq) {
        this.qq = qq;
    }

    public void setWechat(PlatformThirdBean wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(PlatformThirdBean weibo) {
        this.weibo = weibo;
    }


}
