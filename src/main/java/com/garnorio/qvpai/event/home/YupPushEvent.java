/*
 * Carries one string of ids, which is set in the constructor.
 */
package com.garnorio.qvpai.event.home;

public class YupPushEvent {
    /**
     * The field is public, so code can change it directly without going through the setter.
     */
    public String yueDetailIds;

    public YupPushEvent(String yueDetailIds) {
        this.yueDetailIds = yueDetailIds;
    }

    public String getYueDetailIds() {
        return yueDetailIds;
    }

    public void setYueDetailIds(String yueDetailIds) {
        this.yueDetailIds = yueDetailIds;
    }
}
