/*
 * Mutable record of one guide with id, title and description strings.
 */
package com.garvivel.cyzk.model.home;

/**
 * 业务指引, description 为 HTML 正文
 */
public class GuidesBean {
    private String _id;
    private String title;
    private String description;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Stores the text unchanged; any HTML in it is rendered or escaped by the caller, not here.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
