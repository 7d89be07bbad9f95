/*
 * Spaces grid cells by a column index taken from the adapter position; spanCount must be positive,
 * since zero makes the modulo throw ArithmeticException.
 */
package com.garvivel.cyzk.activity.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 表格间距: spanCount 列的格子之间留 spacing 像素, 四周不留
 */
public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public SpaceItemGridDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 3 columns and 30px the left/right pairs are 0/20, 10/10 and 20/0: each cell loses
        // 20, neighbors sit 30 apart, and the outer edges get no space.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
