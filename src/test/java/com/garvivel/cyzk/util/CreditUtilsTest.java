/*
 * Signs in, uploads an answer score through CreditUtils, and checks in the server's database that
 * user u1001 gained one score row and 2 credit.
 */
package com.garvivel.cyzk.util;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.netUtil.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreditUtilsTest extends AppTest {

    @Test
    public void uploadedCreditIsAddedToTheUser() throws Exception {
        signIn();
        int credit = server.db.find("users", "u1001").get("credit").getAsInt();
        int records = server.db.where("scores", "userId", "u1001").size();

        CreditUtils.getInstance().uploadCredit(Constants.ANSWERSCORE);
        // The credit is read only after the new score row appears, so the assertion cannot run
        // before the upload has landed.
        waitFor(() -> server.db.where("scores", "userId", "u1001").size() == records + 1);
        assertEquals(credit + 2, server.db.find("users", "u1001").get("credit").getAsInt());
    }
}
