/*
 * Response body of an image upload that adds a list of address strings to the fields inherited
 * from BaseResponseEntity; the list is kept by reference.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 上传图片 (UPLOADIMAGE) 的返回: urls 为图片地址, 与上传的顺序相同
 */
public class ListImageOneEntity extends BaseResponseEntity {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
