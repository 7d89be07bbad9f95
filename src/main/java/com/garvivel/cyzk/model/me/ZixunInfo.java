/*
 * Carries one record with a string id, several text fields, a creation time kept as a string, two
 * counters and a list of YaoqingsBean. It implements Serializable, so instances can pass through
 * Java serialization. The fields are independent, and no method checks or converts them.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.model.exchange.YaoqingsBean;

import java.io.Serializable;
import java.util.List;

public class ZixunInfo implements Serializable {

    private String _id;
    private String wenti;
    private String createTime;
    /**
     * comments and likes are primitive int, so an unset count reads as 0 rather than null, unlike
     * the String fields.
     */
    private int comments;
    private int likes;
    private String miaoshu;
    private String fmtpstr;
    private String fmtp;

    /**
     * For Java serialization to succeed, the list object and every YaoqingsBean in it must be
     * serializable when written; a null list is written as null.
     */
    private List<YaoqingsBean> yaoqings;

    public List<YaoqingsBean> getYaoqings() {
        return yaoqings;
    }

    public void setYaoqings(List<YaoqingsBean> yaoqings) {
        this.yaoqings = yaoqings;
    }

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

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

}
