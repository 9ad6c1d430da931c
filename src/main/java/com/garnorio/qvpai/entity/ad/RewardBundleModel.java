/*
 * Carries four strings from a reward verification callback: transaction id, network name, error
 * code and message. It is built either directly from values or by reading an Android Bundle, and
 * the setters let each field be replaced afterwards.
 */
package com.garnorio.qvpai.entity.ad;

import android.os.Bundle;

/**
 * 在回调中取出related reward验证数据
 */
public class RewardBundleModel {

    private String transId;
    private String adnName;
    private String errorCode;
    private String errorMsg;

    public RewardBundleModel(String transId, String adnName, String errorCode, String errorMsg) {
        this.transId = transId;
        this.adnName = adnName;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTransId() {
        return transId;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Reads the keys transId, adnName, errorCode and errorMsg. Bundle.getString gives null for a
     * missing key or a non-string value, and a null bundle throws NullPointerException.
     */
    public RewardBundleModel(Bundle bundle) {
        this.transId = bundle.getString("transId");
        this.adnName = bundle.getString("adnName");
        this.errorCode = bundle.getString("errorCode");
        this.errorMsg = bundle.getString("errorMsg");
    }
}
