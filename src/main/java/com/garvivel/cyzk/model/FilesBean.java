/*
 * Holds a single file URL, read through its getter; nothing here sets it.
 */
package com.garvivel.cyzk.model;

/**
 * 搜索结果附带的文件
 */
public class FilesBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
