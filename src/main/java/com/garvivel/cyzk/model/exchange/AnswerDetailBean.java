/*
 * Holds one entry's detail: a CreatePersonBean, text fields, a comment count, a boolean flag and a
 * list of YaoqingsBean items, each exposed through a plain accessor that stores or returns the
 * value unchanged. NewAnswerDetailBean declares the same fields except that its list holds
 * NewYaoqingsBean.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

import java.util.List;

public class AnswerDetailBean {
    private CreatePersonBean createPerson;
    private String miaoshu;
    private String fmtp;
    private String fmtpstr;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int comments;
    private String _id;
    private String createTime;
    private String wenti;
    /**
     * The field is named isGuanzhu, but its accessors are isGuanzhu and setGuanzhu, so JavaBeans
     * introspection sees a property called guanzhu.
     */
    private boolean isGuanzhu;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up through
     * getYaoqings.
     */
    private List<YaoqingsBean> yaoqings;

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getFmtpstr() {
        return fmtpstr;
    }

    public void setFmtpstr(String fmtpstr) {
        this.fmtpstr = fmtpstr;
    }

    public String getFmtp() {
        return fmtp;
    }

    public void setFmtp(String fmtp) {
        this.fmtp = fmtp;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWenti() {
        return wenti;
    }

    public void setWenti(String wenti) {
        this.wenti = wenti;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(CreatePersonBean createPerson) {
        this.createPerson = createPerson;
    }

    public boolean isGuanzhu() {
        return isGuanzhu;
    }

    public void setGuanzhu(boolean guanzhu) {
        isGuanzhu = guanzhu;
    }

    public List<YaoqingsBean> getYaoqings() {
        return yaoqings;
    }

    public void setYaoqings(List<YaoqingsBean> yaoqings) {
        this.yaoqings = yaoqings;
    }

}
