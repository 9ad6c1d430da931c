package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * A province or city of the district list. A province carries its cities in cities (a
 * List&lt;CityEntity&gt;); a city has none.
 */
public class CityEntity<T> implements Serializable {

    private int id;
    private int districtId;
    private String name;
    private T cities;

    public int getId() {
        return id;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getCities() {
        return cities;
    }
}
