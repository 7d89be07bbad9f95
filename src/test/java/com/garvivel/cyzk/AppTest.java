package com.garvivel.cyzk;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.model.LoginEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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
    public void startServer() {
        server = StubServer.ensureStarted();
        server.reset();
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

    /**
     * Logs in as the seeded user and stores what LoginActivity stores on success (until
     * LoginActivity compiles; then this drives it).
     */
    protected void signIn() throws Exception {
        JsonObject answer = call(Constants.LOGIN, null, "mobile", MOBILE, "password", PASSWORD);
        JsonObject user = answer.getAsJsonObject("detail").getAsJsonObject("user");
        String token = answer.getAsJsonObject("detail").get("token").getAsString();
        ShareUtil.putData("UserInfo", JSON.toJSONString(new Gson().fromJson(answer, LoginEntity.class)));
        ShareUtil.putData("headurl", user.getAsJsonObject("portrait").get("original").getAsString());
        ShareUtil.putData("userName", user.get("name").getAsString());
        ShareUtil.putData("organization", user.get("organization").getAsString());
        ShareUtil.putData("TOKEN", token);
        ShareUtil.putData("userId", user.get("_id").getAsString());
        ShareUtil.putData("location", user.get("location").getAsString());
        ShareUtil.putData("rule", user.get("position").getAsString());
        ShareUtil.putData("login", 1);
        ShareUtil.putData("position", user.get("position").getAsString());
        ShareUtil.putData("pay", user.get("isPay").getAsBoolean());
        ShareUtil.putData("payString", String.valueOf(user.get("isPay").getAsBoolean()));
        ShareUtil.putData("fake", "");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", token).putString("mobile", MOBILE).putString("password", PASSWORD).commit();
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
