/*
 * Pairs a databank entry title with an Android Drawable object held by reference, rather than an
 * image address.
 */
package com.garvivel.cyzk.model.home;

import android.graphics.drawable.Drawable;

/**
 * 资料库入口: 标题和图标
 */
public class FragDatabankTwo {
    private String title;
    private Drawable imageShow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getImageShow() {
        return imageShow;
    }

    public void setImageShow(Drawable imageShow) {
        // Stores the Drawable reference itself; one instance set on several entries shares its
        // state among them.
        this.imageShow = imageShow;
    }
}
