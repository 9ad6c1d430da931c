/*
 * Wraps a single list, cityWork, of TopicSquareRecommendEntity values; the getter returns null
 * until the setter has run.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.topic.TopicSquareRecommendEntity;

import java.util.List;

public class OpusLocationEntity {

    private List<TopicSquareRecommendEntity> cityWork;

    public List<TopicSquareRecommendEntity> getCityWork() {
        return cityWork;
    }

    public void setCityWork(List<TopicSquareRecommendEntity> cityWork) {
        this.cityWork = cityWork;
    }
}
