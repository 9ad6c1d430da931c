/*
 * Holds a user's profile for display: identity, personal details, two district entries, a banner,
 * String and int counters, relationship and verification flags, a platform binding and titles.
 * Only banner, follow, identified and paidForIdentification have setters, so these are the parts
 * that can be updated on a loaded profile; everything else keeps the values it was filled with.
 */
package com.garnorio.qvpai.entity.my;

import com.garnorio.qvpai.entity.login.PlatformBean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile with its counts, places and bindings.
 */
public class UserProfileEntity implements Serializable {

    private String uid;
    private String nickname;
    private String avatar;
    private String customId;
    /**
     * canChangeCustomId only reports permission; nothing here enforces it, and customId has no
     * setter at all.
     */
    private boolean canChangeCustomId;
    /**
     * sex is an int and gender a String; the class keeps both and derives neither from the other.
     */
    private int sex;
    private String gender;
    private int role;
    private String birthday;
    private String sign;
    /**
     * province and city share DistrictBean, so each carries its own districtId and name.
     */
    private DistrictBean province;
    private DistrictBean city;
    private BannerBean banner;
    /**
     * follows, fans, likesAndCollects and numOfWorkViews are Strings, while numOfWork,
     * numOfPublish and numOfTransRate are ints, so the String counters cannot be used in
     * arithmetic without parsing.
     */
    private String follows;
    private String fans;
    private String likesAndCollects;
    private String numOfWorkViews;
    private int numOfWork;
    private int numOfPublish;
    private int numOfTransRate;
    private boolean follow;
    private boolean identified;
    private int depositStatus;
    private int punishType;
    private PlatformBean platform;
    private List<TitlesBean> titles;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCustomId() {
        return customId;
    }

    public boolean isCanChangeCustomId() {
        return canChangeCustomId;
    }

    public int getSex() {
        return sex;
    }

    public String getGender() {
        return gender;
    }

    public int getRole() {
        return role;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSign() {
        return sign;
    }

    public DistrictBean getProvince() {
        return province;
    }

    public DistrictBean getCity() {
        return city;
    }

    public BannerBean getBanner() {
        return banner;
    }

    /**
     * Replaces the whole BannerBean; to change only the picture, setUrl on the existing bean works
     * as long as getBanner is not null.
     */
    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public String getFollows() {
        return follows;
    }

    public String getFans() {
        return fans;
    }

    public String getLikesAndCollects() {
        return likesAndCollects;
    }

    public String getNumOfWorkViews() {
        return numOfWorkViews;
    }

    public int getNumOfWork() {
        return numOfWork;
    }

    public int getNumOfPublish() {
        return numOfPublish;
    }

    public int getNumOfTransRate() {
        return numOfTransRate;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isIdentified() {
        return identified;
    }

    public void setIdentified(boolean identified) {
        this.identified = identified;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public int getPunishType() {
        return punishType;
    }

    public PlatformBean getPlatform() {
        return platform;
    }

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public static class BannerBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class DistrictBean implements Serializable {

        private String districtId;
        private String name;

        public String getDistrictId() {
            return districtId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each title exposes only a read-only int status.
     */
    public static class TitlesBean implements Serializable {

        private int status;

        public int getStatus() {
            return status;
        }
    }

    // Read by the profile screens (MyFragment, RealNameActivity).
    private boolean merchant;
    /**
     * merchant is read-only and paidForIdentification writable; both read as false until filled.
     */
    private boolean paidForIdentification;

    public boolean isMerchant() {
        return merchant;
    }

    public boolean isPaidForIdentification() {
        return paidForIdentification;
    }

    public void setPaidForIdentification(boolean paidForIdentification) {
        this.paidForIdentification = paidForIdentification;
    }
}
