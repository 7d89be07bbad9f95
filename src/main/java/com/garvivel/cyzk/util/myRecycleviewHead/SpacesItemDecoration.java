/*
 * Supplies per-item offsets to RecyclerView through getItemOffsets, using the same space value for
 * every side it sets.
 */
package com.garvivel.cyzk.util.myRecycleviewHead;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目四周留出 space 像素的间距, 第一条的上方也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only adapter position 0 gets a top offset; every other item relies on the bottom offset
        // of the item above, so neighbours end up space apart, not twice that.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
