/*
 * Mutable record of one article in the find feed: an id, several text fields, a cover of type
 * FmtpBean from this package and the publishing person. Every field has a plain getter and setter
 * with no checks, so any of them can be null.
 */
package com.garvivel.cyzk.model.find;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

/**
 * 发现文章
 */
public class HotItemBean {

    private String _id;
    private String wzbt;
    private String wzfl;
    private String fbrq;
    private String author;
    private String danwei;
    private String wznr;
    /**
     * This is model.find.FmtpBean, with original, small and images, not the nested
     * BannerInfo.FmtpBean that holds only original.
     */
    private FmtpBean fmtp;
    /**
     * Uses the shared CreatePersonBean from the fragment package, whereas BannerInfo and ZanInfo
     * declare their own nested person types.
     */
    private CreatePersonBean createPerson;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWzbt() {
        return wzbt;
    }

    public void setWzbt(String wzbt) {
        this.wzbt = wzbt;
    }

    public String getWzfl() {
        return wzfl;
    }

    public void setWzfl(String wzfl) {
        this.wzfl = wzfl;
    }

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getWznr() {
        return wznr;
    }

    public void setWznr(String wznr) {
        this.wznr = wznr;
    }

    public FmtpBean getFmtp() {
        return fmtp;
    }

    public void setFmtp(FmtpBean fmtp) {
        this.fmtp = fmtp;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(CreatePersonBean createPerson) {
        this.createPerson = createPerson;
    }
}
