/*
 * Groups the home screen's content: focus, nearly and works are three separate lists of
 * OpusEntity, and tags_lunbo holds carousel items of the nested TagsLunboBean. No method sets a
 * field, so the lists are read-only here.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.my.OpusEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The home page of works: focus, nearby and newest works, tags and the carousel.
 */
public class HomeOpusEntity implements Serializable {

    private List<OpusEntity> focus;
    private List<OpusEntity> nearly;
    private List<OpusEntity> works;
    /**
     * Starts null and stays null if nothing fills it; no method replaces a missing list with an
     * empty one.
     */
    private List<TagsLunboBean> tags_lunbo;

    public List<OpusEntity> getFocus() {
        return focus;
    }

    public List<OpusEntity> getNearly() {
        return nearly;
    }

    public List<OpusEntity> getWorks() {
        return works;
    }

    public List<TagsLunboBean> getTags_lunbo() {
        return tags_lunbo;
    }

    public static class TagsBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class TagsLunboBean implements Serializable {

        private String title;
        private String logo;
        private String url;
        /**
         * connect_to, data_id and topicType are plain ints whose codes are not defined in this
         * class.
         */
        private int connect_to;
        private int data_id;
        private int topicType;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }

        public int getConnect_to() {
            return connect_to;
        }

        public int getData_id() {
            return data_id;
        }

        public int getTopicType() {
            return topicType;
        }
    }
}
