/*
 * Carries two IM values, an int sdkappid and a String accountType, each with a getter and setter
 * so they can be set after construction.
 */
package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * IM settings of the account.
 */
public class IMSettingEntity implements Serializable {

    /**
     * An int, so no value above Integer.MAX_VALUE can be held.
     */
    private int sdkappid;
    private String accountType;

    public int getSdkappid() {
        return sdkappid;
    }

    public void setSdkappid(int sdkappid) {
        this.sdkappid = sdkappid;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
