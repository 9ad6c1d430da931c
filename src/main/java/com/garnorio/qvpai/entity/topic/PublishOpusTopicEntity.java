/*
 * Wraps a single list of SelectTopicEntity general topics; the list is null until it is set and is
 * returned as stored.
 */
package com.garnorio.qvpai.entity.topic;

import java.util.List;

public class PublishOpusTopicEntity {

    private List<SelectTopicEntity> general_topics;

    public List<SelectTopicEntity> getGeneral_topics() {
        return general_topics;
    }

    public void setGeneral_topics(List<SelectTopicEntity> general_topics) {
        this.general_topics = general_topics;
    }
}
