/*
 * A ViewPager that never takes touch input, so pages change only when code calls setCurrentItem.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指滑动换页的 ViewPager, 页面只由代码 (标签, 单选按钮) 切换
 */
public class NoSlidingViewPaper extends ViewPager {

    public NoSlidingViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and in onInterceptTouchEvent leaves touches to the child pages,
        // which can still handle their own taps.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
