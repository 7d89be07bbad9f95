/*
 * Holds one list row built in app code: every field has a setter and none is filled at
 * construction, so each stays null until set.
 */
package com.garvivel.cyzk.model;

import android.graphics.drawable.Drawable;

/**
 * 列表中的一条资料: 标题, 文件地址, 图标, 关键字 (发布单位) 和发布日期
 */
public class RecyclerItem {

    private String id;
    private String name;
    private String filePath;
    /**
     * A Drawable rather than a URL or resource id, so the item holds a loaded image object; the
     * class does not implement Serializable.
     */
    private Drawable image;
    private String keyword;
    /**
     * A String kept as given; no date parsing happens here.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
