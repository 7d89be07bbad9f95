/*
 * Response wrapper on the shared base response type whose detail carries the CheckMenuInfo items
 * for the check menu.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 监督检查菜单——全文，诉讼，法规，问题
 */

public class CheckMenuEntity extends BaseResponseEntity{

    private List<CheckMenuInfo> detail;

    public List<CheckMenuInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CheckMenuInfo> detail) {
        this.detail = detail;
    }
}
