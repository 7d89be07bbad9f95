/*
 * Second level under FragDatabankEntity, made of a title and a twoList of FragDatabankTwo items.
 * It also extends BaseResponseEntity, so it inherits that class's members even though it sits
 * inside a list.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 *数据的优化 第二层标题
 */

public class FragDatabankInfo extends BaseResponseEntity {
    private String title;
    private List<FragDatabankTwo> twoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FragDatabankTwo> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<FragDatabankTwo> twoList) {
        this.twoList = twoList;
    }



}
