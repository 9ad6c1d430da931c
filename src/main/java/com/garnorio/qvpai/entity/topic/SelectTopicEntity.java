/*
 * Serves both for a topic read from the server and for a saved row of recent choices, so every
 * field has a getter and a setter and a store can fill it field by field. Its three constructors
 * fill all fields, only the tag id and name, or nothing.
 */
package com.garnorio.qvpai.entity.topic;

import java.io.Serializable;

/**
 * A topic as the server lists it, and a stored row of the topics recently chosen for publishing.
 * loginTime is the time the row was saved.
 */
public class SelectTopicEntity implements Serializable {

    /**
     * A boxed Long, so it can be null, and both shorter constructors leave it null.
     */
    private Long Id;
    private int tag_id;
    private String name;
    private int type;
    private String views;
    private String participate;
    private long loginTime;

    public SelectTopicEntity(Long Id, int tag_id, String name, int type, String views, String participate,
            long loginTime) {
        this.Id = Id;
        this.tag_id = tag_id;
        this.name = name;
        this.type = type;
        this.views = views;
        this.participate = participate;
        this.loginTime = loginTime;
    }

    /**
     * Leaves Id null, type 0, views and participate null and loginTime 0; for example, new
     * SelectTopicEntity(7, "x") carries only tag 7 and its name.
     */
    public SelectTopicEntity(int tag_id, String name) {
        this.tag_id = tag_id;
        this.name = name;
    }

    public SelectTopicEntity() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getParticipate() {
        return participate;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
