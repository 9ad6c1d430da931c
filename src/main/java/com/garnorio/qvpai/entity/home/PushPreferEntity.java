/*
 * Holds the push settings: a list of role Strings, a district, start and end times as Strings, and
 * the ints mute and status. role, district, start, end and mute each have a getter and a setter,
 * so the settings can be edited field by field.
 */
package com.garnorio.qvpai.entity.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's recommendation push settings.
 */
public class PushPreferEntity implements Serializable {

    /**
     * Declared as ArrayList; it starts null until setRole is called.
     */
    private ArrayList<String> role;
    private PushPreferDistrictEntity district;
    /**
     * start and end are Strings, so their time format comes from the data, and comparing them
     * needs parsing.
     */
    private String start;
    private String end;
    /**
     * An int whose values are not defined in this class.
     */
    private int mute;
    private int status;

    public ArrayList<String> getRole() {
        return role;
    }

    public void setRole(ArrayList<String> role) {
        this.role = role;
    }

    public PushPreferDistrictEntity getDistrict() {
        return district;
    }

    public void setDistrict(PushPreferDistrictEntity district) {
        this.district = district;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
