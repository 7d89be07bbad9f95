/*
 * A ViewPager whose swipe paging can be turned on or off at run time by one flag that is checked
 * on every touch event.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关掉手指滑动的 ViewPager: setScanScroll(false) 后只能由代码换页
 */
public class ViewPagerNoScollView extends ViewPager {

    private boolean isCanScroll = true;

    public ViewPagerNoScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, super is never called, so the pager neither intercepts nor consumes
        // touches and the child pages still get them; setCurrentItem still changes pages.
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }
}
