package com.garnorio.qvpai.event.gift;

/**
 * A gift was received: its amount and time, shown in the gift dialog.
 */
public class GiftEvent {

    private String money;
    private String time;

    public GiftEvent(String money, String time) {
        this.money = money;
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
