/*
 * Replacement for FlycoTabLayout's SegmentTabLayout (the library is served by no registry), written
 * from its callers: a segmented control of title tabs in a rounded frame; the current segment is
 * filled. The callers keep it and their ViewPager in step themselves.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

/**
 * A tap on another segment calls setCurrentTab, then onTabSelect, and updateTabs gives only the
 * current segment a filled background and a white title.
 */
public class SegmentTabLayout extends FrameLayout {
    private static final int COLOR = Color.parseColor("#1E88E5");

    private final LinearLayout strip;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Styling attributes in attrs are not read here, unlike the library, which takes its colours
     * and sizes from them.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setClipChildren(false);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(TabViews.dp(context, 4));
        frame.setStroke(TabViews.dp(context, 1), COLOR);
        strip.setBackground(frame);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty array gives no segments here, unlike the library, which throws
     * IllegalStateException for a null or empty array.
     */
    public void setTabData(String[] titles) {
        strip.removeAllViews();
        int padH = TabViews.dp(getContext(), 16);
        int padV = TabViews.dp(getContext(), 6);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            View tab = TabViews.newTab(getContext(), titles[i], 14, 0);
            tab.setPadding(padH, padV, padH, padV);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != currentTab) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return strip.getChildCount();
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

    /** A position past the last tab means the last tab. */
    public MsgView getMsgView(int position) {
        return TabViews.msg(strip.getChildAt(Math.min(position, strip.getChildCount() - 1)));
    }

    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            boolean selected = i == currentTab;
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(TabViews.dp(getContext(), 4));
                fill.setColor(COLOR);
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
            TabViews.title(tab).setTextColor(selected ? Color.WHITE : COLOR);
        }
    }
}
