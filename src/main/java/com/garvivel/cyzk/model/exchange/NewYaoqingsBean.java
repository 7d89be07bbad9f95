package com.garvivel.cyzk.model.exchange;

/**
 * 关注的问答 (FOLLOWQA) 中一个被邀请回答的人, NewAnswerDetailBean.yaoqings 的元素
 */
public class NewYaoqingsBean {
    private String _id;

    public String get_id() {
        return _id;
    }
}
