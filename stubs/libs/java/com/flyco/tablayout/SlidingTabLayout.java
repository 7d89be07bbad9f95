/*
 * Replacement for FlycoTabLayout's SlidingTabLayout (the library is served by no registry), written
 * from its callers: a scrollable strip of title tabs over a ViewPager. The titles come from the
 * pager adapter's getPageTitle; a tap moves the pager, a page change moves the selection and the
 * line under the current tab, and scrolls that tab into view.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int currentTab;
    private boolean tabSpaceEqual;
    // in px; 0 lets each tab wrap its title
    private float tabWidth;
    private OnTabSelectListener listener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setClipChildren(false);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager vp) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's count and page titles. */
    public void notifyDataSetChanged() {
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = TabViews.dp(getContext(), 16);
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = TabViews.newTab(getContext(), adapter.getPageTitle(i), 14, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp;
            if (tabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            } else if (tabWidth > 0) {
                lp = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tab.setPadding(padding, 0, padding, 0);
            }
            strip.addView(tab, lp);
        }
        setFillViewport(tabSpaceEqual);
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return TabViews.title(strip.getChildAt(tab));
    }

    /** true: the tabs share the strip's width equally. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    /** Width of every tab in dp; 0 lets each tab wrap its title. */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabWidth,
                getResources().getDisplayMetrics());
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    /** The fixed tab width in px, 0 when tabs wrap their titles. */
    public float getTabWidth() {
        return tabWidth;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showMsg(int position, int num) {
        TabViews.showMsg(getMsgView(position), num);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(View.GONE);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabViews.setMsgMargin(getMsgView(position), leftPadding, bottomPadding);
    }

    /** A position past the last tab means the last tab. */
    public MsgView getMsgView(int position) {
        return TabViews.msg(strip.getChildAt(Math.min(position, strip.getChildCount() - 1)));
    }

    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TabViews.title(strip.getChildAt(i)).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        final View tab = strip.getChildAt(currentTab);
        if (tab != null) {
            // once laid out, centre the current tab in the visible part of the strip
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(currentTab);
        if (tab != null) {
            // a 2dp line under the current tab
            float left = strip.getLeft() + tab.getLeft();
            float bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, bottom - TabViews.dp(getContext(), 2), left + tab.getWidth(), bottom, indicatorPaint);
        }
    }
}
