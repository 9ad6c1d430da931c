/*
 * Read-only broadcast record: an int type and six Strings, with no setters. createdAt is a String,
 * so ordering by time means parsing it first.
 */
package com.garnorio.qvpai.entity.message;

import java.io.Serializable;

/**
 * A broadcast message from the platform.
 */
public class BoardCastsEntity implements Serializable {

    /**
     * An int whose codes are not defined in this class.
     */
    private int type;
    private String title;
    private String content;
    private String logo;
    private String banner;
    private String scheme;
    private String createdAt;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getScheme() {
        return scheme;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
