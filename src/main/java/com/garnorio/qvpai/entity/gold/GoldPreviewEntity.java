/*
 * Preview of a gold balance: the amount held, an expire value, the currency name and a list of
 * count and price tiers, each with a plain getter and setter.
 */
package com.garnorio.qvpai.entity.gold;

import java.util.List;

public class GoldPreviewEntity {
    /**
     * balance : 5000
     * expire : 100
     * gold_name : 文章量币
     * prices : [{"count":"5000","price":"50"},{"count":"5000","price":"50"}]
     */
    private long balance;
    private long expire;
    private String gold_name;
    /**
     * getPrices returns the stored list itself, which is null until setPrices is called.
     */
    private List<GoldPriceEntity> prices;

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }

    public void setPrices(List<GoldPriceEntity> prices) {
        this.prices = prices;
    }

    public long getBalance() {
        return balance;
    }

    public long getExpire() {
        return expire;
    }

    public String getGold_name() {
        return gold_name;
    }

    public List<GoldPriceEntity> getPrices() {
        return prices;
    }
}
