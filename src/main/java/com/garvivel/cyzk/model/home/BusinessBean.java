/*
 * Mutable record of one business type: string identifiers and texts, an order number, two
 * booleans, three int fields and the locally used isChoice. All setters store values as given,
 * with no range or null checks.
 */
package com.garvivel.cyzk.model.home;

/**
 * 办事类型; isChoice 只在本地编辑常用时使用 (1 常用, 2 非常用)
 */
public class BusinessBean {
    private String _id;
    private String label;
    private String index;
    private String icon;
    private String description;
    private String parentIndex;
    private int orderNumber;
    private boolean isLeaf;
    private boolean isUsual;
    private int unified;
    private int usePropernty;
    /**
     * Defaults to 0, which is neither 1 nor 2, so a newly created or parsed entry counts as
     * unmarked until local code sets it.
     */
    private int isChoice;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(String parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isIsLeaf() {
        return isLeaf;
    }

    /**
     * Accessors follow the field names as they stand, giving isIsLeaf and setIsLeaf; tools that
     * derive property names from accessors see a property named isLeaf, and the same holds for
     * isIsUsual.
     */
    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    public boolean isIsUsual() {
        return isUsual;
    }

    public void setIsUsual(boolean isUsual) {
        this.isUsual = isUsual;
    }

    public int getUnified() {
        return unified;
    }

    public void setUnified(int unified) {
        this.unified = unified;
    }

    public int getUsePropernty() {
        return usePropernty;
    }

    public void setUsePropernty(int usePropernty) {
        this.usePropernty = usePropernty;
    }

    public int getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(int isChoice) {
        this.isChoice = isChoice;
    }
}
