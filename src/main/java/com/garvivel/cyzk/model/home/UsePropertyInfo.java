/*
 * Third group of the same shape, a label plus a StandardsBeanTwo list, here stored under
 * properties and reached only through getProperties and setProperties.
 */
package com.garvivel.cyzk.model.home;

import java.util.List;

/**
 * 使用性质分组
 */
public class UsePropertyInfo {
    private String label;
    private List<StandardsBeanTwo> properties;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<StandardsBeanTwo> getProperties() {
        return properties;
    }

    public void setProperties(List<StandardsBeanTwo> properties) {
        this.properties = properties;
    }
}
