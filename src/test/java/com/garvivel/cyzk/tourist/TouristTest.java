/*
 * Checks tourist mode: after a tourist login, the home, discover, databank, consult and me pages
 * still load their data, while taps that would act show a login prompt. touristSignIn stores what
 * that login keeps. assertLoginPrompt checks the latest dialog and dismisses it, so the next check
 * starts clean. Some tests detach and reattach a fragment to rebuild its view and then check
 * nothing shows twice. Others break the banner data to check how failure is handled.
 */
package com.garvivel.cyzk.tourist;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LoginActivity;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tourist mode: the pages show, and every tap that would act prompts to log in.
 */
public class TouristTest extends AppTest {

    /** What the tourist login stores. */
    void touristSignIn() throws Exception {
        // The token comes from the server's fake-login answer; the login and fake values are
        // stored alongside it.
        ShareUtil.putData("TOKEN", call("/users/login/fake", null).getAsJsonObject("detail").get("token").getAsString());
        ShareUtil.putData("login", 1);
        ShareUtil.putData("fake", "fake");
    }

    static void assertLoginPrompt() {
        // The prompt must be a support AlertDialog and showing; dismissing it keeps a later prompt
        // distinct from this one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void touristHomeShowsTheDashboardAndPromptsOnEachTap() throws Exception {
        touristSignIn();
        FragmentActivity home = host(new FragNewHome()).getActivity();
        // The first dashboard row and the search box must each prompt instead of opening.
        click(row(home.findViewById(R.id.recyclerviewReal), 0));
        assertLoginPrompt();
        click(home.findViewById(R.id.searchTextSearch));
        assertLoginPrompt();
    }

    /** Fewer than eight business entries show as they are; a view made again shows the new data once. */
    @Test
    public void touristHomeShowsFewerThanEightEntriesAndTheNewDataWhenItsViewIsRemade() throws Exception {
        touristSignIn();
        while (server.db.list("business").size() > 5) server.db.list("business").remove(0);
        FragNewHome page = host(new FragNewHome());
        // g3 is removed after the first view is built, so only a rebuilt view can show the smaller
        // list.
        server.db.remove("guides", "g3");
        // Detach then attach, each committed at once, destroys and recreates the fragment's view
        // while keeping the same fragment.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        settle();
        // Exactly 5 and 2 rows: stale data or rows added twice would change these counts.
        assertEquals(5, count(page.getView().findViewById(R.id.recyclerviewReal)));
        assertEquals(2, count(page.getView().findViewById(R.id.recyclerHomeBusiness)));
    }

    /** A banner request that fails says so in words. */
    @Test
    public void touristHomeSaysWhenItsBannerFailsToLoad() throws Exception {
        touristSignIn();
        server.db.setValue("banners", new JsonPrimitive(0));    //服务器出错: 500
        host(new FragNewHome());
        // The failure must be reported in a toast.
        assertEquals("加载失败", toast());
    }

    @Test
    public void touristDiscoverShowsArticlesAndPromptsOnOpening() throws Exception {
        touristSignIn();
        View hot = host(new FragHot()).getView();
        waitFor(() -> {
            // Layout is redone on each check, so rows that arrived since the last pass can be
            // found.
            layout(hot);
            return shows(hot.findViewById(R.id.recycler_view), "关于机动车查验工作规程修订的通知");
        });
        tap(hot.findViewById(R.id.recycler_view), "关于机动车查验工作规程修订的通知");
        assertLoginPrompt();
    }

    /** A view made again shows the two tabs once, and their articles. */
    @Test
    public void touristDiscoverShowsItsTwoTabsOnceWhenItsViewIsRemade() throws Exception {
        touristSignIn();
        FragHot hot = host(new FragHot());
        hot.getFragmentManager().beginTransaction().detach(hot).commitNow();
        hot.getFragmentManager().beginTransaction().attach(hot).commitNow();
        settle();
        // Exactly two tabs: the rebuilt view must not add them again.
        assertEquals(2, ((SlidingTabLayout) hot.getView().findViewById(R.id.findTablayout)).getTabCount());
        waitFor(() -> {
            layout(hot.getView());
            return shows(hot.getView().findViewById(R.id.recycler_view), "关于机动车查验工作规程修订的通知");
        });
    }

