/*
 * One category of saved questions: zt and tpdz strings plus a list of TestEntity, which is the
 * class in this package, not model.me.TestEntity.
 */
package com.garvivel.cyzk.model.test;

import java.util.List;

/**
 * 一个题库分类下我收藏的题目 (TEST_COLLETS 的一项)
 */
public class TestCollectionsEntity {

    private String zt;// 主题
    private String tpdz;// 图片地址
    private List<TestEntity> tests;

    public String getZt() {
        return zt;
    }

    public String getTpdz() {
        return tpdz;
    }

    public List<TestEntity> getTests() {
        return tests;
    }
}
