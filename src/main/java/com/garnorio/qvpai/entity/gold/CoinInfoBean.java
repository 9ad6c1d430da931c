/*
 * Carries a single long balance that is read-only here, since no method of the class sets it.
 */
package com.garnorio.qvpai.entity.gold;

import java.io.Serializable;

/**
 * The user's coin balance.
 */
public class CoinInfoBean implements Serializable {

    private long balance;

    public long getBalance() {
        return balance;
    }
}
