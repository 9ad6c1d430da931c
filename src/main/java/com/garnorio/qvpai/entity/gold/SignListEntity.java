/*
 * Gathers what a sign-in screen needs: an overall signed flag, the list of daily entries, the list
 * of tasks and the member's grade progress. The nested grade class holds experience, gender and
 * the experience for the next grade. Every value is held as is, with a plain getter and setter and
 * no derived logic.
 */
package com.garnorio.qvpai.entity.gold;

import java.util.List;

public class SignListEntity {

    /**
     * Defaults to 0 when never set, the same value SignAssignEntity documents as signable.
     */
    private int isAssign;
    /**
     * Both lists, and memberGrade, stay null until their setters are called, so callers must check
     * before iterating.
     */
    private List<SignAssignEntity> assignList;
    private List<SignTaskEntity> taskList;
    private SignMemberGradeEntity memberGrade;

    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }

    public void setAssignList(List<SignAssignEntity> assignList) {
        this.assignList = assignList;
    }

    public void setTaskList(List<SignTaskEntity> taskList) {
        this.taskList = taskList;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public List<SignAssignEntity> getAssignList() {
        return assignList;
    }

    public List<SignTaskEntity> getTaskList() {
        return taskList;
    }

    public SignMemberGradeEntity getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(SignMemberGradeEntity memberGrade) {
        this.memberGrade = memberGrade;
    }

    /**
     * Static, so it can be created without an enclosing SignListEntity instance.
     */
    public static class SignMemberGradeEntity {
        /**
         * experience : 20
         * gender : 0
         * grade : 0
         * nextGradeExperience : 1000
         */

        private long experience;
        private int gender;
        private long nextGradeExperience;

        public void setExperience(long experience) {
            this.experience = experience;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNextGradeExperience(long nextGradeExperience) {
            this.nextGradeExperience = nextGradeExperience;
        }

        public long getExperience() {
            return experience;
        }

        public int getGender() {
            return gender;
        }

        public long getNextGradeExperience() {
            return nextGradeExperience;
        }
    }
}
