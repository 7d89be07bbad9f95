/*
 * Mutable record of one user as shown in the follow, fan, expert and invite lists: id, name,
 * grouping label, organization, expertise and grade strings, a nested portrait and six boolean
 * flags. Every field but isMe has a setter; isMe has only a getter, so it stays false unless
 * filled without one.
 */
package com.garvivel.cyzk.model.me;

/**
 * 用户 (关注、粉丝、专家、邀请名单): label 为分组字母
 */
public class AttentionInfoBean {

    private String _id;
    private String name;
    /**
     * The grouping letter is a String, so comparing labels for section headers needs equals, not
     * ==.
     */
    private String label;
    private String organization;
    private String expertise;
    private String grade;
    private PortraitBean portrait;
    private boolean isExpert;
    private boolean isgz;
    private boolean eachOther;
    private boolean isMe;
    private boolean show;
    private boolean testBlue;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public PortraitBean getPortrait() {
        return portrait;
    }

    public void setPortrait(PortraitBean portrait) {
        this.portrait = portrait;
    }

    /**
     * Unlike the isIsgz style used below, these accessors drop the field's is prefix, giving
     * isExpert and setExpert, so bean tooling sees a property named expert.
     */
    public boolean isExpert() {
        return isExpert;
    }

    public void setExpert(boolean isExpert) {
        this.isExpert = isExpert;
    }

    public boolean isIsgz() {
        return isgz;
    }

    public void setIsgz(boolean isgz) {
        this.isgz = isgz;
    }

    public boolean isEachOther() {
        return eachOther;
    }

    public void setEachOther(boolean eachOther) {
        this.eachOther = eachOther;
    }

    /**
     * Same pattern as isExpert, so accessor-based tooling sees a read-only property named me.
     */
    public boolean isMe() {
        return isMe;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isTestBlue() {
        return testBlue;
    }

    public void setTestBlue(boolean testBlue) {
        this.testBlue = testBlue;
    }

    /**
     * Nested portrait with only a read accessor for original, so code here can read the address
     * but not change it.
     */
    public static class PortraitBean {

        private String original;

        public String getOriginal() {
            return original;
        }
    }
}
