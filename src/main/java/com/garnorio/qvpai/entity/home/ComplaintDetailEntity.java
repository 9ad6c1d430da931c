/*
 * Holds one complaint record in three layers: id, sn, status and review text at the top, a
 * Complaint with the complainant's claim, and a Negative with the reply. No method of any of the
 * three classes sets a field, so every value is read-only here.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.AttachBean;

import java.io.Serializable;
import java.util.List;

/**
 * A complaint about a deal: the complaint itself, the other side's answer and its state.
 */
public class ComplaintDetailEntity implements Serializable {

    private String id;
    private String sn;
    /**
     * A plain int; the codes it can take are not defined in this class.
     */
    private int status;
    private String verify_desc;
    /**
     * The getter is named isIs_auto, following the field name.
     */
    private boolean is_auto;
    private Complaint complaint;
    private Negative negative;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getVerify_desc() {
        return verify_desc;
    }

    public boolean isIs_auto() {
        return is_auto;
    }

    public Complaint getComplaint() {
        return complaint;
    }

    public Negative getNegative() {
        return negative;
    }

    public static class Complaint implements Serializable {

        private String uid;
        private String username;
        /**
         * amount is a String, not a number, so it must be parsed before any arithmetic;
         * ReportComplaintEntity keeps its amount as an int.
         */
        private String amount;
        private String reason;
        private String created_at;
        private String count_down;
        private List<AttachBean> attachments;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAmount() {
            return amount;
        }

        public String getReason() {
            return reason;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCount_down() {
            return count_down;
        }

        public List<AttachBean> getAttachments() {
            return attachments;
        }
    }

    /**
     * Complaint and Negative each carry their own created_at and attachments, so the times and
     * pictures of the claim and of the answer stay apart.
     */
    public static class Negative implements Serializable {

        private String negavite;
        private String created_at;
        private List<AttachBean> attachments;

        public String getNegavite() {
            return negavite;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<AttachBean> getAttachments() {
            return attachments;
        }
    }
}
