/*
 * One step of the check flow: id, label, step and icon strings, plus child tabs as WebTypeInfoOne,
 * each of which may hold a second level of tabs.
 */
package com.garvivel.cyzk.model.home;

import java.util.List;

/**
 * 查验流程的一步
 */
public class CheckFragListInfo {
    private String _id;
    private String label;
    /**
     * The step is kept as text, so sorting steps by this string puts 10 before 2; numeric order
     * needs parsing first.
     */
    private String step;
    private String icon;
    private List<WebTypeInfoOne> childs;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<WebTypeInfoOne> getChilds() {
        return childs;
    }

    public void setChilds(List<WebTypeInfoOne> childs) {
        this.childs = childs;
    }
}
