/*
 * Serializable holder of one place's values: tag_id, address, address_brief, distance and thumb,
 * each with a plain getter and setter that check nothing.
 */
package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * 描述：拍摄地附近信息
 */
public class SiteBean implements Serializable {

    private int tag_id;
    private String address;
    private String address_brief;
    /**
     * distance is a long, so it holds whole numbers only; the class sets no unit and it reads 0
     * until setDistance runs.
     */
    private long distance;
    private String thumb;

    public String getAddress() {
        return address;
    }

    public String getAddress_brief() {
        return address_brief;
    }

    public long getDistance() {
        return distance;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_brief(String address_brief) {
        this.address_brief = address_brief;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
