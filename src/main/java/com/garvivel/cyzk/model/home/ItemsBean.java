/*
 * Mutable record of one item with label, index and icon strings and the local isChoice flag;
 * unlike BusinessBean it has no id, description or order fields.
 */
package com.garvivel.cyzk.model.home;

/**
 * 查验+推广项目; isChoice 只在本地编辑常用时使用
 */
public class ItemsBean {
    private String label;
    private String index;
    private String icon;
    /**
     * Starts at 0 for new or parsed objects until the local editing code sets it.
     */
    private int isChoice;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(int isChoice) {
        this.isChoice = isChoice;
    }
}
