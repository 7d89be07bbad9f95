/*
 * Draws a circular progress indicator: a full background ring, a second arc that starts at twelve
 * o'clock and sweeps clockwise in proportion to the progress, and the percentage written in the
 * centre. setProgress clamps the value and asks for a redraw. onDraw works out the ring's square
 * from the current size each time, so the bar adapts to any width and height.
 */
package com.garvivel.cyzk.activity.widget.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.garvivel.cyzk.R;

/**
 * 圆形进度条: 底环, 从顶部顺时针的进度弧, 中间写百分比
 */
public class CustomCircleProgressBar extends View {

    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    /**
     * Always kept between 0 and 100 by setProgress. It starts at 0, so a bar that is never set
     * draws only the ring and "0%".
     */
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 8dp in pixels. onDraw insets the ring by half of this width.
        circlePaint.setStrokeWidth(8 * density);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.linecolor));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.blue));
        textPaint.setColor(ContextCompat.getColor(context, R.color.blue));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 百分比 0-100
     */
    public void setProgress(int progress) {
        // Clamps the value, for example 150 to 100 and -5 to 0, before invalidate schedules the
        // redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the arc's path, so the rect is inset by half the stroke to keep
        // the ring inside the square. For example, a 200x100 view at density 2 has stroke 16 and
        // half 8, so size is 100 and rect runs from (58,8) to (142,92).
        float half = circlePaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        rect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(rect, 0, 360, false, circlePaint);
        // In Android, angle 0 points right and angles grow clockwise, so -90 starts at the top.
        // Progress 25 gives a sweep of 90 degrees.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of (ascent+descent) moves the baseline down
        // until the text is vertically centred.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
