/*
 * Carries one work for list display: author, type, text, city, status, attachments, sites,
 * counters, vote, cash and reward values. Setters exist only for type, title, likes, is_liked,
 * replies, refreshTime, isVote, votes and isReceived, so only these can be updated in place on an
 * item that is already loaded; every other field keeps the value it was filled with.
 */
package com.garnorio.qvpai.entity.my;

import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.SiteBean;

import java.io.Serializable;
import java.util.List;

/**
 * A work as lists show it.
 */
public class OpusEntity implements Serializable {

    private int workId;
    private String uid;
    private String username;
    private String avatar;
    private int type;
    private String title;
    private String content;
    private String cityName;
    private int status;
    /**
     * attachments and site are null, not empty, until something fills them.
     */
    private List<AttachBean> attachments;
    private List<SiteBean> site;
    /**
     * likes is a String while replies and views are ints, so the like count cannot be incremented
     * without parsing it first.
     */
    private String likes;
    /**
     * is_liked, is_recommend, isVote, isAmount and isReceived are int flags rather than booleans;
     * this class gives no meaning to their values.
     */
    private int is_liked;
    private int replies;
    private int views;
    private int is_recommend;
    /**
     * refreshTime is a long, unlike the other int and String counters, and has a setter so it can
     * be replaced on an existing item.
     */
    private long refreshTime;
    private int isVote;
    private int votes;
    private String matchSort;
    /**
     * amount and cash are Strings kept apart from the isAmount flag; nothing here checks that they
     * agree.
     */
    private int isAmount;
    private String amount;
    private String cash;
    private int isReceived;
    /**
     * The four reward fields are read-only, while isReceived can be changed; no code here links
     * them.
     */
    private int rewardId;
    private int rewardType;
    private String rewardName;
    private int rewardExpire;

    public int getWorkId() {
        return workId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getCityName() {
        return cityName;
    }

    public int getStatus() {
        return status;
    }

    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public List<SiteBean> getSite() {
        return site;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getViews() {
        return views;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public String getMatchSort() {
        return matchSort;
    }

    public int getIsAmount() {
        return isAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCash() {
        return cash;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardExpire() {
        return rewardExpire;
    }
}
