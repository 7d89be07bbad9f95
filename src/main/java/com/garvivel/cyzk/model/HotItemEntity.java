/*
 * Wraps a single HotItemBean in the detail field of the common response type; nothing here sets
 * it.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.model.find.HotItemBean;

/**
 * 文内链接跳转的文章
 */
public class HotItemEntity extends BaseResponseEntity {

    private HotItemBean detail;

    public HotItemBean getDetail() {
        return detail;
    }
}
