/*
 * Replacement for youth Banner 1.4's ImageLoader (the 1.x line is served by no registry), written
 * from its callers: the app's subclass draws one banner page's image into the ImageView given.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** path is the entry of Banner.setImages for this page. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
