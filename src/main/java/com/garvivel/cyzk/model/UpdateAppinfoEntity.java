/*
 * Wraps a list of UpdateApp records as detail; unlike the other entities here, it does not extend
 * BaseResponseEntity.
 */
package com.garvivel.cyzk.model;

import java.util.List;

public class UpdateAppinfoEntity {

    private List<UpdateApp> detail;

    public List<UpdateApp> getDetail() {
        return detail;
    }

    public void setDetail(List<UpdateApp> detail) {
        this.detail = detail;
    }

}
