package com.garvivel.cyzk.home;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.model.home.BusinessEntity;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;

/** What the home area's tests share: the home data as the home tab stores it. */
abstract class HomeAreaTest extends AppTest {

    /**
     * Stores the home data as the home tab does after INDEX answers 200.
     */
    void cacheHome() throws Exception {
        BusinessEntity home = new Gson().fromJson(get(Constants.INDEX + "?n=1&t=0"), BusinessInfoEntity.class).getDetail();
        ShareUtil.putData("homeBussinessListAll", JSON.toJSONString(home.getBusiness()));
        ShareUtil.putData("homeBussinessListEight", JSON.toJSONString(home.getBusiness().subList(0, 8)));
        ShareUtil.putData("homeItemList", JSON.toJSONString(home.getItems()));
        ShareUtil.putData("homeItemListEight", JSON.toJSONString(home.getItems().subList(0, 8)));
        ShareUtil.putData("homeOneKeyTrueList", JSON.toJSONString(home.getOne()));
        ShareUtil.putData("homeGuideList", JSON.toJSONString(home.getGuides()));
    }
}
