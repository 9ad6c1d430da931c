/*
 * Mutable pair of folder id and title; unlike CollectionOpusEntity, collect_id here is a String,
 * so ids from the two classes need conversion before they can be compared.
 */
package com.garnorio.qvpai.entity.my;

import java.io.Serializable;

/**
 * A favourites folder: its id and title.
 */
public class FavoritesEntity implements Serializable {

    private String collect_id;
    private String title;

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
