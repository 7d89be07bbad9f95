package com.garvivel.cyzk.databank;

import com.garvivel.cyzk.AppTest;

import org.junit.Before;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** The area's tests: once signed in, the next screen started is the one the test's taps start. */
abstract class AreaTest extends AppTest {

    /**
     * ButterKnife takes a bound click only once the one before has gone through the main looper; a
     * test that ends right after such a click leaves it refusing them all.
     */
    @Before
    public void boundClicksTaken() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Override
    protected void signIn() {
        super.signIn();
        // LoginActivity has started MainActivity
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The test's own call makes the seeded user a member, who signs in again. */
    void member() {
        server.db.find("users", "u1001").addProperty("isPay", true);
        signIn();
    }
}
