/*
 * Carries the text fields of an invite message as a plain bean. Every getter turns a null field
 * into an empty string, so callers can display or compare values without null checks, while every
 * setter stores whatever it receives, null included.
 */
package com.garnorio.qvpai.entity.message;

public class QpInviteBean {

    /**
     * These fields are public, so code that reads them directly skips the null-to-empty fallback
     * the getters give.
     */
    public String city;
    public String content;
    public String cost;
    public String makeup;
    public String payway;
    public String period;
    public String role;

    public String getCity() {
        // For example, after setCity(null), getCity() returns "" while the field itself is still
        // null.
        return city != null ? city : "";
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content != null ? content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCost() {
        return cost != null ? cost : "";
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getMakeup() {
        return makeup != null ? makeup : "";
    }

    public void setMakeup(String makeup) {
        this.makeup = makeup;
    }

    public String getPayway() {
        return payway != null ? payway : "";
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPeriod() {
        return period != null ? period : "";
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRole() {
        return role != null ? role : "";
    }

    public void setRole(String role) {
        this.role = role;
    }
}
