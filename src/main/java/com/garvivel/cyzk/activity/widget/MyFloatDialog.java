/*
 * A dialog that takes a ready-made view as its content and sizes its window in dp, centered on the
 * screen.
 */
package com.garvivel.cyzk.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 悬浮球弹出的圆形导航框: 以 layout 为内容, 宽高单位为 dp, 居中显示
 */
public class MyFloatDialog extends Dialog {

    public MyFloatDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = context.getResources().getDisplayMetrics().density;
        // dp values become pixels by truncation, for example 200dp at density 2.75 gives 550; the
        // changed params take effect only through setAttributes below.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
