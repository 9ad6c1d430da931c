package com.garnorio.qvpai.event.gift;

/**
 * A gift was received: its amount and time, shown in the gift dialog.
 */
public class GiftEvent {

    private long money;
    private long time;

    public GiftEvent(long money, long time) {
        this.money = money;
        this.time = time;
    }

    public long getMoney() {
        return money;
    }

    public long getTime() {
        return time;
    }
}
