/*
 * Seven read-only Strings for a payment request, timestamp among them kept as text rather than a
 * number. Without setters or a constructor, every value arrives only from outside the class, and
 * any field not filled stays null.
 */
package com.garnorio.qvpai.entity.pay;

import java.io.Serializable;

/**
 * The parameters of a WeChat payment request.
 */
public class WxPayEntity implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String pkg;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSign() {
        return sign;
    }
}
