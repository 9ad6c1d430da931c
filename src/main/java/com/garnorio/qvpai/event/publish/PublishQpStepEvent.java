package com.garnorio.qvpai.event.publish;

/**
 * Progress of a queued yue-pai post: current of total steps done.
 */
public class PublishQpStepEvent {

    private int current;
    private int total;

    public PublishQpStepEvent(int current, int total) {
        this.current = current;
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
