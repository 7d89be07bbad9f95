/*
 * Wraps a list of TestCollectionsEntity under detail; the field is package-private, so
 * same-package code can bypass the setter.
 */
package com.garvivel.cyzk.model.test;

import java.util.List;

public class TestCollectionListEntity {

   List<TestCollectionsEntity> detail;

    public List<TestCollectionsEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<TestCollectionsEntity> detail) {
        this.detail = detail;
    }
}
