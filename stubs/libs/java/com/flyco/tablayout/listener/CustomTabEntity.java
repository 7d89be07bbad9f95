/*
 * Replacement for FlycoTabLayout's CustomTabEntity (the library is served by no registry), written
 * from its callers: what CommonTabLayout needs to draw one tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Icon shown while the tab is selected; 0 for none. */
    int getTabSelectedIcon();

    /** Icon shown while the tab is not selected; 0 for none. */
    int getTabUnselectedIcon();
}
