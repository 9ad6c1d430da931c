/*
 * Tag record whose selected flag is the only field that can change after creation.
 */
package com.garnorio.qvpai.entity.publish;

import java.io.Serializable;

/**
 * A tag that can be chosen for a yue-pai.
 */
public class AllTagDataEntity implements Serializable {

    private int tagId;
    private String name;
    private boolean selected;

    /**
     * Builds a tag from its id alone, leaving name null and selected false.
     */
    public AllTagDataEntity(int tagId) {
        this.tagId = tagId;
    }

    public AllTagDataEntity() {
    }

    public int getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
