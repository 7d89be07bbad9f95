/*
 * Holds one consultation entry with creation and last update times, a comment count and the shared
 * CreatePersonBean from the activity.fragment package.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

/**
 * 咨询 (动态、热门、相关问题)
 */
public class ConsultHotBean {

    private String _id;
    private String wenti;
    private String miaoshu;
    /**
     * A single string, unlike the FmtpBean object that FindNewEntity uses for its cover.
     */
    private String fmtpstr;
    private String createTime;
    private String lastUpdateTime;
    /**
     * An int count, 0 when absent.
     */
    private int comments;
    private CreatePersonBean createPerson;

    public String get_id() {
        return _id;
    }

    public String getWenti() {
        return wenti;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getFmtpstr() {
        return fmtpstr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getComments() {
        return comments;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }
}
