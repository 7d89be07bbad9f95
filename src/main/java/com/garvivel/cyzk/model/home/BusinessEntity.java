/*
 * Groups the four lists of the home page payload: business types, items, one-tap entries and
 * guides. Each list is held by reference and is null until set.
 */
package com.garvivel.cyzk.model.home;

import java.util.List;

/**
 * 首页数据: 办事类型, 查验+推广, 一键确定车型, 业务指引
 */
public class BusinessEntity {
    private List<BusinessBean> business;
    private List<ItemsBean> items;
    private List<OneBean> one;
    private List<GuidesBean> guides;

    public List<BusinessBean> getBusiness() {
        return business;
    }

    /**
     * Keeps the caller's list itself, so later edits to it or its elements, such as changing
     * isChoice, are visible through getBusiness.
     */
    public void setBusiness(List<BusinessBean> business) {
        this.business = business;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<OneBean> getOne() {
        return one;
    }

    public void setOne(List<OneBean> one) {
        this.one = one;
    }

    public List<GuidesBean> getGuides() {
        return guides;
    }

    public void setGuides(List<GuidesBean> guides) {
        this.guides = guides;
    }
}
