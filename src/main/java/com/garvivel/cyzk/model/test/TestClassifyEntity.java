/*
 * Holds one category record: an id, text fields and the int count stsl. The class only has getters
 * and setters, so values are stored exactly as set, with no checks.
 */
package com.garvivel.cyzk.model.test;

public class TestClassifyEntity {

    /**
     * _id : 5854e860b50975125881f670
     * ztmc : 驾照
     * stsl : 500
     */

    private String _id;
    private String ztmc;
    private String tpdz;
    /**
     * An int, so the sample's 500 fits, but a non-integer source value cannot be held here.
     */
    private int stsl;
    /**
     * Kept as a string; nothing here parses it or compares times.
     */
    private String lastUpdateTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public int getStsl() {
        return stsl;
    }

    public void setStsl(int stsl) {
        this.stsl = stsl;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
