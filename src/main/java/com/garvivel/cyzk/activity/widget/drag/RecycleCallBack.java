package com.garvivel.cyzk.activity.widget.drag;

import android.view.View;

public interface RecycleCallBack {
    /**
     * 当拖动交换后执行
     * @param fromPosition
     * @param toPosition
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * 条目点击事件
     * @param position
     */
    void itemOnClick(int position,View view);
}
