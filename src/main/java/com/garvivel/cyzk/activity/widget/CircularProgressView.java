/*
 * Draws a ring gauge: a full background circle and, on top of it, an arc whose sweep is the
 * clamped percentage. Both strokes share one width, and the ring's bounds are fitted to the
 * shorter side of the view in onSizeChanged. With more than one color the progress paint gets a
 * sweep gradient centered on the view, built at size change or, if setProgColor cleared it after
 * layout, at the next draw.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.garvivel.cyzk.R;

/**
 * 环形进度: 灰色底环上从顶部顺时针画出进度 (0-100), 进度环的颜色由 setProgColor 给出 (多色时渐变)
 */
public class CircularProgressView extends View {

    private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int[] colors;
    private double progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 10dp in pixels, for example 30 at density 3, and the same width is used
        // for both rings.
        float width = 10 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(ContextCompat.getColor(context, R.color.linecolor));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(ContextCompat.getColor(context, R.color.blue));
    }

    /**
     * @param colorResIds 颜色资源 id
     */
    public void setProgColor(int[] colorResIds) {
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        progPaint.setShader(null);
        // One color sets the solid paint color and leaves the shader off; several colors get a
        // gradient later; an empty array leaves the previous solid color in place.
        if (colors.length == 1) progPaint.setColor(colors[0]);
        requestLayout();
        invalidate();
    }

    /**
     * @param progress 百分比 0-100
     */
    public void setProgress(double progress) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 is treated as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(w, h);
        // Example: a 200x100 view with a 20px stroke gives size 100 and rect (60,10)-(140,90), a
        // centered square inset by half the stroke so the stroke stays inside the view.
        rect.set((w - size) / 2 + half, (h - size) / 2 + half, (w + size) / 2 - half, (h + size) / 2 - half);
        if (colors != null && colors.length > 1) {
            progPaint.setShader(new SweepGradient(w / 2f, h / 2f, colors, null));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // setProgColor sets the shader to null, and onSizeChanged runs only when the size really
        // changes, so the gradient is rebuilt here on the next draw.
        if (colors != null && colors.length > 1 && progPaint.getShader() == null) {
            progPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null));
        }
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise; progress 25 gives
        // a 90 degree sweep ending at the right side.
        canvas.drawArc(rect, -90, (float) (360 * progress / 100), false, progPaint);
    }
}
