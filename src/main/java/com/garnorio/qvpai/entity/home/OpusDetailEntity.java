/*
 * Holds everything about one work: author, attachments, content items, places, tags, comments and
 * counters, plus mini-program code params and a publish text. Counters and flags that have setters
 * can be changed in place after a user action. These are likes, is_liked, collects, collectId,
 * is_colected, is_followed, isVote, votes and replies_count. Most other fields are read-only here.
 */
package com.garnorio.qvpai.entity.home;

import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A work with its contents, places, topics, counts and comments.
 */
public class OpusDetailEntity implements Serializable {

    private int workid;
    private String uid;
    private String username;
    private String avatar;
    private String created_at;
    private int status;
    private List<AttachBean> attachments;
    private List<OpusContentEntity> content;
    private List<SiteBean> site;
    private List<TagInfoBean> tag_info;
    /**
     * replies holds comment objects, while replies_count is a separate int and not replies.size().
     * The two can differ, and changing one does not change the other.
     */
    private List<OpusCommentEntity> replies;
    private int replies_count;
    /**
     * likes, collects and views are Strings, while votes and replies_count are ints, so changing a
     * String count means parsing it and formatting it back.
     */
    private String likes;
    /**
     * is_liked, is_colected, is_followed and isVote are ints, not booleans; their values are not
     * defined in this class.
     */
    private int is_liked;
    private String collects;
    /**
     * A String with its own setter, kept apart from the collects count and the is_colected flag,
     * so it can be updated alone.
     */
    private String collectId;
    private int is_colected;
    private int is_followed;
    private String views;
    private int topicId;
    private int isVote;
    private int votes;
    /**
     * A String with no setter, read-only here.
     */
    private String matchSort;
    /**
     * The same MiniQrcodeParamsEntity type that YuePaiDetailEntity carries, giving the path and
     * scene of the mini-program code.
     */
    private MiniQrcodeParamsEntity miniQrcodeParams;
    private PublishBean publish;

    public int getWorkid() {
        return workid;
    }

    public void setWorkid(int workid) {
        this.workid = workid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public List<OpusContentEntity> getContent() {
        return content;
    }

    public List<SiteBean> getSite() {
        return site;
    }

    public void setSite(List<SiteBean> site) {
        this.site = site;
    }

    public List<TagInfoBean> getTag_info() {
        return tag_info;
    }

    public List<OpusCommentEntity> getReplies() {
        return replies;
    }

    public int getReplies_count() {
        return replies_count;
    }

    public void setReplies_count(int replies_count) {
        this.replies_count = replies_count;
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

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getIs_colected() {
        return is_colected;
    }

    public void setIs_colected(int is_colected) {
        this.is_colected = is_colected;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getViews() {
        return views;
    }

    public int getTopicId() {
        return topicId;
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

    public MiniQrcodeParamsEntity getMiniQrcodeParams() {
        return miniQrcodeParams;
    }

    public PublishBean getPublish() {
        return publish;
    }

    /**
     * In TagInfoBean, tag_id and type are ints, but status is a String, unlike the int status of
     * the outer class.
     */
    public static class TagInfoBean implements Serializable {

        private int tag_id;
        private String title;
        private int type;
        private String status;

        public int getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * PublishBean holds only a content String, separate from the outer class's content list of
     * OpusContentEntity.
     */
    public static class PublishBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
