/*
 * Wraps a list of TestEntity under detail, stored and returned by the same reference.
 */
package com.garvivel.cyzk.model.test;

import java.util.List;

public class TestListEntity {

   List<TestEntity> detail;

    public List<TestEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<TestEntity> detail) {
        this.detail = detail;
    }
}
