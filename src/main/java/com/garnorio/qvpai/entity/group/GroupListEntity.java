/*
 * Mutable holder for one group as shown in a list, with the same field names and types as the
 * matching fields of GroupDetailEntity but without skip_notify, tim_id, mini_qrcode_params,
 * created_at, views and status. Every method is a plain getter or setter with no checks, so values
 * pass through unchanged. Unset ints read as 0, booleans as false, and the nested objects and
 * lists as null.
 */
package com.garnorio.qvpai.entity.group;

import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.login.CityEntity;

import java.util.List;

public class GroupListEntity {

    private String intro;
    private GroupMemberEntity owner;
    private boolean need_model;
    private boolean need_makeup;
    /**
     * The int fields such as models, makeup and camerist default to 0, so an unset one cannot be
     * told apart from one set to 0.
     */
    private int models;
    private boolean need_camerist;
    private int makeup_pos_left;
    private int model_pos_left;
    private int makeup;
    private int camerist_pos_left;
    private String id;
    private String name;
    private int camerist;
    private CityEntity city;
    private String pretty_launch_at;

    /**
     * Attachments are a List of AttachBean here, while GroupPublishEntity keeps attachments as a
     * single String.
     */
    private List<AttachBean> attachments;
    private List<GroupMemberEntity> passed_members;

    /**
     * Hands back the stored list, not a copy; it is null until setAttachments runs.
     */
    public List<AttachBean> getAttachments() {
        return attachments;
    }

    public int getCamerist() {
        return camerist;
    }

    public int getCamerist_pos_left() {
        return camerist_pos_left;
    }

    public CityEntity getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getMakeup() {
        return makeup;
    }

    public int getMakeup_pos_left() {
        return makeup_pos_left;
    }

    public int getModel_pos_left() {
        return model_pos_left;
    }

    public int getModels() {
        return models;
    }

    public String getName() {
        return name;
    }

    public GroupMemberEntity getOwner() {
        return owner;
    }

    /**
     * Same reference as was passed to setPassed_members, or null if that setter never ran.
     */
    public List<GroupMemberEntity> getPassed_members() {
        return passed_members;
    }

    public String getPretty_launch_at() {
        return pretty_launch_at;
    }

    /**
     * Boolean getters use the is prefix while setters keep the set prefix, as in setNeed_camerist.
     */
    public boolean isNeed_camerist() {
        return need_camerist;
    }

    public boolean isNeed_makeup() {
        return need_makeup;
    }

    public boolean isNeed_model() {
        return need_model;
    }

    public void setAttachments(List<AttachBean> attachments) {
        this.attachments = attachments;
    }

    public void setCamerist(int camerist) {
        this.camerist = camerist;
    }

    public void setCamerist_pos_left(int camerist_pos_left) {
        this.camerist_pos_left = camerist_pos_left;
    }

    public void setCity(CityEntity city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMakeup(int makeup) {
        this.makeup = makeup;
    }

    public void setMakeup_pos_left(int makeup_pos_left) {
        this.makeup_pos_left = makeup_pos_left;
    }

    public void setModel_pos_left(int model_pos_left) {
        this.model_pos_left = model_pos_left;
    }

    public void setModels(int models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_camerist(boolean need_camerist) {
        this.need_camerist = need_camerist;
    }

    public void setNeed_makeup(boolean need_makeup) {
        this.need_makeup = need_makeup;
    }

    public void setNeed_model(boolean need_model) {
        this.need_model = need_model;
    }

    public void setOwner(GroupMemberEntity owner) {
        this.owner = owner;
    }

    /**
     * Stores the list reference as given; null is accepted and returned later as null.
     */
    public void setPassed_members(List<GroupMemberEntity> passed_members) {
        this.passed_members = passed_members;
    }

    public void setPretty_launch_at(String pretty_launch_at) {
        this.pretty_launch_at = pretty_launch_at;
    }
}
