/*
 * Holds an int available and a boolean reach_max; the class does not tie one value to the other,
 * so each must be set separately.
 */
package com.garnorio.qvpai.entity.home;

public class PreComplaintEntity {

    private int available;
    private boolean reach_max;

    public int getAvailable() {
        return available;
    }

    public boolean isReach_max() {
        return reach_max;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setReach_max(boolean reach_max) {
        this.reach_max = reach_max;
    }
}
