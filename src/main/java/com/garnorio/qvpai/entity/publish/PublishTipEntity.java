/*
 * Holds one example text that cannot be changed: the constructor sets type, author, title and
 * content once, and after that they are only read through the getters, so a different tip needs a
 * new object.
 */
package com.garnorio.qvpai.entity.publish;

import java.io.Serializable;

/**
 * An example text for a yue-pai of one role.
 */
public class PublishTipEntity implements Serializable {

    private int type;
    private String author;
    private String title;
    private String content;

    public PublishTipEntity(int type, String author, String title, String content) {
        this.type = type;
        this.author = author;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
