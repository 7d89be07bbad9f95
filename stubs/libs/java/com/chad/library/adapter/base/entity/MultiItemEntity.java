/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (the 2.x line is served by no
 * registry), written from its callers: an item that names its own row type, which
 * BaseMultiItemQuickAdapter maps to a layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
