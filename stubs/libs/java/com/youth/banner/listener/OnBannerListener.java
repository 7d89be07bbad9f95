/*
 * Replacement for youth Banner 1.4's OnBannerListener (the 1.x line is served by no registry),
 * written from its callers: told which page of the banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the tapped page in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
