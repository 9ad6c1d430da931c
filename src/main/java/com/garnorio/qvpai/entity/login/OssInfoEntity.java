package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * Object storage upload settings.
 */
public class OssInfoEntity implements Serializable {

    /** where the file is PUT */
    private String url;
    /** the path the server keeps for the uploaded file */
    private String path;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
