/*
 * Holds one punishment record for a user as a Serializable value object filled through setters.
 * The id, type, date and date type are numbers, while the reason, expiry and creation time are
 * strings.
 */
package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and changing the
 * fields breaks reading copies serialized earlier.
 */
public class PunishEntity implements Serializable {
    private String uid;
    private long punishId; //惩罚id
    private int punishType;
    private long punishDate;
    private int punishDateType;
    private String punishReason;
    private String punishExpiredAt;
    private String createdAt;


    /**
     * Returns an empty string when createdAt was never set, so callers need no null check;
     * getPunishExpiredAt does the same, but getPunishReason and getUid can still return null.
     */
    public String getCreatedAt() {
        return createdAt != null ? createdAt : "";
    }

    public long getPunishDate() {
        return punishDate;
    }

    public int getPunishDateType() {
        return punishDateType;
    }

    public String getPunishExpiredAt() {
        return punishExpiredAt != null ? punishExpiredAt : "";
    }

    public long getPunishId() {
        return punishId;
    }

    public String getPunishReason() {
        return punishReason;
    }

    public int getPunishType() {
        return punishType;
    }

    public String getUid() {
        return uid;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setPunishDate(long punishDate) {
        this.punishDate = punishDate;
    }

    public void setPunishDateType(int punishDateType) {
        this.punishDateType = punishDateType;
    }

    public void setPunishExpiredAt(String punishExpiredAt) {
        this.punishExpiredAt = punishExpiredAt;
    }

    public void setPunishId(long punishId) {
        this.punishId = punishId;
    }

    public void setPunishReason(String punishReason) {
        this.punishReason = punishReason;
    }

    public void setPunishType(int punishType) {
        this.punishType = punishType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
