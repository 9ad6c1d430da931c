package com.garnorio.qvpai.entity.home;

import java.io.Serializable;

/**
 * Answer of the match read mark.
 */
public class MatchReadEntity implements Serializable {
    private int isRead;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
