/*
 * One step of the check flow as parsed from the server. CheckFlowImageFragment loads icon into an
 * image with Glide and shows label with its step number; step itself is not read there.
 */
package com.garvivel.cyzk.Entity;

/**
 * 查验流程图的一步: 图片与说明
 */
public class CheckFlowImageInfo {
    private String label;
    private String step;
    private String icon;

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
}
