/*
 * Response wrapper on the shared base response type whose detail carries a list of
 * InfoDownLoadLawInfo items, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 信息下载-法律法规集合
 */

public class InfoDownLoadLawInfoEntity extends BaseResponseEntity{

    private List<InfoDownLoadLawInfo> detail;

    public List<InfoDownLoadLawInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<InfoDownLoadLawInfo> detail) {
        this.detail = detail;
    }

}
