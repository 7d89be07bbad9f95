/*
 * Carries one image file path between components as a Parcelable; the parcel holds just that one
 * string, written by writeToParcel and read back by the Parcel constructor through CREATOR.
 */
package com.garvivel.cyzk.util.imageCheckUtil.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一张本机图片 (文件路径), 由 ImageSelectActivity 放在 "selectImages" 里返回
 */
public class ImageBean implements Parcelable {

    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    /**
     * Reads the single string writeToParcel wrote, so both must keep the same order if fields are
     * added.
     */
    protected ImageBean(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
