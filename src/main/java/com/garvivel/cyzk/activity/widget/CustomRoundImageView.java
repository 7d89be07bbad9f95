/*
 * Clips the image to the largest circle centred in the view, so only that round part is drawn.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片 (头像): 只画出控件内切圆里的部分
 */
public class CustomRoundImageView extends AppCompatImageView {

    private Path path = new Path();

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radius is half the shorter side: a 200×100 view gets a circle at (100, 50) with
        // radius 50.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving before the clip and restoring afterwards keeps the circle from limiting later
        // drawing on the same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
