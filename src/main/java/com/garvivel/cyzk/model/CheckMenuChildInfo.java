/*
 * Mutable holder for a child menu entry: a display label and an icon, both plain strings with a
 * getter and a setter each.
 */
package com.garvivel.cyzk.model;

/**
 * 查验菜单子项
 */
public class CheckMenuChildInfo {
    private String label;
    private String icon;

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
}
