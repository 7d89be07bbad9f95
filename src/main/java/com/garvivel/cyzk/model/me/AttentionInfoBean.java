package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.model.UserInfo;

/**
 * 关注、粉丝列表中的一个用户 (AttentionInfo.lists 的元素); label 为拼音首字母, show、testBlue 只在本地使用
 */
public class AttentionInfoBean {
    private String _id;
    private String name;
    private String organization;
    private String grade;
    private String expertise;
    private boolean expert;
    private boolean isgz;//是否已关注
    private boolean eachOther;//互相关注
    private boolean me;//是否是自己
    private UserInfo.PortraitBean portrait;
    private String label;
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

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public boolean isExpert() {
        return expert;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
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

    public boolean isMe() {
        return me;
    }

    public UserInfo.PortraitBean getPortrait() {
        return portrait;
    }

    public void setPortrait(UserInfo.PortraitBean portrait) {
        this.portrait = portrait;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
}
