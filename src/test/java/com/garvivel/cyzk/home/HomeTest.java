/*
 * Tests the home tab of the main screen. Every test signs in, then home() starts a new
 * MainActivity and replaces host, which the list, label and navigation helpers read, so home()
 * must run before them. The tests fill the home from the server and its cache, check the intent
 * each entry starts, drive the 304 answer by comparing "updateTime" with the server's
 * "homeUpdated", cut the network through Robolectric's connectivity shadow, and keep shortcut
 * edits across a restart.
 */
package com.garvivel.cyzk.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.DataResourceActivity;
import com.garvivel.cyzk.activity.MainActivity;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity2;
import com.garvivel.cyzk.activity.me.MyMessageActivity;
import com.garvivel.cyzk.activity.newproject.CarTypeRegisterActivity;
import com.garvivel.cyzk.activity.newproject.CarTypeUseNatureActivity;
import com.garvivel.cyzk.activity.newproject.CheckChoiceActivity;
import com.garvivel.cyzk.activity.newproject.CheckProjectActivity;
import com.garvivel.cyzk.activity.newproject.EditActivity;
import com.garvivel.cyzk.activity.newproject.GuideActivity;
import com.garvivel.cyzk.activity.newproject.WebDetailActivity;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.newproject.find.FindListActivity;
import com.garvivel.cyzk.activity.search.SearchNewActivity;
import com.garvivel.cyzk.activity.test.TestClassifyListActivity;
import com.garvivel.cyzk.adapter.CheckAllAdapter;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab filled from the server or its cache, and where each entry leads. */
public class HomeTest extends HomeAreaTest {
    /**
     * Always the most recently started main screen; a second home() call replaces it.
     */
    private MainActivity host;

    @Before
    public void login() throws Exception {
        signIn();
    }

    /** The main screen after login: its first tab is the home. */
    private void home() {
        host = start(MainActivity.class, new Intent());
    }

    private RecyclerView list(int id) {
        return host.findViewById(id);
    }

    private String firstBusiness() {
        // Label of the first business shortcut as the adapter holds it, used to tell the cached
        // data from new data.
        return ((CheckAllAdapter) list(R.id.recyclerviewReal).getAdapter()).getDatas().get(0).getLabel();
    }

    /** Taps and checks that the screen of the class opened; returns what it was started with. */
    private Intent opens(View tapped, Class<? extends Activity> cls) {
        click(tapped);
        // Returns the intent of the screen started by the tap, so callers can check its extras.
        return next(host, cls);
    }

    private Intent opens(int listId, int position, Class<? extends Activity> cls) {
        // Taps the whole row view at that position of the list.
        return opens(row(list(listId), position), cls);
    }

