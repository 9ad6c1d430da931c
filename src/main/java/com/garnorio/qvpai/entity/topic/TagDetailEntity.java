/*
 * Describes one topic or place page: name, banner, two descriptions, views and participate text, a
 * like flag kept as an int, and, for a place, an address, a distance string and coordinates. Its
 * works come in two separate lists, workshot and worksnew, and both are returned as held, without
 * copying. The only methods are getters.
 */
package com.garnorio.qvpai.entity.topic;

import com.garnorio.qvpai.entity.my.OpusEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A topic or place with its works.
 */
public class TagDetailEntity implements Serializable {

    private int type;
    private String name;
    private String banner;
    private String desc;
    private String introduce;
    private String views;
    private String participate;
    private int is_liked;
    private String address;
    private String distance;
    /**
     * Both coordinates are primitive doubles that default to 0.0, so an unset position cannot be
     * told apart from the point 0,0.
     */
    private double latitude;
    private double longitude;
    private List<OpusEntity> workshot;
    private List<OpusEntity> worksnew;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getDesc() {
        return desc;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getViews() {
        return views;
    }

    public String getParticipate() {
        return participate;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<OpusEntity> getWorkshot() {
        return workshot;
    }

    public List<OpusEntity> getWorksnew() {
        return worksnew;
    }
}
