/*
 * Replacement for FlycoTabLayout's MsgView (the library is served by no registry), written from its
 * callers: the red badge of a tab, a dot or a number on a rounded background.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the drawable clamps the radius to half the shorter side: a dot, or a pill around a number
        background.setCornerRadius(1000f);
        background.setColor(Color.parseColor("#FD481F"));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    /** Width in px of a white ring around the badge. */
    public void setStrokeWidth(int width) {
        background.setStroke(width, Color.WHITE);
        invalidate();
    }
}
