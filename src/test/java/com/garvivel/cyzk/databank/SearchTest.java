package com.garvivel.cyzk.databank;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.search.SearchNewActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;
import com.garvivel.cyzk.dao.DaoManager;
import com.garvivel.cyzk.dao.DaoUtils;
import com.garvivel.cyzk.dao.HistoryRecord;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AreaTest {

    private final List<ActivityController<SearchNewActivity>> opened = new ArrayList<>();

    /** Each test is a new process: the history store opens its database file anew. */
    @Before
    public void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{DaoUtils.class, DaoManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        SearchNewActivity.editInput = "";
        signIn();
    }

    /** Closing the screens takes their pages off the event bus. */
    @After
    public void close() {
        for (ActivityController<SearchNewActivity> c : opened) c.pause().stop().destroy();
    }

    private SearchNewActivity open() {
        ActivityController<SearchNewActivity> c = Robolectric.buildActivity(SearchNewActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Lays the result pages out, as the next frame would. */
    private ViewPager pages(SearchNewActivity a) {
        ViewPager pager = a.findViewById(R.id.searchPV);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        return pager;
    }

    private void search(SearchNewActivity a, String text) {
        EditText input = a.findViewById(R.id.etSearchInput);
        input.setText(text);
        pages(a);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void tab(SearchNewActivity a, int position) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.searchTablayout)).getChildAt(0)).getChildAt(position).performClick();
    }

    /** The result list of the page shown. */
    private RecyclerView results(SearchNewActivity a, int count) {
        ViewPager pager = pages(a);
        String tag = "android:switcher:" + R.id.searchPV + ":" + pager.getCurrentItem();
        RecyclerView list = a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.itemFragSearchShow);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private List<String> history() {
        List<String> out = new ArrayList<>();
        for (HistoryRecord r : DaoUtils.getInstance(RuntimeEnvironment.getApplication()).queryAllRecord()) {
            out.add(r.getRecordSHow());
        }
        return out;
    }

    @Test
    public void eachTabShowsWhatMatches() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        RecyclerView home = results(a, 1);
        Ui.tap(home, 0);
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals("车辆识别代号", item.getStringExtra("webTitleName"));
        assertTrue(item.getStringExtra("webviewUrl").contains("凿改"));

        tab(a, 1);
        Ui.tap(results(a, 1), 0);
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals("f05", article.getStringExtra("id"));
        assertEquals("2026-02-26", article.getStringExtra("date"));

        tab(a, 2);
        Ui.tap(results(a, 1), 0);
        assertEquals("z2", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        tab(a, 3);
        RecyclerView bank = results(a, 3);
        // a non-member may not open a databank document
        Ui.tap(bank, 0);
        assertEquals("仅限查验员管理平台会员单位查阅", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchFindsWhatTheAreasShowAndWrite() throws Exception {
        call("/zixuns/add", ShareUtil.getString("TOKEN"), "wenti", "校车座椅怎么查验？", "miaoshu", "<p>刚发布</p>");
        SearchNewActivity a = open();
        search(a, "校车");
        assertEquals(Arrays.asList("校车登记业务指引"), Ui.texts(results(a, 1), R.id.itemSearchNewTextInfo));
        tab(a, 2);
        assertEquals(Arrays.asList("校车座椅怎么查验？"), Ui.texts(results(a, 1), R.id.hotitemExchangeInfo));
        search(a, "座椅");
        tab(a, 1);
        assertTrue(Ui.texts(results(a, 2), R.id.hotitemExchangeInfo).contains("大型客车座椅查验要点"));
    }

    @Test
    public void noHitsEmptyTheListAndAHistoryTapShowsItsHits() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        tab(a, 2);
        results(a, 1);
        tab(a, 3);
        results(a, 3);
        search(a, "火星车");
        results(a, 0);
        tab(a, 2);
        results(a, 0);

        SearchNewActivity b = open();
        Ui.tap(b.findViewById(R.id.searchRecord), 0);
        assertEquals(Arrays.asList("车辆识别代号"), Ui.texts(results(b, 1), R.id.itemSearchNewTextInfo));
    }

    @Test
    public void memberOpensADatabankResult() throws Exception {
        member();
        SearchNewActivity a = open();
        search(a, "GB 16735");
        tab(a, 3);
        Ui.tap(results(a, 1), 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("db202", open.getStringExtra("id"));
        assertEquals("5", open.getStringExtra("zylx"));
        WebShowProjectWznrActivity doc = Robolectric.buildActivity(WebShowProjectWznrActivity.class, open).setup().get();
        WebView web = doc.findViewById(R.id.webshowWeb);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("十七位字码"));
    }

    @Test
    public void officeResultGoesToTheOnlineViewer() throws Exception {
        member();
        SearchNewActivity a = open();
        search(a, "讲义");
        tab(a, 3);
        Ui.tap(results(a, 1), 0);
        WebShowProjectWznrActivity doc = Robolectric.buildActivity(WebShowProjectWznrActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + server.address() + "/files/databank-lecture.pptx",
                shadowOf((WebView) doc.findViewById(R.id.officeonline)).getLastLoadedUrl());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoHitsShowNothing() throws Exception {
        SearchNewActivity a = open();
        search(a, "");
        assertEquals("请输入有效的关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());

        search(a, "火星车");
        RecyclerView home = pages(a).getChildAt(0).findViewById(R.id.itemFragSearchShow);
        waitFor(() -> home.getVisibility() == View.GONE);
    }

    @Test
    public void historyKeepsReusesAndDeletesTerms() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        search(a, "外廓尺寸");
        search(a, "识别代号");
        assertEquals(Arrays.asList("识别代号", "外廓尺寸"), history());

        // a new start lists the kept terms; tapping one searches it again
        newProcess();
        SearchNewActivity b = open();
        RecyclerView kept = b.findViewById(R.id.searchRecord);
        assertEquals(Arrays.asList("识别代号", "外廓尺寸"), Ui.texts(kept, R.id.searchRerocdTextShow));
        pages(b);
        Ui.tap(kept, 1);
        assertEquals("外廓尺寸", ((EditText) b.findViewById(R.id.etSearchInput)).getText().toString());
        assertEquals(Arrays.asList("外廓尺寸"), Ui.texts(results(b, 1), R.id.itemSearchNewTextInfo));

        // one term deleted, then all
        b.findViewById(R.id.searchImageDelete).performClick();
        Ui.row(kept, 0).findViewById(R.id.searchRecordImageDelete).performClick();
        assertEquals(Arrays.asList("外廓尺寸"), history());
        // ButterKnife takes a second click only after the first has gone through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        b.findViewById(R.id.searchRecordLinClear).performClick();
        assertTrue(history().isEmpty());
        assertEquals(View.VISIBLE, b.findViewById(R.id.searchTextSearchHistoryNo).getVisibility());
    }
}
