/*
 * Holds five string values, wzmc, lydw, gjc, wj and wznr, behind plain getters and setters. Four
 * names match DatabankWebInfo1 and lydw matches DatabankListInfoType1, yet these are unrelated
 * classes.
 */
package com.garvivel.cyzk.model.databank;

public class DatabankWebInfo3 {
    private String wzmc;
    private String lydw;
    private String gjc;
    private String wj;
    private String wznr;

    public String getWzmc() {
        return wzmc;
    }

    public void setWzmc(String wzmc) {
        this.wzmc = wzmc;
    }

    public String getLydw() {
        return lydw;
    }

    public void setLydw(String lydw) {
        this.lydw = lydw;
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
