/*
 * Replacement for WaveSideBar (served by no registry), written from its callers: a vertical column
 * of index letters along the view's right edge. Touching or sliding over a letter reports it to the
 * OnSelectIndexItemListener (once per change); while touched, the letter is highlighted and shown
 * in a bubble to its left. Touches outside the column pass through to the views below.
 */
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The column's side, colours and sizes are fixed in code, and attrs is only passed on to View,
 * whereas the library reads these from XML attributes. The library's letters also bulge out in a
 * wave around the touch point. Here they stay in one straight column, and only the touched letter
 * changes colour and gets a bubble.
 */
public class WaveSideBar extends View {
    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float barWidth;
    private int selected = -1;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(12));
        bubblePaint.setColor(Color.parseColor("#1E88E5"));
        itemHeight = dp(20);
        barWidth = dp(24);
    }

    /** The letters shown, top to bottom; empty entries are left out, so "" clears the column. */
    public void setIndexItems(String... indexItems) {
        items.clear();
        for (String item : indexItems) {
            if (item != null && item.length() > 0) {
                items.add(item);
            }
        }
        selected = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float columnTop() {
        return (getHeight() - itemHeight * items.size()) / 2;
    }

    private float columnLeft() {
        return getWidth() - Math.min(barWidth, getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = (columnLeft() + getWidth()) / 2;
        float top = columnTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            textPaint.setColor(i == selected ? bubblePaint.getColor() : Color.GRAY);
            textPaint.setFakeBoldText(i == selected);
            canvas.drawText(items.get(i), centerX, top + i * itemHeight + baseline, textPaint);
        }
        if (selected >= 0) {
            // the bubble with the touched letter, left of the column
            float radius = dp(24);
            float cx = columnLeft() - radius - dp(8);
            float cy = top + selected * itemHeight + itemHeight / 2;
            canvas.drawCircle(cx, cy, radius, bubblePaint);
            textPaint.setColor(Color.WHITE);
            float size = textPaint.getTextSize();
            textPaint.setTextSize(dp(20));
            Paint.FontMetrics big = textPaint.getFontMetrics();
            canvas.drawText(items.get(selected), cx, cy - (big.ascent + big.descent) / 2, textPaint);
            textPaint.setTextSize(size);
            textPaint.setFakeBoldText(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < columnLeft()) {
                    return false;
                }
                select(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                select(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(float y) {
        int index = (int) Math.floor((y - columnTop()) / itemHeight);
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (index != selected) {
            selected = index;
            invalidate();
            if (listener != null) {
                listener.onSelectIndexItem(items.get(index));
            }
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
