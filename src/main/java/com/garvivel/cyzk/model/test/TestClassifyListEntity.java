/*
 * Wraps a list of TestClassifyEntity under detail; the same list reference is stored and returned,
 * with no copy.
 */
package com.garvivel.cyzk.model.test;

import java.util.List;

public class TestClassifyListEntity {

   List<TestClassifyEntity> detail;

    public List<TestClassifyEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<TestClassifyEntity> detail) {
        this.detail = detail;
    }
}
