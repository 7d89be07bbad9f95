/*
 * Holds one vehicle structure group: a label and a list of ItemsBean, each with its own label,
 * index and icon strings. All fields have setters, so groups can be built or edited in app code as
 * well.
 */
package com.garvivel.cyzk.model;

import java.util.List;

/**
 * 车辆结构分组: 标题和该组的结构
 */
public class StructureGridItemTwo {
    private String label;
    private List<ItemsBean> items;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String label;
        /**
         * Stored as a String, so ordering by it compares text, where "10" sorts before "2".
         */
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
}
