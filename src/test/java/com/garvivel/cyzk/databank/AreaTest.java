package com.garvivel.cyzk.databank;

import com.garvivel.cyzk.AppTest;

/** The area's tests: once signed in, the next screen started is the one the test's taps start. */
abstract class AreaTest extends AppTest {

    /** The test's own call makes the seeded user a member, who signs in again. */
    void member() {
        server.db.find("users", "u1001").addProperty("isPay", true);
        signIn();
    }
}
