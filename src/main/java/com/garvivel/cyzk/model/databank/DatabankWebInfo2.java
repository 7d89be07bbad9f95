/*
 * Holds twelve string values for one record behind plain getters and setters, with no checks. It
 * has the same field count as DatabankWebInfo1 and shares eight names with it, but has bzbh, gkdw,
 * ttbz and bzzt where that class has fbbm, fwzh, ssx and lb.
 */
package com.garvivel.cyzk.model.databank;

public class DatabankWebInfo2 {
    private String wzmc;
    private String wzbt;
    private String wzfl;
    /**
     * bzbh also appears in DatabankListInfoType1, where it is likewise a plain String.
     */
    private String bzbh;
    private String gkdw;
    private String ttbz;
    private String bzzt;
    /**
     * fbrq and ssrq are stored as String, so any parsing or ordering of them has to happen in the
     * caller.
     */
    private String fbrq;
    private String ssrq;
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

    public String getBzbh() {
        return bzbh;
    }

    public void setBzbh(String bzbh) {
        this.bzbh = bzbh;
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

    public String getTtbz() {
        return ttbz;
    }

    public void setTtbz(String ttbz) {
        this.ttbz = ttbz;
    }

    public String getBzzt() {
        return bzzt;
    }

    public void setBzzt(String bzzt) {
        this.bzzt = bzzt;
    }

    public String getGkdw() {
        return gkdw;
    }

    public void setGkdw(String gkdw) {
        this.gkdw = gkdw;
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
