/*
 * Holds two lists of SelectTopicEntity, one of general topics and one of location topics, with
 * plain accessors.
 */
package com.garnorio.qvpai.entity.search;

import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.List;

public class SearchPublishTagEntity {

    /**
     * Each list is stored and returned by reference, so changes made through a getter's result
     * show up in this object. Either list is null until it is set.
     */
    private List<SelectTopicEntity> general_topics;
    private List<SelectTopicEntity> location_topics;

    public List<SelectTopicEntity> getGeneral_topics() {
        return general_topics;
    }

    public void setGeneral_topics(List<SelectTopicEntity> general_topics) {
        this.general_topics = general_topics;
    }

    public List<SelectTopicEntity> getLocation_topics() {
        return location_topics;
    }

    public void setLocation_topics(List<SelectTopicEntity> location_topics) {
        this.location_topics = location_topics;
    }
}
