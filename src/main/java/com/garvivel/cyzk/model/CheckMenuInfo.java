/*
 * Mutable holder for a menu entry. It has the same label and icon as the child item, plus an index
 * that is kept as a string.
 */
package com.garvivel.cyzk.model;

/**
 * 查验菜单项
 */
public class CheckMenuInfo {
    private String label;
    private String icon;
    private String index;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
