/*
 * Replacement for FlycoTabLayout's CommonTabLayout (the library is served by no registry), written
 * from its callers: a row of tabs, each a title under an icon that swaps between the entity's
 * selected and unselected icons. Given an activity, a container id and fragments, it shows the
 * current tab's fragment in that container and hides the others.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * A tap on another tab calls setCurrentTab, then onTabSelect; a tap on the current tab calls only
 * onTabReselect. updateTabs repaints every tab by its index into entities, and after the
 * four-argument setTabData it also shows the current fragment and hides the rest.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#888888");

    private final LinearLayout strip;
    private final ArrayList<CustomTabEntity> entities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;
    // set only by the four-argument setTabData
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Colours and sizes are fixed, and the styling attributes in attrs reach only FrameLayout,
     * unlike the library, which reads its own from them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setClipChildren(false);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list leaves a row with no tabs here, unlike the library, which throws
     * IllegalStateException on a null or empty list; here a null list fails in addAll.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        entities.clear();
        entities.addAll(tabEntities);
        strip.removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            CustomTabEntity entity = entities.get(i);
            boolean hasIcon = entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;
            View tab = TabViews.newTab(getContext(), entity.getTabTitle(), hasIcon ? 11 : 14, 24);
            TabViews.icon(tab).setVisibility(hasIcon ? View.VISIBLE : View.GONE);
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
        if (currentTab >= entities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    /** Tabs as above; the fragment at index i is shown in containerViewId while tab i is current. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                ft.add(containerViewId, fragment);
            }
            ft.hide(fragment);
        }
        ft.commit();
        setTabData(tabEntities);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return entities.size();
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
            View tab = strip.getChildAt(i);
            CustomTabEntity entity = entities.get(i);
            boolean selected = i == currentTab;
            ImageView icon = TabViews.icon(tab);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            } else {
                icon.setImageDrawable(null);
            }
            TabViews.title(tab).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        if (fragmentManager != null && currentTab < fragments.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commit();
        }
    }
}
