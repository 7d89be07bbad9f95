/*
 * Holds a list of ConsultHotBean from the exchange package. Unlike SearchDataBankInfo and
 * SearchFindInfo, it also extends BaseResponseEntity itself.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;

import java.util.List;

public class SearchExchangeInfo extends BaseResponseEntity{
    private List<ConsultHotBean> list;

    public List<ConsultHotBean> getList() {
        return list;
    }

    public void setList(List<ConsultHotBean> list) {
        this.list = list;
    }
}
