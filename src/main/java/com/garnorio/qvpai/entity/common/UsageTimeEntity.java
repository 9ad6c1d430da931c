/*
 * Holds one stored usage record as a nullable Long key, two long timestamps and a long user id,
 * and does no checking or conversion of the values it is given.
 */
package com.garnorio.qvpai.entity.common;

/**
 * One stored usage mark of a user: a start row has finishTime 0, a finish row has startTime 0.
 */
public class UsageTimeEntity {

    /**
     * Boxed Long, so it can be null; the four-argument constructor sets it, while the
     * three-argument and empty constructors leave it null until setId is called.
     */
    private Long Id;
    private long startTime;
    private long finishTime;
    private long uid;

    public UsageTimeEntity(Long Id, long startTime, long finishTime, long uid) {
        this.Id = Id;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.uid = uid;
    }

    /**
     * Leaves Id null; passing 0 for startTime or finishTime gives the finish or start row the
     * class comment describes.
     */
    public UsageTimeEntity(long startTime, long finishTime, long uid) {
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.uid = uid;
    }

    public UsageTimeEntity() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
