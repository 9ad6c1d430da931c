/*
 * Serializable holder for the values of a group to publish, set one by one through setters. Among
 * its getters only getImageList does more than return a field: it creates an empty list on first
 * need, so that call never returns null.
 */
package com.garnorio.qvpai.entity.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupPublishEntity implements Serializable {

    private String intro;
    private String launch_at;
    private int models;
    private int camerist;
    private int makeup;
    /**
     * owner_role is a plain int; no allowed values are checked.
     */
    private int owner_role;

    /**
     * attachments is one String, kept apart from imageList; nothing here builds one from the
     * other.
     */
    private String attachments;
    private List<String> imageList;
    private String city_id;

    public String getAttachments() {
        return attachments;
    }

    public int getCamerist() {
        return camerist;
    }

    public String getCity_id() {
        return city_id;
    }

    /**
     * Example: after setImageList(null), the next call stores and returns a new empty ArrayList,
     * and later calls return that same list.
     */
    public List<String> getImageList() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    public String getIntro() {
        return intro;
    }

    public String getLaunch_at() {
        return launch_at;
    }

    public int getMakeup() {
        return makeup;
    }

    public int getModels() {
        return models;
    }

    public int getOwner_role() {
        return owner_role;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setCamerist(int camerist) {
        this.camerist = camerist;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLaunch_at(String launch_at) {
        this.launch_at = launch_at;
    }

    public void setMakeup(int makeup) {
        this.makeup = makeup;
    }

    public void setModels(int models) {
        this.models = models;
    }

    public void setOwner_role(int owner_role) {
        this.owner_role = owner_role;
    }
}
