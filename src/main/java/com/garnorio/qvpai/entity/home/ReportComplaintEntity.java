/*
 * Built once through its seven-argument constructor and read through getters only, so no field can
 * be changed after it is made. The images list is stored as passed, not copied, so later changes
 * the caller makes to that list show here.
 */
package com.garnorio.qvpai.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * A complaint to send: the user complained about, the amount asked, the payee's account,
 * name and phone, the reason and the pictures.
 */
public class ReportComplaintEntity implements Serializable {

    private String targetUid;
    /**
     * An int with no unit given in this class, while ComplaintDetailEntity.Complaint keeps its
     * amount as a String.
     */
    private int amount;
    private String account;
    private String name;
    private String phone;
    private String reason;
    /**
     * Holds image Strings; null is accepted and stored as is.
     */
    private List<String> images;

    public ReportComplaintEntity(String targetUid, int amount, String account, String name, String phone, String reason, List<String> images) {
        this.targetUid = targetUid;
        this.amount = amount;
        this.account = account;
        this.name = name;
        this.phone = phone;
        this.reason = reason;
        this.images = images;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public int getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getImages() {
        return images;
    }
}
