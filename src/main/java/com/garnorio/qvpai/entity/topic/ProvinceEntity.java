package com.garnorio.qvpai.entity.topic;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district of the area list; cities holds the level below.
 */
public class ProvinceEntity implements Serializable {

    private int areaId;
    private String name;
    private List<ProvinceEntity> cities;
    private boolean status;

    public int getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public List<ProvinceEntity> getCities() {
        return cities;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
