/*
 * Plain holder, not based on the base response type, that keeps NewOnlyTextInfo items under data
 * instead of detail.
 */
package com.garvivel.cyzk.model;

import java.util.List;

/**
 * 监督检查-类型
 */

public class CheckTypeEntity {

    private List<NewOnlyTextInfo> data;

    public List<NewOnlyTextInfo> getData() {
        return data;
    }

    public void setData(List<NewOnlyTextInfo> data) {
        this.data = data;
    }
}
