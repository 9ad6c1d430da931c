/*
 * Filled once through its constructor; there are no setters.
 */
package com.garnorio.qvpai.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * A sign-in advice to send: its id, text and pictures.
 */
public class SignAdviceEntity implements Serializable {

    private String adviceId;
    private String content;
    private List<String> paths;

    /**
     * Stores the paths list itself, not a copy, so later changes to the caller's list show through
     * getPaths.
     */
    public SignAdviceEntity(String adviceId, String content, List<String> paths) {
        this.adviceId = adviceId;
        this.content = content;
        this.paths = paths;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPaths() {
        return paths;
    }
}
