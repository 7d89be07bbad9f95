/*
 * Holds one local article's detail response, whose DetailBean carries only a contents string; a
 * null detail or contents passes straight through the getters.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

/**
 * 本地文章详情
 */
public class LocationDetailBean extends BaseResponseEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String contents;

        public String getContents() {
            return contents;
        }
    }
}
