/*
 * Holds one usage type option: an _id, an index, a display label and an icon, all strings with
 * setters.
 */
package com.garvivel.cyzk.model;

/**
 * 使用性质
 */
public class UserNatureInfo {
    private String _id;
    /**
     * A String, so any numeric meaning needs parsing by the caller.
     */
    private String index;
    private String label;
    private String icon;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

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
