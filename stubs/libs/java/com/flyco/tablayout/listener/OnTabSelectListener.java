/*
 * Replacement for FlycoTabLayout's OnTabSelectListener (the library is served by no registry),
 * written from its callers: told when the user taps a tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on a tab other than the current one. */
    void onTabSelect(int position);

    /** A tap on the tab that is already current. */
    void onTabReselect(int position);
}
