/*
 * Checks login and what it leaves behind: the token stored in two places, the user id, the device
 * registered on the server, and the screens that open. loginWith takes a mobile, a password and
 * whether the agreement box is ticked. Other tests cover a wrong password and the agreement left
 * unticked. One test covers a Huawei device whose push token is delivered through HWService before
 * login. The last has the floating ball on another screen open the main or forum place.
 */
package com.garvivel.cyzk.login;

import android.content.Intent;
import android.preference.PreferenceManager;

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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void loginStoresTheTokenRegistersTheDeviceAndOpensMain() {
        LoginActivity login = loginWith(MOBILE, PASSWORD, true);
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        String token = ShareUtil.getString("TOKEN");
        // The token saved through ShareUtil must equal the one in the default shared preferences,
        // which is read with "" as the fallback.
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(login).getString("token", ""));
        assertEquals("u1001", ShareUtil.getString("userId"));
        assertFalse(ShareUtil.getBoolean("pay"));
        JsonObject user = server.db.find("users", "u1001");
        // Device registration is awaited on its own; here, with no push token handed in, the
        // stored deviceToken must be u1001.
        waitFor(() -> user.has("device"));
        assertEquals("u1001", user.getAsJsonObject("device").get("deviceToken").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheServersDetail() {
        LoginActivity login = loginWith(MOBILE, "wrong", true);
        waitFor(() -> toast() != null);
        assertTrue(toast().contains("手机号或密码错误"));
        // Loops over every started intent; none may name a component, so no screen opens after a
        // failed login.
        for (Intent i; (i = next(login)) != null; ) assertNull("no screen opens", i.getComponent());
        assertEquals("", ShareUtil.getString("TOKEN"));
    }

    @Test
    public void uncheckedAgreementBlocksLogin() {
        LoginActivity login = loginWith(MOBILE, PASSWORD, false);
        assertEquals("请同意查验智库《用户协议及隐私政策》", toast());
        login.findViewById(R.id.tv_protocol).performClick();
        next(login, ProtocolActivity.class);
    }

    @Test
    public void huaweiDeviceRegistersThePushTokenItWasGiven() {
        // The manufacturer and the token are both set before login, so login registers hw-token-1
        // for this device.
        ShadowBuild.setManufacturer("HUAWEI");
        Robolectric.buildService(HWService.class).create().get().onNewToken("hw-token-1");
        loginWith(MOBILE, PASSWORD, true);
        JsonObject user = server.db.find("users", "u1001");
        waitFor(() -> user.has("device"));
        assertEquals("hw-token-1", user.getAsJsonObject("device").get("deviceToken").getAsString());
        // platform is stored as the string "1" for this device.
        assertEquals("1", user.getAsJsonObject("device").get("platform").getAsString());
    }

    @Test
    public void floatingBallOpensThePlaceItNames() {
        signIn();
        MyHelpFeedActivity screen = start(MyHelpFeedActivity.class, new Intent());
        click(screen.findViewById(R.id.qiu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.flaotImageMe));
        MainActivity main = follow(screen, MainActivity.class);
        // The me icon selects the last tab of the main screen: with N tabs, the current tab must
        // be N - 1.
        assertEquals(main.commonTab.getTabCount() - 1, main.commonTab.getCurrentTab());

        click(screen.findViewById(R.id.qiu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.flaotImageForum));
        LegacyActivity legacy = follow(screen, LegacyActivity.class);
        // The forum icon must open LegacyActivity with a ForumFragment in legacyFrame.
        assertTrue(legacy.getSupportFragmentManager().findFragmentById(R.id.legacyFrame) instanceof ForumFragment);
    }
}
