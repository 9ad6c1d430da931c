/*
 * Carries one PublishQuPaiEntity, stored as given by the constructor and exposed through a getter
 * and setter, with no other state.
 */
package com.garnorio.qvpai.event.publish;

import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

public class PublishQuPaiImageEvent {
    private PublishQuPaiEntity publishEntity;

    public PublishQuPaiImageEvent(PublishQuPaiEntity entity) {
        this.publishEntity = entity;
    }

    public PublishQuPaiEntity getPublishEntity() {
        return publishEntity;
    }

    public void setPublishEntity(PublishQuPaiEntity publishEntity) {
        this.publishEntity = publishEntity;
    }
}
