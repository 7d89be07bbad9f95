/*
 * Serializable holder of a publisher's profile, with plain getters and setters and a nested
 * portrait that holds two image strings. Because both classes are Serializable, a whole instance
 * can be put into an Intent or a Bundle.
 */
package com.garvivel.cyzk.activity.fragment;

import java.io.Serializable;

/**
 * 发布人 (评论、回答、文章、咨询的作者)
 */
public class CreatePersonBean implements Serializable {

    private String _id;
    private String name;
    private String sex;
    private String organization;
    private String expertise;
    private String grade;
    /**
     * Kept as a String; nothing here parses it as a time.
     */
    private String lastUpdateTime;
    /**
     * The field is named isExpert, but its accessors are isExpert and setExpert, so tools that
     * derive property names from accessors see a property called expert.
     */
    private boolean isExpert;
    private PortraitBean portrait;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isExpert() {
        return isExpert;
    }

    public void setExpert(boolean isExpert) {
        this.isExpert = isExpert;
    }

    public PortraitBean getPortrait() {
        return portrait;
    }

    public void setPortrait(PortraitBean portrait) {
        this.portrait = portrait;
    }

    /**
     * Static, so it serializes without an enclosing instance. It must stay Serializable, since the
     * outer class serializes its portrait field with it.
     */
    public static class PortraitBean implements Serializable {

        /**
         * Two string references for the portrait, stored without any checks.
         */
        private String original;
        private String small;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }
}
