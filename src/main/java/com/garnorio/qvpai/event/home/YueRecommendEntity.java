/*
 * Bundles one YuePaiDetailEntity with a list of OpusEntity, both given to the constructor, so they
 * can be passed around as a single object.
 */
package com.garnorio.qvpai.event.home;

import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;

import java.util.List;

public class YueRecommendEntity {
    private YuePaiDetailEntity detailEntity;
    private List<OpusEntity> opusList;

    /**
     * Stores both arguments as given, nulls included. The list is kept by reference, so later
     * changes the caller makes to it show through getOpusList().
     */
    public YueRecommendEntity(YuePaiDetailEntity detailEntity, List<OpusEntity> opusList) {
        this.detailEntity = detailEntity;
        this.opusList = opusList;
    }

    public YuePaiDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(YuePaiDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public List<OpusEntity> getOpusList() {
        return opusList;
    }

    public void setOpusList(List<OpusEntity> opusList) {
        this.opusList = opusList;
    }
}
