package com.garnorio.qvpai.entity.gold;

import java.io.Serializable;

/**
 * One coin package on sale: its id, price in cents and the coupon that applies, if any.
 */
public class GoldPriceEntity implements Serializable {

    private int id;
    private long amount;
    private Coupon coupon;

    public int getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public static class Coupon implements Serializable {

        private String recv_id;

        public String getRecv_id() {
            return recv_id;
        }
    }
}
