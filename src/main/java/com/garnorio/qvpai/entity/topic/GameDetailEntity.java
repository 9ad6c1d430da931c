/*
 * Describes one match: text for its name, title, banner, introduction and end time, an int status,
 * a list of reward tiers and the list of works entered. Each reward tier pairs a name with its own
 * list of works, so the same OpusEntity type serves both the overall works and the works under
 * each reward. No field has a setter, and both lists are returned as held, not copied.
 */
package com.garnorio.qvpai.entity.topic;

import com.garnorio.qvpai.entity.my.OpusEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A match with its rewards and works.
 */
public class GameDetailEntity implements Serializable {

    private String topicId;
    private String name;
    private String title;
    private String banner;
    private String introduce;
    private String endTime;
    private int matchStatus;
    private List<RewardListBean> rewardList;
    private List<OpusEntity> works;

    public String getTopicId() {
        return topicId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public List<OpusEntity> getWorks() {
        return works;
    }

    public static class RewardListBean implements Serializable {

        private String name;
        private List<OpusEntity> detail;

        public String getName() {
            return name;
        }

        public List<OpusEntity> getDetail() {
            return detail;
        }
    }
}
