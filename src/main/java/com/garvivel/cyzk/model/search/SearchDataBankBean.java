/*
 * Flat record for one item in the SearchDataBankInfo list: a string id, many short string fields
 * kept under their abbreviated names, two int codes and a CreatePersonBean. Every field has a
 * matching getter and setter that store and return it with no checks, no conversion and no links
 * between fields. SearchDataBankEntity carries the enclosing SearchDataBankInfo as its detail.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

public class SearchDataBankBean {

    /**
     * _id is a plain String with no format check; it stays null until set_id is called.
     */
    private String _id;

    private String bzbh;
    private String bzzt;
    private String fbrq;
    private String gkdw;
    private String ssrq;
    private String ttbz;
    private String fbbm;
    private String fwzh;
    /**
     * zylx is a primitive int, so it reads as 0 when never set, and that default cannot be told
     * apart from an explicit 0.
     */
    private int zylx;
    private String lb;
    private String ssx;

    private String wj;
    private String wzfl;
    private String wzmc;
    private String wzbt;
    private String wznr;
    private String lydw;

    /**
     * createPerson refers to a CreatePersonBean from the activity.fragment package, the same type
     * SearchFindBean uses; the getter returns that same object, so changes made through it show
     * here.
     */
    private CreatePersonBean createPerson;

    /**
     * doctype, like zylx, is a primitive int that defaults to 0; no code here maps its values.
     */
    private int doctype;



    public int getZylx() {
        return zylx;
    }

    public void setZylx(int zylx) {
        this.zylx = zylx;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getGjc() {
        return gjc;
    }

    public void setGjc(String gjc) {
        this.gjc = gjc;
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj;
    }

    public String getWzmc() {
        return wzmc;
    }

    public void setWzmc(String wzmc) {
        this.wzmc = wzmc;
    }

    public String getWzbt() {
        return wzbt;
    }

    public void setWzbt(String wzbt) {
        this.wzbt = wzbt;
    }

    public String getWznr() {
        return wznr;
    }

    public void setWznr(String wznr) {
        this.wznr = wznr;
    }

    public String getLydw() {
        return lydw;
    }

    public void setLydw(String lydw) {
        this.lydw = lydw;
    }

    public String getWzfl() {
        return wzfl;
    }

    public void setWzfl(String wzfl) {
        this.wzfl = wzfl;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(CreatePersonBean createPerson) {
        this.createPerson = createPerson;
    }
    /**
     * gjc is declared after the methods that use it; field order within a Java class does not
     * matter, so getGjc and setGjc above still compile and work.
     */
    private String gjc;

    public int getDoctype() {
        return doctype;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

    public String getBzbh() {
        return bzbh;
    }

    public void setBzbh(String bzbh) {
        this.bzbh = bzbh;
    }

    public String getBzzt() {
        return bzzt;
    }

    public void setBzzt(String bzzt) {
        this.bzzt = bzzt;
    }

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getGkdw() {
        return gkdw;
    }

    public void setGkdw(String gkdw) {
        this.gkdw = gkdw;
    }

    public String getSsrq() {
        return ssrq;
    }

    public void setSsrq(String ssrq) {
        this.ssrq = ssrq;
    }

    public String getTtbz() {
        return ttbz;
    }

    public void setTtbz(String ttbz) {
        this.ttbz = ttbz;
    }

    public String getFbbm() {
        return fbbm;
    }

    public void setFbbm(String fbbm) {
        this.fbbm = fbbm;
    }

    public String getFwzh() {
        return fwzh;
    }

    public void setFwzh(String fwzh) {
        this.fwzh = fwzh;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getSsx() {
        return ssx;
    }

    public void setSsx(String ssx) {
        this.ssx = ssx;
    }
}
