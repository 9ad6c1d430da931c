package com.garnorio.qvpai.entity.group;

import java.io.Serializable;

/**
 * A member of a group. The member grid also holds marker entries whose avatar is "add" or
 * "subtract".
 */
public class GroupMemberEntity implements Serializable {

    private String uid;
    private String username;
    private String avatar;
    private int sex;
    private int role;
    private int num_of_work;
    private int is_owner;

    public GroupMemberEntity(String avatar) {
        this.avatar = avatar;
    }

    public GroupMemberEntity() {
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

    public int getNum_of_work() {
        return num_of_work;
    }

    public int getIs_owner() {
        return is_owner;
    }
}
