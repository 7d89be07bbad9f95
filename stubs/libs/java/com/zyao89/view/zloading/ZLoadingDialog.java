/*
 * Replacement for the ZLoading library, which no registry serves: a modal loading dialog with a
 * spinner and a hint text, built with the setters the app calls.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Context context;
    private Dialog dialog;
    private String hintText = "";
    private float hintTextSize = 14;
    private int hintTextColor = 0xFF999999;
    private int backgroundColor = 0xCC111111;
    private boolean cancelOutside = true;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The type is ignored and the dialog always shows a plain ProgressBar, whereas ZLoading draws
     * the chosen animation.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    /**
     * The color is ignored here, whereas ZLoading paints its animation in this color.
     */
    public ZLoadingDialog setLoadingColor(int color) {
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float size) {
        hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hintTextColor = color;
        return this;
    }

    /**
     * The value is ignored here, whereas ZLoading scales its animation's speed by it.
     */
    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    public Dialog create() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(backgroundColor);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextSize(hintTextSize);
            hint.setTextColor(hintTextColor);
            box.addView(hint);
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return dialog;
    }

    public Dialog show() {
        Dialog d = create();
        d.show();
        return d;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