    /** After its banner failed, a pull to refresh stops the spinner and brings the articles. */
    @Test
    public void touristDiscoverRefreshedAfterItsBannerFailedShowsTheArticles() throws Exception {
        touristSignIn();
        // The real banners are kept so they can be restored before the refresh.
        JsonElement banners = server.db.value("banners");
        server.db.setValue("banners", new JsonPrimitive(0));    //服务器出错: 500
        FragmentHotNew page = FragmentHotNew.getInstance();
        page.setArguments(new Bundle());
        page.getArguments().putString("typeNum", "1");
        host(page);
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_refresh);
        // Even though the banner failed, the spinner must not be left running.
        assertFalse(swipe.isRefreshing());
        server.db.setValue("banners", banners);
        // The refresh is called directly instead of through a pull gesture.
        page.onRefresh();
        waitFor(() -> shows(page.getView().findViewById(R.id.recycler_view), "关于机动车查验工作规程修订的通知"));
        assertFalse(swipe.isRefreshing());
    }

    /** The tiles are static, each prompts; the prompt's button goes to the login page. */
    @Test
    public void touristDatabankTilesPromptToLogIn() throws Exception {
        touristSignIn();
        FragmentActivity bank = host(new FragDataBank()).getActivity();
        tap(bank.findViewById(R.id.fragCheckProjectRecyclerview), "车辆唯一性");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The positive button is the one that leads to the login page.
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        next(bank, LoginActivity.class);
    }

    /** The tourist button (agreement ticked) logs in the fake account and opens the tourist shell. */
    @Test
    public void touristLoginOpensTheTouristShell() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_checked)).setChecked(true);
        click(login.findViewById(R.id.fake_sign_in_button));
        // The login screen finishes once the tourist shell is started.
        waitFor(login::isFinishing);
        next(login, MainTouristActivity.class);
        assertEquals("fake", ShareUtil.getString("fake"));
    }

    /** Five tabs, the badge reset, the me tab prompts, a double Back exits. */
    @Test
    public void touristShellShowsFiveTabsAndExitsOnADoubleBack() throws Exception {
        touristSignIn();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted before the shell starts; the shell must clear it, which is the
        // badge reset checked below.
        notifications.notify(1, new Notification());
        MainTouristActivity shell = start(MainTouristActivity.class, new Intent());
        assertEquals(5, shell.commonTab.getTabCount());
        assertEquals(0, shadowOf(notifications).size());
        // Tab 4 is the me tab, which shows the tourist name.
        shell.commonTab.setCurrentTab(4);
        idle();
        assertEquals("游客", text(shell, R.id.minename));
        click(shell.findViewById(R.id.mineLinMessage));
        assertLoginPrompt();
        // The prompt is all that happens: no screen is started.
        assertNull(next(shell));
        // The same key event is sent twice: the first press must not finish the shell, and the
        // second must.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(shell.isFinishing());
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shell.isFinishing());
    }

    /** Publish, experts, 问小查 and 私信 prompt; the unread dot reaches the tourist shell's tab bar. */
    @Test
    public void touristConsultPromptsAndMarksTheShellsTab() throws Exception {
        touristSignIn();
        MainTouristActivity shell = start(MainTouristActivity.class, new Intent());
        shell.commonTab.setCurrentTab(2);
        idle();
        // Each entry must prompt and start nothing.
        for (int id : new int[]{R.id.fragconsultLinPublishConsult, R.id.fragconsultLinExpertDatabase, R.id.fragconsultLinAsksmallcheck}) {
            click(shell.findViewById(id));
            assertLoginPrompt();
            assertNull(next(shell));
        }
        View consult = fragment(shell, FragConsultNew.class).getView();
        click(((ViewGroup) ((SlidingTabLayout) consult.findViewById(R.id.findTablayout)).getChildAt(0)).getChildAt(1)); // 私信
        assertLoginPrompt();
        // With redPriont set and the consult tabs switched, the shell's tab 2 must show its unread
        // dot.
        ShareUtil.putData("redPriont", 1);
        ((SlidingTabLayout) shell.findViewById(R.id.consultTablayout)).setCurrentTab(1);
        ((ViewPager) shell.findViewById(R.id.consultViewpager)).setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, shell.commonTab.getMsgView(2).getVisibility());
    }
}
