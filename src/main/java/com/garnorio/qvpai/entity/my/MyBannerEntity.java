package com.garnorio.qvpai.entity.my;

import java.io.Serializable;

/**
 * The banner picture of the user's page, as sent to the server.
 */
public class MyBannerEntity implements Serializable {

    private String banner;

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBanner() {
        return banner;
    }
}
