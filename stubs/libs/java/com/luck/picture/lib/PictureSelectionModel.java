/*
 * Replacement for PictureSelector 2.x (com.luck.picture.lib): the options chained after
 * openGallery/openCamera. forResult starts the system's picker (ACTION_GET_CONTENT for images) or
 * camera (MediaStore.ACTION_IMAGE_CAPTURE) for the calling activity's onActivityResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {
    final Context context;
    private Activity activity;
    private final boolean camera;
    boolean compress;
    boolean enableCrop;
    int minimumCompressSize = 100;
    int maxSelectNum = 9;
    int aspectRatioX;
    int aspectRatioY;
    String imageFormat;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.camera = camera;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Pictures up to this size in KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /**
     * previewImage, minSelectNum, isZoomAnim, circleDimmedLayer and isDragFrame only return this
     * here, where the library applies them to its own picker and crop screens.
     */
    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /** The file suffix of saved pictures, PictureMimeType.PNG or ".jpg". */
    public PictureSelectionModel imageFormat(String suffix) {
        this.imageFormat = suffix;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean dragFrame) {
        return this;
    }

    /**
     * This starts a system intent, not the library's own gallery screen.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        PictureSelector.opened(this);
        activity.startActivityForResult(intent, requestCode);
        // 选项留给 obtainMultipleResult，页面不留
        activity = null;
    }
}
