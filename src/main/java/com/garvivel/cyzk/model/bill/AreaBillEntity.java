/*
 * Holds four string values, an _id plus gdmc, gdnr and hgmc, each behind a plain getter and setter
 * with no checks, so any field never set reads back as null.
 */
package com.garvivel.cyzk.model.bill;

public class AreaBillEntity {
    private String _id;
    private String gdmc;
    private String gdnr;
    private String hgmc;

    public String getGdmc() {
        return gdmc;
    }

    public void setGdmc(String gdmc) {
        this.gdmc = gdmc;
    }

    public String getGdnr() {
        return gdnr;
    }

    public void setGdnr(String gdnr) {
        this.gdnr = gdnr;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHgmc() {
        return hgmc;
    }

    public void setHgmc(String hgmc) {
        this.hgmc = hgmc;
    }
}
