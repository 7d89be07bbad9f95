/*
 * Same shape as StandardsBeans, a label and a list of StandardsBeanTwo, but the list is named
 * structures, so code handling both must use the matching getter.
 */
package com.garvivel.cyzk.model.home;

import java.util.List;

/**
 * 车辆结构分组
 */
public class StructuresInfo {
    private String label;
    private List<StandardsBeanTwo> structures;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<StandardsBeanTwo> getStructures() {
        return structures;
    }

    public void setStructures(List<StandardsBeanTwo> structures) {
        this.structures = structures;
    }
}
