package com.garnorio.qvpai.event.im;

/**
 * The number of unread messages changed.
 */
public class UnreadNumberEvent {

    private int count;

    public UnreadNumberEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
