/*
 * Top level of a two-level structure: extends BaseResponseEntity and holds FragDatabankInfo
 * entries in detail, each carrying its own sublist.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 *数据的优化 第一层标题
 */

public class FragDatabankEntity extends BaseResponseEntity {

    private List<FragDatabankInfo> detail;

    public List<FragDatabankInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<FragDatabankInfo> detail) {
        this.detail = detail;
    }

}
