/*
 * Read-only holder: both fields have getters but no setters.
 */
package com.garvivel.cyzk.model;

/**
 * 法规标准的一个分类: 名称和序号
 */
public class CheckLawInfo {

    private String label;
    private String index;

    public String getLabel() {
        return label;
    }

    public String getIndex() {
        return index;
    }
}
