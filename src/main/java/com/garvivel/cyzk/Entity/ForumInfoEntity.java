/*
 * Response wrapper adding a detail list of ForumInfo items to the fields inherited from
 * BaseResponseEntity.
 */
package com.garvivel.cyzk.Entity;

import com.garvivel.cyzk.model.ForumInfo;

import java.util.List;

public class ForumInfoEntity extends BaseResponseEntity {

    private List<ForumInfo> detail;

    public List<ForumInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<ForumInfo> detail) {
        this.detail = detail;
    }
}
