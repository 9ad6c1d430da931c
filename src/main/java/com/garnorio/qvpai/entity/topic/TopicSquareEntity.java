/*
 * Groups four lists: three of TopicSquareRecommendEntity and one of TopImageBean entries. Each
 * list is stored and returned by reference, with no copying and no null handling. Any list that is
 * never set stays null, so callers must check it before iterating.
 */
package com.garnorio.qvpai.entity.topic;

import java.util.List;

public class TopicSquareEntity {

    /**
     * cityWork, focus and recommend share one element type, so the same item-handling code can
     * serve all three lists.
     */
    private List<TopicSquareRecommendEntity> cityWork;
    private List<TopicSquareRecommendEntity> focus;
    private List<TopicSquareRecommendEntity> recommend;
    private List<TopImageBean> topImage;

    public List<TopicSquareRecommendEntity> getCityWork() {
        return cityWork;
    }

    public void setCityWork(List<TopicSquareRecommendEntity> cityWork) {
        this.cityWork = cityWork;
    }

    public List<TopicSquareRecommendEntity> getFocus() {
        return focus;
    }

    public void setFocus(List<TopicSquareRecommendEntity> focus) {
        this.focus = focus;
    }

    public List<TopicSquareRecommendEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<TopicSquareRecommendEntity> recommend) {
        this.recommend = recommend;
    }

    public List<TopImageBean> getTopImage() {
        return topImage;
    }

    public void setTopImage(List<TopImageBean> topImage) {
        this.topImage = topImage;
    }

    /**
     * Static nested class, so instances need no enclosing TopicSquareEntity. Each instance holds
     * ids, display text, a url, a type and a zindex for one top image entry.
     */
    public static class TopImageBean {

        /**
         * All int fields default to 0, so an unset id or type reads the same as a value of 0.
         */
        private int connect_to;
        private int data_id;
        private int image_id;
        /**
         * logo, title and url are null until they are set. Unlike the getters in QpInviteBean,
         * these getters do not turn null into an empty string.
         */
        private String logo;
        private String title;
        private int type;
        private String url;
        /**
         * zindex is only stored here; nothing in this class sorts or compares entries by it.
         */
        private int zindex;

        public int getConnect_to() {
            return connect_to;
        }

        public void setConnect_to(int connect_to) {
            this.connect_to = connect_to;
        }

        public int getData_id() {
            return data_id;
        }

        public void setData_id(int data_id) {
            this.data_id = data_id;
        }

        public int getImage_id() {
            return image_id;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getZindex() {
            return zindex;
        }

        public void setZindex(int zindex) {
            this.zindex = zindex;
        }
    }
}
