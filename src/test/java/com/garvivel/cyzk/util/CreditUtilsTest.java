package com.garvivel.cyzk.util;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.netUtil.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreditUtilsTest extends AppTest {

    @Test
    public void uploadedCreditIsAddedToTheUser() throws Exception {
        signIn();
        CreditUtils.getInstance().uploadCredit(Constants.ANSWERSCORE);
        waitFor(() -> server.db.find("users", "u1001").get("credit").getAsInt() == 2);
        assertEquals(1, server.db.where("scores", "userId", "u1001").size());
    }
}
