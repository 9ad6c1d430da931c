/*
 * Holds one yue-pai for display: author fields and flags, terms, cost values kept as Strings,
 * counters, nested model measurements, a weibo nickname and mini-program code params. setIsFollow
 * is the only setter, so the follow flag is the only value that changes on the object in place.
 * Every other field is read-only here.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.login.CityEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A yue-pai with its author, terms, cities, attachments and counts.
 */
public class YuePaiDetailEntity implements Serializable {

    private String publishId;
    private String uid;
    private String username;
    private String avatar;
    private int sex;
    private int role;
    private boolean identified;
    private boolean membership;
    /**
     * The getter is isFollow() and the setter is setIsFollow, both following the field name.
     */
    private boolean isFollow;
    private int depositStatus;
    private int type;
    private int status;
    private String content;
    /**
     * city is a single String, while cities is a list of CityEntity, so both forms of the place
     * are carried side by side.
     */
    private String city;
    /**
     * Uses the raw type CityEntity, so each element's getCities() returns Object and needs a cast
     * before use.
     */
    private List<CityEntity> cities;
    private List<AttachBean> attachments;
    private List<TagsEntity> tags;
    /**
     * Declared as ArrayList rather than List, so its getter hands out the concrete type.
     */
    private ArrayList<String> promise;
    private int payment;
    private int payment_type;
    /**
     * cost, cost_min and cost_max are Strings, so a price range must be parsed before comparing.
     * payment and payment_type are ints whose codes are not defined here.
     */
    private String cost;
    private String cost_min;
    private String cost_max;
    /**
     * total, refinement, timeCost, photoGroups, appointBefore, deliveryTime and person are ints
     * with no units given in this class.
     */
    private int total;
    private int refinement;
    private int timeCost;
    private String clothing;
    private String dressing;
    private int photoGroups;
    private int appointBefore;
    private int deliveryTime;
    private int person;
    /**
     * books, views and replies have no setters, so these counters keep their loaded values even
     * after actions on the screen.
     */
    private int books;
    private int views;
    private int replies;
    private String lastVisit;
    private int first_coin_get;
    private ModelInfoBean modelInfo;
    private WeiboBean weibo;
    private MiniQrcodeParamsEntity miniQrcodeParams;

    public String getPublishId() {
        return publishId;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getRole() {
        return role;
    }

    public boolean isIdentified() {
        return identified;
    }

    public boolean isMembership() {
        return membership;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getCity() {
        return city;
    }

    public List<CityEntity> getCities() {
        return cities;
    }

    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public ArrayList<String> getPromise() {
        return promise;
    }

    public int getPayment() {
        return payment;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public String getCost() {
        return cost;
    }

    public String getCost_min() {
        return cost_min;
    }

    public String getCost_max() {
        return cost_max;
    }

    public int getTotal() {
        return total;
    }

    public int getRefinement() {
        return refinement;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public String getClothing() {
        return clothing;
    }

    public String getDressing() {
        return dressing;
    }

    public int getPhotoGroups() {
        return photoGroups;
    }

    public int getAppointBefore() {
        return appointBefore;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public int getPerson() {
        return person;
    }

    public int getBooks() {
        return books;
    }

    public int getViews() {
        return views;
    }

    public int getReplies() {
        return replies;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public int getFirst_coin_get() {
        return first_coin_get;
    }

    public ModelInfoBean getModelInfo() {
        return modelInfo;
    }

    public WeiboBean getWeibo() {
        return weibo;
    }

    public MiniQrcodeParamsEntity getMiniQrcodeParams() {
        return miniQrcodeParams;
    }

    /**
     * ModelInfoBean keeps every measure as a String, so units and number format come from the
     * data, not from this class.
     */
    public static class ModelInfoBean implements Serializable {

        private String height;
        private String weight;
        private String bust;
        private String waistline;
        private String hipline;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBust() {
            return bust;
        }

        public String getWaistline() {
            return waistline;
        }

        public String getHipline() {
            return hipline;
        }
    }

    /**
     * WeiboBean keeps only the nickname.
     */
    public static class WeiboBean implements Serializable {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
