/*
 * Holds three private String fields: uid, group_id and status.
 */
package com.garnorio.qvpai.entity.group;

public class ApplyGroupEntity {

    private String uid;
    private String group_id;
    private String status;

}
