package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * The path and scene of a mini-program code.
 */
public class MiniQrcodeParamsEntity implements Serializable {

    private String path;
    private String scene;

    public String getPath() {
        return path;
    }

    public String getScene() {
        return scene;
    }
}
