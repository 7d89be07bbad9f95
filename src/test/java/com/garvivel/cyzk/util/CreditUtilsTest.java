package com.garvivel.cyzk.util;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.netUtil.Constants;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreditUtilsTest extends AppTest {

    @Test
    public void uploadedCreditIsAddedToTheUser() throws Exception {
        JsonObject login = call(Constants.LOGIN, null, "mobile", MOBILE, "password", PASSWORD).getAsJsonObject("detail");
        ShareUtil.putData("TOKEN", login.get("token").getAsString());
        ShareUtil.putData("userId", login.getAsJsonObject("user").get("_id").getAsString());

        CreditUtils.getInstance().uploadCredit(Constants.ANSWERSCORE);
        waitFor(() -> server.db.find("users", "u1001").get("credit").getAsInt() == 2);
        assertEquals(1, server.db.where("scores", "userId", "u1001").size());
    }
}
