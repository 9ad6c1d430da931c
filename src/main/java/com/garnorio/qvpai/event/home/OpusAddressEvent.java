/*
 * Carries a work id and a receive number, both set by the constructor and changeable through
 * setters.
 */
package com.garnorio.qvpai.event.home;

public class OpusAddressEvent {
    private int workId; // 作品id
    /**
     * receive is a plain int with no range check, so any value passed to the constructor or the
     * setter is kept as given.
     */
    private int receive;

    public OpusAddressEvent(int workId, int receive) {
        this.workId = workId;
        this.receive = receive;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }
}
