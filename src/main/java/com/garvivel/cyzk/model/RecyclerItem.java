package com.garvivel.cyzk.model;

import android.graphics.drawable.Drawable;

/**
 * 列表的一项: 文件、消息或问答; 图标只在本地设置, 不参与 JSON
 */
public class RecyclerItem {
    private String id;
    private String name;
    private String keyword;
    private String filePath;
    private String createTime;
    private transient Drawable image;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
