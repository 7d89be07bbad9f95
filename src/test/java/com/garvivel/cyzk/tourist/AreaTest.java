package com.garvivel.cyzk.tourist;

import com.garvivel.cyzk.AppTest;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The area's tests: signed in, the screens started so far (the main screen) are behind them. */
abstract class AreaTest extends AppTest {

    @Override
    protected void signIn() {
        super.signIn();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen LoginActivity opened
        }
    }
}
