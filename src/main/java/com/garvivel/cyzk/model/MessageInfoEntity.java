/*
 * Response wrapper on the base response type whose package-private detail list holds MessageInfo
 * items.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * describe:消息中心实体
 */

public class MessageInfoEntity extends BaseResponseEntity{

    List<MessageInfo> detail;

    public List<MessageInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<MessageInfo> detail) {
        this.detail = detail;
    }

}
