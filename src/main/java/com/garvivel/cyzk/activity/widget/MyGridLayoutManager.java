/*
 * A GridLayoutManager whose vertical scrolling can be switched off by a flag that is read on each
 * scroll check.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关掉纵向滚动的 GridLayoutManager (放在外层滚动布局里的表格用)
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When the flag is false the RecyclerView does not scroll vertically itself, whatever the
        // content height.
        return isScrollEnabled && super.canScrollVertically();
    }
}
