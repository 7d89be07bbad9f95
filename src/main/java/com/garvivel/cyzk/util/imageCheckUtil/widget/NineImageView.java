/*
 * Arranges its children as equal squares, three per row with a density-scaled gap, and makes its
 * height fit the rows. onMeasure and onLayout both get the cell side from cellSize over the same
 * width, so measured sizes and placed bounds agree.
 */
package com.garvivel.cyzk.util.imageCheckUtil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格: 子控件 (图片) 排成每行 3 个的正方形格子, 格子间隔 4dp, 高度随行数变化
 */
public class NineImageView extends ViewGroup {

    private static final int COLUMNS = 3;
    private int gap;

    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp rounded to whole pixels: at density 3, 4*3+0.5 = 12.5 truncates to 12.
        gap = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int cellSize(int width) {
        // With width 1080, no padding and gap 12: (1080-24)/3 = 352; integer division leaves any
        // remainder pixels unused at the right edge.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Ceiling division: 4 children give (4+2)/3 = 2 rows and height 2*352+12 = 716; no
        // children give height 0 plus padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 goes to column 1, row 1, so with the numbers above left = top = 352+12 =
            // 364.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
