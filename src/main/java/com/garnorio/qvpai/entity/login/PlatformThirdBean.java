/*
 * Describes one linked third-party account by its nickname, an integer type and a pid, all held in
 * mutable fields.
 */
package com.garnorio.qvpai.entity.login;

public class PlatformThirdBean {

    private String nickname;
    private int type;
    private String pid;

    /**
     * Leaves nickname and pid null and type 0 until the setters run.
     */
    public PlatformThirdBean() {
    }

    public PlatformThirdBean(String nickname, int type, String pid) {
        this.nickname = nickname;
        this.type = type;
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }


}
