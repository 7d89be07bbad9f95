/*
 * Replacement for PictureSelector 2.x (com.luck.picture.lib), which no registry serves; written
 * from the app's calls. The media kinds and image formats the app passes to the selector.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";
    public static final String JPEG = ".jpg";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
