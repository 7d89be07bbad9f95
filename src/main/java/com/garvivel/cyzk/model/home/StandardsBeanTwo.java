/*
 * One selectable cell holding label, index and icon strings; the same type is the element of
 * StandardsBeans.standards, StructuresInfo.structures and UsePropertyInfo.properties.
 */
package com.garvivel.cyzk.model.home;

/**
 * 车型选择的一格: 执行标准、车辆结构或使用性质
 */
public class StandardsBeanTwo {
    private String label;
    private String index;
    private String icon;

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
}
