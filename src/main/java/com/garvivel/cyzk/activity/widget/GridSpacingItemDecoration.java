/*
 * Adds equal gaps around and between the cells of a grid list. The column count comes from the
 * layout manager, or is one column for any other manager.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 表格间距: 格子之间和四周都留 10dp, 列数取自 GridLayoutManager
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingItemDecoration(Context context) {
        // 10dp rounded to the nearest pixel, for example 30 at density 3.
        spacing = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gets spacing*(span+1)/span in total, so cell widths stay equal; with 3 columns
        // and 30px the left/right pairs are 30/10, 20/20 and 10/30, giving 30px between neighbors.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
