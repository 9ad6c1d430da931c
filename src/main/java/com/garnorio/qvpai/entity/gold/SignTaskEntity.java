/*
 * One sign-in task: whether it needs adopting, the experience it gives, its name, class, id, type
 * and an experience limit. The nested record holds the user's progress on it. All values are held
 * as is, with plain getters and setters.
 */
package com.garnorio.qvpai.entity.gold;

public class SignTaskEntity {
    /**
     * needAdopt : 0
     * experience : 10
     * status : 0   (是否已完成 0否 1是)
     * taskName : 计到
     * taskClassify : signInvite
     * taskId : 1
     * taskRecord : {"handleStatus":0,"status":0,"totalExperience":0}
     * type : 0
     * experienceLimit : 1
     */
    private int needAdopt;
    private long experience;
    private String taskName;
    private String taskClassify;
    /**
     * taskId is a String although the sample shows a number, so compare ids as strings.
     */
    private String taskId;
    private int type;
    private long experienceLimit;
    /**
     * Null until setTaskRecord is called, so check it before reading the status or experience
     * inside it.
     */
    private SignTaskRecordEntity taskRecord;

    public void setNeedAdopt(int needAdopt) {
        this.needAdopt = needAdopt;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }


    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskClassify(String taskClassify) {
        this.taskClassify = taskClassify;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskRecord(SignTaskRecordEntity taskRecord) {
        this.taskRecord = taskRecord;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExperienceLimit(long experienceLimit) {
        this.experienceLimit = experienceLimit;
    }

    public int getNeedAdopt() {
        return needAdopt;
    }

    public long getExperience() {
        return experience;
    }


    public String getTaskName() {
        return taskName;
    }

    public String getTaskClassify() {
        return taskClassify;
    }

    public String getTaskId() {
        return taskId;
    }

    public SignTaskRecordEntity getTaskRecord() {
        return taskRecord;
    }

    public int getType() {
        return type;
    }

    public long getExperienceLimit() {
        return experienceLimit;
    }

    /**
     * Static nested record of the user's progress on one task. Every int defaults to 0, which for
     * status means not claimed under the comment below.
     */
    public static class SignTaskRecordEntity {
        /**
         * handleStatus : 0
         * status : 0 （是否已领取 0否 1是）
         * totalExperience : 0
         */

        private int status;
        private int handleStatus;
        /**
         * totalExperience is an int while the task's experience is a long, so arithmetic that
         * mixes them is widened to long.
         */
        private int totalExperience;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public void setTotalExperience(int totalExperience) {
            this.totalExperience = totalExperience;
        }

        public int getStatus() {
            return status;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public int getTotalExperience() {
            return totalExperience;
        }
    }
}
