package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * The city a location lies in: its district id and name.
 */
public class CityLocationEntity implements Serializable {

    private int districtId;
    private String name;

    public CityLocationEntity(int districtId, String name) {
        this.districtId = districtId;
        this.name = name;
    }

    public CityLocationEntity() {
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getName() {
        return name;
    }
}
