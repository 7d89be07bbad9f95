/*
 * Holds one entry found by the question search, with wzbt, wznr, wzfl, bzbh and gjc strings and an
 * int doctype.
 */
package com.garvivel.cyzk.model.exchange;

/**
 * 问小查找到的资料: doctype 1 法规, 2 标准, 3 其他; wzfl 分类
 */
public class HuidasInfo {

    private String _id;
    private String wzbt;
    private String wznr;
    private String wzfl;
    /**
     * An int, so an absent value reads as 0, outside the three documented types.
     */
    private int doctype;
    private String bzbh;
    private String gjc;

    public String get_id() {
        return _id;
    }

    public String getWzbt() {
        return wzbt;
    }

    public String getWznr() {
        return wznr;
    }

    public String getWzfl() {
        return wzfl;
    }

    public int getDoctype() {
        return doctype;
    }

    public String getBzbh() {
        return bzbh;
    }

    public String getGjc() {
        return gjc;
    }
}
