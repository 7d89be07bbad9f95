/*
 * Mutable holder for one standard entry, with a label, a longer description, an icon and an index.
 * All four are strings and each has a getter and a setter, so a caller can build or change an
 * entry field by field.
 */
package com.garvivel.cyzk.model;

/**
 * 执行标准
 */
public class CheckStandarInfo {
    private String label;
    private String description;
    private String icon;
    private String index;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
