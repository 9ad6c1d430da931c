/*
 * Wraps a single PublishQuPaiEntity, set at construction and replaceable through the setter, so
 * one object carries the whole publish payload.
 */
package com.garnorio.qvpai.event.publish;

import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

/**
 * 发布动态（作品）
 */
public class PublishEvent {
    private PublishQuPaiEntity quPaiEntity;

    public PublishEvent(PublishQuPaiEntity quPaiEntity) {
        this.quPaiEntity = quPaiEntity;
    }

    public PublishQuPaiEntity getQuPaiEntity() {
        return quPaiEntity;
    }

    public void setQuPaiEntity(PublishQuPaiEntity quPaiEntity) {
        this.quPaiEntity = quPaiEntity;
    }
}
