/*
 * Carries one recommended card of the topic square: an int id and type, the creator's name and
 * avatar, a banner, location and distance text, a participant string, and a list of logo entries.
 * Each LogoBean wraps a single logo string, so a caller reads the covers as
 * getLogo().get(i).getLogo().
 */
package com.garnorio.qvpai.entity.topic;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended topic or place of the topic square, with covers of its works.
 */
public class TopicSquareRecommendEntity implements Serializable {

    private int topicId;
    private int type;
    private String name;
    private String avatar;
    private String createdName;
    private String banner;
    private String location;
    private String distance;
    private String participate;
    private List<LogoBean> logo;

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedName() {
        return createdName;
    }

    public String getBanner() {
        return banner;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getParticipate() {
        return participate;
    }

    public List<LogoBean> getLogo() {
        return logo;
    }

    /**
     * A wrapper with one field: the logo list holds these objects, not bare strings.
     */
    public static class LogoBean implements Serializable {

        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
