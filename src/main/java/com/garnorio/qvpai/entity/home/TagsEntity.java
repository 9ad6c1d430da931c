package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * A tag of a yue-pai.
 */
public class TagsEntity implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
