package com.garvivel.cyzk;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garvivel.cyzk.activity.LoginActivity;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs at the address of the setting cyzk.server and
 * goes back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "cyzk2026";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.ensureStarted();
        server.reset();
        // ButterKnife takes a bound click only after the one before has gone through the main
        // looper; a test that ends right after such a click would leave it refusing them all.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Runs what the main looper has queued until the condition holds: the answers of background
     * requests are posted there.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the seeded user through LoginActivity, as a user does. */
    protected void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_checked)).setChecked(true);
        login.findViewById(R.id.mobile_sign_in_button).performClick();
        waitFor(login::isFinishing);
        // what LoginActivity started (the permission request, MainActivity) is left behind
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Sends a form to the server stand-in directly, as another client would; returns its answer. */
    protected JsonObject call(String path, String token, String... formPairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < formPairs.length; i += 2) form.add(formPairs[i], formPairs[i + 1]);
        Request.Builder r = new Request.Builder().url(server.address() + path).post(form.build());
        if (token != null) r.header("Authorization", token);
        String body = new OkHttpClient().newCall(r.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
