package com.garvivel.cyzk.login;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.HWService;
import com.garvivel.cyzk.activity.LegacyActivity;
import com.garvivel.cyzk.activity.LoginActivity;
import com.garvivel.cyzk.activity.MainActivity;
import com.garvivel.cyzk.activity.ProtocolActivity;
import com.garvivel.cyzk.activity.fragment.ForumFragment;
import com.garvivel.cyzk.activity.me.MyHelpFeedActivity;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private LoginActivity fill(String mobile, String password, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_checked)).setChecked(agree);
        login.findViewById(R.id.mobile_sign_in_button).performClick();
        return login;
    }

    /** Whether the activity started the given screen (the permission request it also starts aside). */
    private static boolean started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }

    @Test
    public void loginStoresTheTokenRegistersTheDeviceAndOpensMain() {
        LoginActivity login = fill(MOBILE, PASSWORD, true);
        waitFor(login::isFinishing);
        assertTrue(started(login, MainActivity.class));
        String token = ShareUtil.getString("TOKEN");
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(login).getString("token", ""));
        assertEquals("u1001", ShareUtil.getString("userId"));
        assertFalse(ShareUtil.getBoolean("pay"));
        JsonObject user = server.db.find("users", "u1001");
        waitFor(() -> user.has("device"));
        assertEquals("u1001", user.getAsJsonObject("device").get("deviceToken").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheServersDetail() {
        LoginActivity login = fill(MOBILE, "wrong", true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("手机号或密码错误"));
        assertFalse(started(login, MainActivity.class));
        assertEquals("", ShareUtil.getString("TOKEN"));
    }

    @Test
    public void uncheckedAgreementBlocksLogin() {
        LoginActivity login = fill(MOBILE, PASSWORD, false);
        assertEquals("请同意查验智库《用户协议及隐私政策》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_protocol).performClick();
        assertTrue(started(login, ProtocolActivity.class));
    }

    @Test
    public void huaweiDeviceRegistersThePushTokenItWasGiven() {
        ShadowBuild.setManufacturer("HUAWEI");
        Robolectric.buildService(HWService.class).create().get().onNewToken("hw-token-1");
        LoginActivity login = fill(MOBILE, PASSWORD, true);
        JsonObject user = server.db.find("users", "u1001");
        waitFor(() -> user.has("device"));
        assertEquals("hw-token-1", user.getAsJsonObject("device").get("deviceToken").getAsString());
        assertEquals("1", user.getAsJsonObject("device").get("platform").getAsString());
    }

    @Test
    public void floatingBallOpensThePlaceItNames() {
        signIn();
        MyHelpFeedActivity screen = Robolectric.buildActivity(MyHelpFeedActivity.class).setup().get();
        screen.getWindow().getDecorView().findViewById(R.id.qiu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.flaotImageMe).performClick();
        Intent me = shadowOf(screen).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, me).setup().get();
        assertEquals(main.commonTab.getTabCount() - 1, main.commonTab.getCurrentTab());

        screen.getWindow().getDecorView().findViewById(R.id.qiu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.flaotImageForum).performClick();
        Intent forum = shadowOf(screen).getNextStartedActivity();
        LegacyActivity legacy = Robolectric.buildActivity(LegacyActivity.class, forum).setup().get();
        assertTrue(legacy.getSupportFragmentManager().findFragmentById(R.id.legacyFrame) instanceof ForumFragment);
    }
}
