/*
 * Holds one yue-pai entry for list display: publisher, type and status, content, a single city
 * string plus a city list, attachments, specs, products, promises, payment and cost values,
 * counters, status flags, a Weibo nickname and an optional feed ad. Setters exist only for
 * productList, payment, sale, refreshed and ad; all other fields keep whatever they were filled
 * with.
 */
package com.garnorio.qvpai.entity.my;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.YueSpecEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A yue-pai as lists show it.
 */
public class YuePaiEntity implements Serializable {

    private String publishId;
    private String uid;
    private String username;
    private String avatar;
    private int sex;
    private int role;
    private int type;
    private int status;
    private String content;
    /**
     * city and cities are separate: a single String and a list of CityEntity, neither derived from
     * the other.
     */
    private String city;
    private List<CityEntity> cities;
    private List<AttachBean> attachments;
    private List<YueSpecEntity> specs;
    /**
     * productList and promises are declared as ArrayList, not List, and start null; setProductList
     * stores the given list itself.
     */
    private ArrayList<PriceBean> productList;
    private ArrayList<String> promises;
    /**
     * payment and payment_type are ints, while cost, cost_min and cost_max are Strings that no
     * code here orders or parses.
     */
    private int payment;
    private int payment_type;
    private String cost;
    private String cost_min;
    private String cost_max;
    /**
     * books and views are String counters, unlike sale, which is an int with a setter.
     */
    private String books;
    private String views;
    private String show;
    private String lastVisit;
    /**
     * lastVisit and loginStatus are Strings whose format nothing here checks.
     */
    private String loginStatus;
    private int depositStatus;
    private int sale;
    /**
     * identified, membership, contacted, sameCity and refreshed read as false until filled, and
     * only refreshed can be changed afterwards.
     */
    private boolean identified;
    private boolean membership;
    private boolean contacted;
    private boolean sameCity;
    private boolean refreshed;
    private WeiboBean weibo;
    /**
     * ad stays null until setAd is called; nothing else in the class reads or depends on it.
     */
    private TTFeedAd ad;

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

    public List<YueSpecEntity> getSpecs() {
        return specs;
    }

    public ArrayList<PriceBean> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<PriceBean> productList) {
        this.productList = productList;
    }

    public ArrayList<String> getPromises() {
        return promises;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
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

    public String getBooks() {
        return books;
    }

    public String getViews() {
        return views;
    }

    public String getShow() {
        return show;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public boolean isIdentified() {
        return identified;
    }

    public boolean isMembership() {
        return membership;
    }

    public boolean isContacted() {
        return contacted;
    }

    public boolean isSameCity() {
        return sameCity;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public WeiboBean getWeibo() {
        return weibo;
    }

    public TTFeedAd getAd() {
        return ad;
    }

    public void setAd(TTFeedAd ad) {
        this.ad = ad;
    }

    /**
     * Carries only a nickname; weibo itself is null when nothing filled it.
     */
    public static class WeiboBean implements Serializable {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
