package com.garnorio.qvpai.entity.login;

/**
 * Stored row of one third-party binding (wechat, qq or weibo) that a PlatformsBean points at by
 * id. Id stays null until the row is inserted.
 */
public class PlatformsThirdBean {

    private Long Id;
    private String nickname;
    private int type;
    private String pid;

    public PlatformsThirdBean(Long Id, String nickname, int type, String pid) {
        this.Id = Id;
        this.nickname = nickname;
        this.type = type;
        this.pid = pid;
    }

    public PlatformsThirdBean() {
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