    @Test
    public void theHomeIsFilledFromTheServer() {
        home();
        // Eight business shortcuts and three guides are shown, while the cache keeps all twelve
        // businesses.
        waitFor(() -> count(list(R.id.recyclerviewReal)) == 8 && count(list(R.id.recyclerHomeBusiness)) == 3);
        assertEquals(8, count(list(R.id.recyclerHomeBai)));
        assertEquals(8, count(list(R.id.recyclerHomeData)));
        assertEquals(12, JSON.parseArray(ShareUtil.getString("homeBussinessListAll")).size());
        TextView badge = host.findViewById(R.id.tv_msg_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the message count stored under "count".
        assertEquals(String.valueOf(ShareUtil.getInt("count")), badge.getText().toString());
        //轮播图: 两张, 点第一张打开其文章
        waitFor(() -> JSON.parseArray(ShareUtil.getString("homeBannerList")).size() == 2);
        ViewPager banner = first(host.findViewById(R.id.bannerHomeShow), ViewPager.class);
        layout(banner);
        // The first banner page opens its article with the article's id and date as extras.
        Intent article = opens(banner.getChildAt(0), FindHotDetialActivity.class);
        assertEquals("n1", article.getStringExtra("id"));
        assertEquals("2026-03-01", article.getStringExtra("date"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        home();
        waitFor(() -> count(list(R.id.recyclerHomeBusiness)) == 3);
        opens(R.id.recyclerviewReal, 0, CarTypeRegisterActivity.class);                        //注册登记
        // Tapping a business shortcut stores its number before the next screen opens.
        assertEquals("1", ShareUtil.getString("SaveBussiness"));
        // Shortcut 4 passes "5" to the use-nature screen and shortcut 6 passes its usage id to
        // CheckInfoActivity2.
        assertEquals("5", opens(R.id.recyclerviewReal, 4, CarTypeUseNatureActivity.class).getStringExtra("isUseIndex"));
        assertEquals("b7", opens(R.id.recyclerviewReal, 6, CheckInfoActivity2.class).getStringExtra("usageId"));
        assertEquals("101", opens(R.id.recyclerHomeBai, 0, WebDetailActivity.class).getStringExtra("webTitleIndex"));
        Intent guide = opens(R.id.recyclerHomeBusiness, 0, WebViewShowActivity.class);
        // Id and collect type are joined with '/', giving "g1/2".
        assertEquals("g1/2", guide.getStringExtra("id") + "/" + guide.getIntExtra("collectType", 0));
        assertEquals("法律", opens(R.id.recyclerHomeData, 0, FindListActivity.class).getStringExtra("titleName"));
        opens(R.id.recyclerHomeData, 5, TestClassifyListActivity.class);                      //答题测试
        opens(host.findViewById(R.id.homeLinGuideAll), CheckChoiceActivity.class);
        opens(host.findViewById(R.id.homeLinBaiAll), CheckProjectActivity.class);
        opens(host.findViewById(R.id.homeLinAllGuide), GuideActivity.class);
        opens(host.findViewById(R.id.homeLinDataAll), DataResourceActivity.class);
        // The view with this id opens the message list; the search screen comes from ll_search
        // below.
        opens(host.findViewById(R.id.searchTextSearch), MyMessageActivity.class);
        opens(host.findViewById(R.id.ll_search), SearchNewActivity.class);
    }

    @Test
    public void notNewerDataAnswers304AndTheCacheIsShown() {
        home();
        waitFor(() -> count(list(R.id.recyclerviewReal)) == 8);
        // The row is changed in the server data, so only a 200 answer can bring the new label to
        // the screen.
        JsonObject first = server.db.find("business", "b1");
        first.addProperty("label", "注册登记（新）");
        //主界面关闭时记下的时间不早于服务器数据: 304, 用缓存
        ShareUtil.putData("updateTime", "" + System.currentTimeMillis() / 1000L);
        home();
        waitFor(() -> count(list(R.id.recyclerviewReal)) == 8);
        assertEquals("注册登记", firstBusiness());
        //服务器数据更新后再打开: 200, 新数据
        server.db.setValue("homeUpdated", new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000L + 60));
        home();
        waitFor(() -> count(list(R.id.recyclerviewReal)) == 8 && firstBusiness().equals("注册登记（新）"));
    }

    @Test
    public void withoutNetworkTheCacheIsShown() {
        home();
        // Waits until the banners are cached too, so the offline start below has a full cache to
        // show.
        waitFor(() -> count(list(R.id.recyclerHomeBusiness)) == 3 && !ShareUtil.getString("homeBannerList").isEmpty());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app treats as no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        home();
        assertEquals("当前手机无网络，请检查网络！", toast());
        assertEquals(8, count(list(R.id.recyclerviewReal)));
        assertEquals(3, count(list(R.id.recyclerHomeBusiness)));
    }

    @Test
    public void offlineTheHomeStartsWithoutACacheAndACachedBannerOpensItsArticle() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored after the first offline start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        home();                                                //首次启动无网络: 没有缓存
        // On a first start without network nothing is cached, so the grid stays empty.
        assertEquals(0, count(list(R.id.recyclerviewReal)));
        shadowOf(cm).setActiveNetworkInfo(online);
        home();
        waitFor(() -> !ShareUtil.getString("homeBannerList").isEmpty());
        shadowOf(cm).setActiveNetworkInfo(null);
        home();
        ViewPager banner = first(host.findViewById(R.id.bannerHomeShow), ViewPager.class);
        layout(banner);
        // The banner built from the cache opens the same article as online.
        assertEquals("n1", opens(banner.getChildAt(0), FindHotDetialActivity.class).getStringExtra("id"));
    }

    @Test
    public void editedShortcutsRefreshTheHomeAndSurviveARestart() {
        home();
        waitFor(() -> count(list(R.id.recyclerviewReal)) == 8);
        EditActivity edit = start(EditActivity.class, new Intent());
        // Removing the first shortcut and adding row 10 of the full list keeps eight; saving
        // refreshes the home at once.
        ShortcutEditTest.tapIn(edit.findViewById(R.id.editListOften), 0, R.id.typeChoiceImageDelete);
        ShortcutEditTest.tapIn(edit.findViewById(R.id.editListAllProject), 10, R.id.typeChoiceLinDeleteType);
        tapRight(edit);
        assertEquals("转移登记", firstBusiness());

        // Set to now so the restart gets 304 and shows only the cache, which must already hold the
        // edit.
        ShareUtil.putData("updateTime", "" + System.currentTimeMillis() / 1000L);
        home();
        waitFor(() -> count(list(R.id.recyclerviewReal)) == 8);
        assertEquals("转移登记", firstBusiness());
        BusinessBean last = ((CheckAllAdapter) list(R.id.recyclerviewReal).getAdapter()).getDatas().get(7);
        // The added business goes to the end, index 7 of the eight.
        assertEquals("事故车辆查验", last.getLabel());
    }
}
