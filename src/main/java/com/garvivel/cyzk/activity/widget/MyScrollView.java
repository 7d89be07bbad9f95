/*
 * A plain ScrollView subclass with only the XML constructor, so it can be inflated from layouts
 * but not created with new MyScrollView(context).
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 搜索页下方 (历史记录等) 的滚动容器
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
