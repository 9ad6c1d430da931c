/*
 * Holds four boolean flags with plain getters and setters and no logic of their own; each flag is
 * false until it is set.
 */
package com.garnorio.qvpai.entity.my;

public class ApplyPhotographerEntity {

    private boolean bindMobile;
    private boolean isIdentified;
    /**
     * recommendCount and workCount are booleans despite their names, so they hold only true or
     * false and never a number.
     */
    private boolean recommendCount;
    private boolean workCount;

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    /**
     * The getter is named isIsIdentified because the field name already starts with "is".
     */
    public boolean isIsIdentified() {
        return isIdentified;
    }

    public void setIsIdentified(boolean isIdentified) {
        this.isIdentified = isIdentified;
    }

    public boolean isRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(boolean recommendCount) {
        this.recommendCount = recommendCount;
    }

    public boolean isWorkCount() {
        return workCount;
    }

    public void setWorkCount(boolean workCount) {
        this.workCount = workCount;
    }
}
