/*
 * Mutable holder of cover image addresses: an original and a small one as strings, plus a list for
 * the multi-image case, each with a plain getter and setter.
 */
package com.garvivel.cyzk.model.find;

import java.util.List;

/**
 * 封面图: 原图、小图, 多图时的图片地址
 */
public class FmtpBean {

    private String original;
    private String small;
    private List<String> images;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
