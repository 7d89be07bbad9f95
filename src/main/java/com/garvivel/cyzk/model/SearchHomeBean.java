/*
 * Holds one home search hit; doctype selects how the hit is shown, and project, slabel and tlabel
 * carry three further strings.
 */
package com.garvivel.cyzk.model;

/**
 * 首页搜索结果: doctype 1 查验项目, 2 办事指南; description 是页面的 HTML
 */
public class SearchHomeBean {

    private String _id;
    private String title;
    private String description;
    /**
     * An int, so an absent value reads as 0, which matches neither documented type.
     */
    private int doctype;
    private String project;
    private String slabel;
    private String tlabel;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getDoctype() {
        return doctype;
    }

    public String getProject() {
        return project;
    }

    public String getSlabel() {
        return slabel;
    }

    public String getTlabel() {
        return tlabel;
    }
}
