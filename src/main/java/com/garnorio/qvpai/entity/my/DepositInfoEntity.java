/*
 * Holds a deposit's figures and state as plain fields, with a nested DepositLatestEntity for the
 * latest entry. No method computes anything: each getter returns its field as stored and each
 * setter replaces it.
 */
package com.garnorio.qvpai.entity.my;

public class DepositInfoEntity {

    private String expire_at;

    /**
     * latest stays null until it is set, so callers must check it before reading its fields.
     */
    private DepositLatestEntity latest;

    /**
     * shortage and total are strings, so any arithmetic on them needs parsing first, and a null or
     * non-numeric value must be handled at that point.
     */
    private String shortage;
    /**
     * status and uptime are primitives that default to 0, so an unset value cannot be told apart
     * from a real 0.
     */
    private int status;
    private String total;
    private long uptime;

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public DepositLatestEntity getLatest() {
        return latest;
    }

    public void setLatest(DepositLatestEntity latest) {
        this.latest = latest;
    }

    public String getShortage() {
        return shortage;
    }

    public void setShortage(String shortage) {
        this.shortage = shortage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    /**
     * Static nested class, so it can be created without an outer DepositInfoEntity. It holds an
     * id, a sub code and message pair, and a trans number, with the same plain accessors and zero
     * defaults for its ints.
     */
    public static class DepositLatestEntity {

        private int id;

        private String sub_code;
        private String sub_msg;
        private int trans;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSub_code() {
            return sub_code;
        }

        public void setSub_code(String sub_code) {
            this.sub_code = sub_code;
        }

        public String getSub_msg() {
            return sub_msg;
        }

        public void setSub_msg(String sub_msg) {
            this.sub_msg = sub_msg;
        }

        public int getTrans() {
            return trans;
        }

        public void setTrans(int trans) {
            this.trans = trans;
        }
    }
}
