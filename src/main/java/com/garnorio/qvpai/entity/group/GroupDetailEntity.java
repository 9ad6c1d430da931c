/*
 * Mutable holder for one group's detail values, filled and read only through its paired getters
 * and setters. No method checks or converts its input: each setter stores the value as given and
 * each getter hands it back, so lists and nested objects come back as the very references stored.
 * Unset int fields read as 0, booleans as false and object fields as null. It carries every field
 * of GroupListEntity plus skip_notify, tim_id, mini_qrcode_params, created_at, views and status.
 */
package com.garnorio.qvpai.entity.group;

import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.MiniQrcodeParamsEntity;
import com.garnorio.qvpai.entity.login.CityEntity;

import java.util.List;

public class GroupDetailEntity {

    /**
     * Kept as an int, not a boolean, so any integer the setter receives is held unchanged.
     */
    private int skip_notify;
    private String intro;
    /**
     * Nested objects such as owner, mini_qrcode_params and city are stored by reference and may be
     * null.
     */
    private GroupMemberEntity owner;
    private String id;
    private int makeup;
    private String tim_id;
    private String name;
    private MiniQrcodeParamsEntity mini_qrcode_params;
    private int model_pos_left;
    private String created_at;
    /**
     * Held as a String, not a number, so no arithmetic or parsing happens here.
     */
    private String views;
    private int camerist;
    private int models;
    private boolean need_model;
    private int camerist_pos_left;
    private boolean need_camerist;
    private int makeup_pos_left;
    private boolean need_makeup;
    private CityEntity city;
    private String pretty_launch_at;
    /**
     * Plain int with no set of allowed values enforced here; it reads 0 until setStatus is called.
     */
    private int status;

    /**
     * Both lists stay null until their setters run; no empty default is created, unlike
     * GroupPublishEntity.getImageList.
     */
    private List<AttachBean> attachments;
    private List<GroupMemberEntity> passed_members;

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * state.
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

    public String getCreated_at() {
        return created_at;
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

    public MiniQrcodeParamsEntity getMini_qrcode_params() {
        return mini_qrcode_params;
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

    public List<GroupMemberEntity> getPassed_members() {
        return passed_members;
    }

    public String getPretty_launch_at() {
        return pretty_launch_at;
    }

    public int getSkip_notify() {
        return skip_notify;
    }

    public int getStatus() {
        return status;
    }

    public String getTim_id() {
        return tim_id;
    }

    public String getViews() {
        return views;
    }

    /**
     * Boolean getters use the is prefix, so for need_camerist the pair is isNeed_camerist and
     * setNeed_camerist.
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

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public void setMini_qrcode_params(MiniQrcodeParamsEntity mini_qrcode_params) {
        this.mini_qrcode_params = mini_qrcode_params;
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
     * Stores the caller's list by reference; later changes to that list show through
     * getPassed_members.
     */
    public void setPassed_members(List<GroupMemberEntity> passed_members) {
        this.passed_members = passed_members;
    }

    public void setPretty_launch_at(String pretty_launch_at) {
        this.pretty_launch_at = pretty_launch_at;
    }

    public void setSkip_notify(int skip_notify) {
        this.skip_notify = skip_notify;
    }

    /**
     * Accepts any int, including negatives; nothing limits the range.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTim_id(String tim_id) {
        this.tim_id = tim_id;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
