/*
 * Filled field by field through setters and read back through getters. Every String and list field
 * starts null and dataType starts 0 until set, so a caller must set each one it needs.
 */
package com.garnorio.qvpai.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * A report to send about a user or a post, with its reason and pictures.
 */
public class ReportEntity implements Serializable {

    private String toUid;
    private String dataId;
    /**
     * An int, while dataId is a String; the codes dataType takes are not defined here.
     */
    private int dataType;
    private String reasonType;
    private String reasonDescription;
    /**
     * setImageList stores the reference it is given, so later changes the caller makes to that
     * list show here.
     */
    private List<String> imageList;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
