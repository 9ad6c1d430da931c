/*
 * Read-only holder for a collection's int id, title, collects value (a String, not a number) and
 * works; nothing in the class assigns these fields.
 */
package com.garnorio.qvpai.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * A collection of works and a few of its works' covers.
 */
public class CollectionOpusEntity implements Serializable {

    private int collect_id;
    private String title;
    private String collects;
    private List<WorksBean> works;

    public int getCollect_id() {
        return collect_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCollects() {
        return collects;
    }

    public List<WorksBean> getWorks() {
        return works;
    }

    /**
     * Each listed work carries only its logo string, and works is null rather than empty when
     * nothing filled it.
     */
    public static class WorksBean implements Serializable {

        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
