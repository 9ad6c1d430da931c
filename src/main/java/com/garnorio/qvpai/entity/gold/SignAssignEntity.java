/*
 * One day's entry in a sign-in calendar, holding the signed state, day number, experience and
 * coins. Each value is an int with a plain getter and setter.
 */
package com.garnorio.qvpai.entity.gold;

public class SignAssignEntity {
    /**
     * isAssign : 0 （0 可签到，1 已签到）
     * coins : 10
     * experience : 20
     * day : 11
     */
    private int isAssign;
    private int day;
    private int experience;
    private int coins;

    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }


    public void setDay(int day) {
        this.day = day;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getIsAssign() {
        return isAssign;
    }


    public int getDay() {
        return day;
    }

    public int getExperience() {
        return experience;
    }

    public int getCoins() {
        return coins;
    }
}
