/*
 * Plain holder for one person in a like list: a name, a head image URL and two integer codes.
 */
package com.garvivel.cyzk.model;

/**
 * 研讨详情-点赞人头像实体
 */

public class FansInfo {

    private String name;
    /**
     * Boxed like attentionState, so either can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer sexType;
    private String headUrl;
    private Integer attentionState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSexType() {
        return sexType;
    }

    public void setSexType(Integer sexType) {
        this.sexType = sexType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Integer getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(Integer attentionState) {
        this.attentionState = attentionState;
    }

}
