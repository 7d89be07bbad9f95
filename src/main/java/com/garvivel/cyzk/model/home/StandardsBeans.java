/*
 * A labelled group of StandardsBeanTwo cells; the list is stored by reference and is null until
 * set.
 */
package com.garvivel.cyzk.model.home;

import java.util.List;

/**
 * 执行标准分组
 */
public class StandardsBeans {
    private String label;
    private List<StandardsBeanTwo> standards;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<StandardsBeanTwo> getStandards() {
        return standards;
    }

    public void setStandards(List<StandardsBeanTwo> standards) {
        this.standards = standards;
    }
}
