/*
 * Holds twelve string values for one record, each read and written through a plain getter and
 * setter with no checks or conversion. Eight of its field names also appear in DatabankWebInfo2
 * and four in DatabankWebInfo3, but the classes share no supertype, so code handling more than one
 * of them must treat each type on its own.
 */
package com.garvivel.cyzk.model.databank;

public class DatabankWebInfo1 {
    /**
     * Every field is null until its setter runs.
     */
    private String wzmc;
    private String wzbt;
    private String wzfl;
    private String fbbm;
    private String fwzh;
    /**
     * fbrq and ssrq are stored as String, so any parsing or ordering of them has to happen in the
     * caller.
     */
    private String fbrq;
    private String ssrq;
    private String ssx;
    private String lb;
    private String gjc;
    private String wznr;
    private String wj;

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

    public String getWzfl() {
        return wzfl;
    }

    public void setWzfl(String wzfl) {
        this.wzfl = wzfl;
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

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getSsrq() {
        return ssrq;
    }

    public void setSsrq(String ssrq) {
        this.ssrq = ssrq;
    }

    public String getSsx() {
        return ssx;
    }

    public void setSsx(String ssx) {
        this.ssx = ssx;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getGjc() {
        return gjc;
    }

    public void setGjc(String gjc) {
        this.gjc = gjc;
    }

    public String getWznr() {
        return wznr;
    }

    public void setWznr(String wznr) {
        this.wznr = wznr;
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj;
    }
}
