/*
 * Extends BaseResponseEntity with a single MineInfo detail object rather than a list; it stays
 * null until set.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class MineInfoEntity extends BaseResponseEntity{

    private MineInfo detail;

    public MineInfo getDetail() {
        return detail;
    }

    public void setDetail(MineInfo detail) {
        this.detail = detail;
    }
}
