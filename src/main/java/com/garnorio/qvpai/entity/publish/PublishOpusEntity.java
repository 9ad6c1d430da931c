/*
 * Fully mutable draft of a work with no constructor: every field starts null or 0.0 and is filled
 * through setters, so callers choose the order and nothing checks that the draft is complete.
 */
package com.garnorio.qvpai.entity.publish;

import java.io.Serializable;
import java.util.List;

/**
 * A work being written: its contents, place, topics and the yue-pai it belongs to.
 */
public class PublishOpusEntity implements Serializable {

    /**
     * setContentList stores the caller's list itself, so edits to that list also change the draft.
     */
    private List<PublishContentEntity> contentList;
    /**
     * address and addressBrief are two independent Strings; neither is derived from the other.
     */
    private String address;
    private String addressBrief;
    private String city;
    /**
     * latitude and longitude start at 0.0, the same value a real zero coordinate would have, so
     * 0.0 alone does not show whether a place was set.
     */
    private double latitude;
    private double longitude;
    private String poId;
    /**
     * tags is a single String, not a list.
     */
    private String tags;
    private String publish_id;
    /**
     * publishContent is separate from contentList; setting one does not touch the other.
     */
    private String publishContent;

    public List<PublishContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<PublishContentEntity> contentList) {
        this.contentList = contentList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressBrief() {
        return addressBrief;
    }

    public void setAddressBrief(String addressBrief) {
        this.addressBrief = addressBrief;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }
}
