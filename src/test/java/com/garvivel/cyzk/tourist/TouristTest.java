package com.garvivel.cyzk.tourist;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.garvivel.cyzk.tourist.Ui.click;
import static com.garvivel.cyzk.tourist.Ui.find;
import static com.garvivel.cyzk.tourist.Ui.laidOut;
import static com.garvivel.cyzk.tourist.Ui.layout;
import static com.garvivel.cyzk.tourist.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tourist mode (LS-3, LS-7, LS-9, TO-1…6): the pages show, and every tap that would act prompts to log in.
 */
public class TouristTest extends AppTest {

    /** What the tourist login stores (LS-3). */
    void touristSignIn() throws Exception {
        ShareUtil.putData("TOKEN", call("/users/login/fake", null).getAsJsonObject("detail").get("token").getAsString());
        ShareUtil.putData("login", 1);
        ShareUtil.putData("fake", "fake");
    }

    static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    static void assertLoginPrompt() {
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** TO-2 */
    @Test
    public void touristHomeShowsTheDashboardAndPromptsOnEachTap() throws Exception {
        touristSignIn();
        final FragmentActivity home = host(new FragNewHome());
        waitFor(() -> laidOut(home, R.id.recyclerviewReal).getChildCount() > 0);
        click(laidOut(home, R.id.recyclerviewReal).getChildAt(0));
        assertLoginPrompt();
        click(home.findViewById(R.id.searchTextSearch));
        assertLoginPrompt();
    }

    /** TO-3 */
    @Test
    public void touristDiscoverShowsArticlesAndPromptsOnOpening() throws Exception {
        touristSignIn();
        final FragmentActivity hot = host(new FragHot());
        waitFor(() -> {
            layout(hot);
            return find(laidOut(hot, R.id.recycler_view), "关于机动车查验工作规程修订的通知") != null;
        });
        tapRow(hot.findViewById(R.id.recycler_view), "关于机动车查验工作规程修订的通知");
        assertLoginPrompt();
    }

    /** TO-5: the tiles are static, each prompts; the prompt's button goes to the login page. */
    @Test
    public void touristDatabankTilesPromptToLogIn() throws Exception {
        touristSignIn();
        FragmentActivity bank = host(new FragDataBank());
        tapRow(laidOut(bank, R.id.fragCheckProjectRecyclerview), "车辆唯一性");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("com.garvivel.cyzk.activity.LoginActivity", shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }
}
