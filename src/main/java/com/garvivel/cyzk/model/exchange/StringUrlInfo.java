/*
 * Holds the single url string read back after an image upload.
 */
package com.garvivel.cyzk.model.exchange;

/**
 * 上传图片后的地址
 */
public class StringUrlInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
