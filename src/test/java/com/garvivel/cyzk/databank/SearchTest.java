/*
 * Tests the global search screen: results in four tabs, a history of terms kept in a database
 * file, and opening results. Before each test the history store is reopened and the static
 * editInput is cleared; every screen made through open() is destroyed after the test. search()
 * sets the text, lays out the pager and fires the IME search action. results() finds the fragment
 * of the page on show by the tag FragmentPagerAdapter gives it and waits for an exact row count.
 * Tabs are tapped through the first child of the tab layout.
 */
package com.garvivel.cyzk.databank;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.search.SearchNewActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /**
     * Every controller is kept so that close() can end its screen; tests also take a controller
     * from here to drive its lifecycle.
     */
    private final List<ActivityController<SearchNewActivity>> opened = new ArrayList<>();

    /** Each test is a new process: the history store opens its database file anew. */
    @Before
    public void newProcess() throws Exception {
        reopenHistory();
        // editInput is static, so a keyword left by an earlier test would carry into the next
        // screen.
        SearchNewActivity.editInput = "";
        signIn();
    }

    /** Closing the screens takes their pages off the event bus. */
    @After
    public void close() {
        // Without this teardown, pages from earlier tests would still be on the event bus and
        // receive later searches.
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
        // The pager adds its page fragments only when laid out, so the layout is done before those
        // pages are looked up.
        layout(pager);
        return pager;
    }

    private void search(SearchNewActivity a, String text) {
        EditText input = a.findViewById(R.id.etSearchInput);
        input.setText(text);
        // The pages are laid out before the action fires, so their fragments exist to receive the
        // results.
        pages(a);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void tab(SearchNewActivity a, int position) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.searchTablayout)).getChildAt(0)).getChildAt(position).performClick();
    }

    /** The result list of the page shown. */
    private RecyclerView results(SearchNewActivity a, int count) {
        ViewPager pager = pages(a);
        // FragmentPagerAdapter tags each fragment as "android:switcher:" plus the pager id and the
        // position, so the current page is found without the adapter.
        String tag = "android:switcher:" + R.id.searchPV + ":" + pager.getCurrentItem();
        RecyclerView list = a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.itemFragSearchShow);
        // The wait is for an exact count, so a count of 0 waits for an emptied list.
        waitFor(() -> count(list) == count);
        return list;
    }

    @Test
    public void eachTabShowsWhatMatches() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        RecyclerView home = results(a, 1);
        tap(home, 0);
        Intent item = next(a);
        // The home tab's hit opens a web page titled 车辆识别代号 whose address contains 凿改.
        assertEquals("车辆识别代号", item.getStringExtra("webTitleName"));
        assertTrue(item.getStringExtra("webviewUrl").contains("凿改"));

        tab(a, 1);
        tap(results(a, 1), 0);
        Intent article = next(a);
        // Tab 1's hit opens article f05, with the article's date passed as an extra.
        assertEquals("f05", article.getStringExtra("id"));
        assertEquals("2026-02-26", article.getStringExtra("date"));

        tab(a, 2);
        tap(results(a, 1), 0);
        assertEquals("z2", next(a).getStringExtra("id"));

        tab(a, 3);
        RecyclerView bank = results(a, 3);
        // a non-member may not open a databank document
        tap(bank, 0);
        // A non-member who taps a databank result gets this toast and no screen.
        assertEquals("仅限查验员管理平台会员单位查阅", toast());
        assertNull(next(a));
    }

    @Test
    public void searchFindsWhatTheAreasShowAndWrite() throws Exception {
        // A question is posted first, so the search must also find what was just written.
        call("/zixuns/add", ShareUtil.getString("TOKEN"), "wenti", "校车座椅怎么查验？", "miaoshu", "<p>刚发布</p>");
        SearchNewActivity a = open();
        search(a, "校车");
        // Tab 0 shows a single hit for 校车.
        assertEquals(Arrays.asList("校车登记业务指引"), texts(results(a, 1), R.id.itemSearchNewTextInfo));
        tab(a, 2);
        // Tab 2 lists only the question posted at the start.
        assertEquals(Arrays.asList("校车座椅怎么查验？"), texts(results(a, 1), R.id.hotitemExchangeInfo));
        search(a, "座椅");
        tab(a, 1);
        // contains is used because tab 1 holds two rows here.
        assertTrue(texts(results(a, 2), R.id.hotitemExchangeInfo).contains("大型客车座椅查验要点"));
    }

    @Test
    public void noHitsEmptyTheListAndAHistoryTapShowsItsHits() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        tab(a, 2);
        results(a, 1);
        tab(a, 3);
        results(a, 3);
        // The first search filled tabs 2 and 3; a term with no hits must empty the home tab and
        // tab 2 again, not leave the old rows.
        search(a, "火星车");
        results(a, 0);
        tab(a, 2);
        results(a, 0);

        // A second screen reads the history the first one wrote, and its first entry is 识别代号.
        SearchNewActivity b = open();
        tap(b.findViewById(R.id.searchRecord), 0);
        assertEquals(Arrays.asList("车辆识别代号"), texts(results(b, 1), R.id.itemSearchNewTextInfo));
    }

    /** The document of the first databank result of the keyword, opened. */
    private WebShowProjectWznrActivity databankResult(String keyword) {
        SearchNewActivity a = open();
        search(a, keyword);
        tab(a, 3);
        tap(results(a, 1), 0);
        return follow(a, WebShowProjectWznrActivity.class);
    }

    /** A member opens a databank result: an HTML one shows its text, an office one goes to the online viewer. */
    @Test
    public void memberOpensADatabankResultAndAnOfficeResultGoesToTheOnlineViewer() throws Exception {
        member();
        WebShowProjectWznrActivity doc = databankResult("GB 16735");
        // Searching GB 16735 opens db202 with zylx "5".
        assertEquals("db202", doc.getIntent().getStringExtra("id"));
        assertEquals("5", doc.getIntent().getStringExtra("zylx"));
        assertTrue(html(doc.findViewById(R.id.webshowWeb)).contains("十七位字码"));
        doc = databankResult("讲义");
        // The office result loads the online viewer with the file's address on the stub server as
        // its src parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + server.address() + "/files/databank-lecture.pptx",
                shadowOf((WebView) doc.findViewById(R.id.officeonline)).getLastLoadedUrl());
    }

    /** Back from an opened result, a new search still shows its own hits. */
    @Test
    public void aSearchAfterComingBackFromAResultShowsItsHits() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        tap(results(a, 1), 0);
        // The first controller is paused, stopped, restarted and resumed, as on coming back from
        // the result screen.
        opened.get(0).pause().stop().restart().resume();
        search(a, "外廓尺寸");
        RecyclerView home = results(a, 1);
        // The wait is on the texts because the home tab already had one row before this search, so
        // a row count of 1 would pass early.
        waitFor(() -> texts(home, R.id.itemSearchNewTextInfo).equals(Arrays.asList("外廓尺寸")));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoHitsShowNothing() throws Exception {
        SearchNewActivity a = open();
        // An empty keyword gives this toast and stores no term.
        search(a, "");
        assertEquals("请输入有效的关键字", toast());
        assertTrue(history().isEmpty());

        search(a, "火星车");
        // The pager's first child is the home page; with no hits its list is hidden.
        RecyclerView home = pages(a).getChildAt(0).findViewById(R.id.itemFragSearchShow);
        waitFor(() -> home.getVisibility() == View.GONE);
    }

    @Test
    public void historyKeepsReusesAndDeletesTerms() throws Exception {
        SearchNewActivity a = open();
        search(a, "识别代号");
        search(a, "外廓尺寸");
        search(a, "识别代号");
        // The repeated term is stored only once.
        assertEquals(Arrays.asList("识别代号", "外廓尺寸"), history());

        // a new start lists the kept terms; tapping one searches it again
        newProcess();
        SearchNewActivity b = open();
        RecyclerView kept = b.findViewById(R.id.searchRecord);
        assertEquals(Arrays.asList("识别代号", "外廓尺寸"), texts(kept, R.id.searchRerocdTextShow));
        // The pages are laid out before the tap, so the search the tap starts has fragments to
        // fill.
        pages(b);
        tap(kept, 1);
        // Tapping a kept term puts it in the input and searches it.
        assertEquals("外廓尺寸", text(b, R.id.etSearchInput));
        assertEquals(Arrays.asList("外廓尺寸"), texts(results(b, 1), R.id.itemSearchNewTextInfo));

        // one term deleted, then all
        click(b.findViewById(R.id.searchImageDelete));
        // The delete button of row 0 removes 识别代号 alone.
        click(row(kept, 0).findViewById(R.id.searchRecordImageDelete));
        assertEquals(Arrays.asList("外廓尺寸"), history());
        click(b.findViewById(R.id.searchRecordLinClear));
        assertTrue(history().isEmpty());
        // Once every term is cleared, the no-history view shows.
        assertEquals(View.VISIBLE, b.findViewById(R.id.searchTextSearchHistoryNo).getVisibility());
    }
}
