package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * The newest app version: its code, name and what changed.
 */
public class VersionEntity implements Serializable {

    private int versionCode;
    private String versionName;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }
}
