/*
 * Lets a draggable item react when it is picked up and when it is released.
 */
package com.garvivel.cyzk.activity.widget.drag;

public interface DragHolderCallBack {
    /**
     * 拖动元素取消选中时执行
     */
    void onClear();

    /**
     * 拖动元素被选中时执行
     */
    void onSelect();
}
