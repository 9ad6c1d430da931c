/*
 * Holds a city as two Strings, an id and a name, both settable; PushPreferEntity keeps one of
 * these as its district.
 */
package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * The city a recommendation push is limited to.
 */
public class PushPreferDistrictEntity implements Serializable {

    /**
     * The id is a String here, unlike the int ids of CityEntity.
     */
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
