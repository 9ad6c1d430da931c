/*
 * Collects the profile fields to send, all as Strings, even sex, role, birthday and the province
 * and city ids. Each field has its own setter and getter and starts null. A caller sets only what
 * it changes and reads null back for the rest.
 */
package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * The profile fields the user edits, as sent to the server.
 */
public class UseInfoResultEntity implements Serializable {

    private String avatar;
    private String nickname;
    /**
     * customId is separate from nickname and is set on its own.
     */
    private String customId;
    private String sex;
    private String role;
    private String birthday;
    /**
     * provinceId and cityId are Strings here, while CityEntity keeps its ids as ints, so values
     * taken from it must be turned into Strings first.
     */
    private String provinceId;
    private String cityId;
    private String sign;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCustomId() {
        return customId;
    }

    public String getSex() {
        return sex;
    }

    public String getRole() {
        return role;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getSign() {
        return sign;
    }
}
