/*
 * Serializable holder of complaint_id, negative and an image list, built in one step by its only
 * constructor and changeable through setters.
 */
package com.garnorio.qvpai.entity.home;

import java.io.Serializable;
import java.util.List;

public class ComplaintCommitEntity implements Serializable {

    /**
     * No no-argument constructor exists, so creating one needs all three values; each is stored as
     * given, null included, and images keeps the caller's list reference.
     */
    public ComplaintCommitEntity(String complaint_id, String negative, List<String> images) {
        this.complaint_id = complaint_id;
        this.negative = negative;
        this.images = images;
    }

    private String complaint_id;
    private String negative;
    private List<String> images;

    public String getComplaint_id() {
        return complaint_id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getNegative() {
        return negative;
    }

    public void setComplaint_id(String complaint_id) {
        this.complaint_id = complaint_id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }
}
