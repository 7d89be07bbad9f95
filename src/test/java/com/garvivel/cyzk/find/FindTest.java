package com.garvivel.cyzk.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LocationPageDetailActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragHotHot;
import com.garvivel.cyzk.activity.fragment.newfrag.FragmentHotNew;
import com.garvivel.cyzk.activity.fragment.newfrag.FragmentLocation;
import com.garvivel.cyzk.activity.newproject.databank.DataBankWebActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.newproject.find.FindListActivity;
import com.garvivel.cyzk.activity.newproject.find.HotCommentReplayActivity;
import com.garvivel.cyzk.activity.newproject.find.HotListActivity;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles listed, paged and read; comments, likes and replies. */
public class FindTest extends FindBase {

    @Before
    public void start() {
        signIn();
    }

    private static Intent article(String id, String title) {
        return new Intent().putExtra("id", id).putExtra("titleName", title).putExtra("info", title);
    }

    /** The find tab's page of the type (1 最新, 2 热门), shown with the argument the tab gives it. */
    private static <F extends Fragment> F typePage(F page, String typeNum) {
        page.setArguments(new Bundle());
        page.getArguments().putString("typeNum", typeNum);
        return host(page);
    }

    // 最新 shows ten articles, scrolling to the end brings the last two and no more; a row opens the article
    @Test
    public void latestArticlesPageUntilTheLastAndOpen() {
        FragmentHotNew page = typePage(FragmentHotNew.getInstance(), "1");
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 12);   // banner + 10 + footer
        waitFor(() -> shows(list, "没有更多数据了"));     // the footer in view asked for page 2: two more, then the end
        assertEquals(14, count(list));
        page.setUserVisibleHint(true);          // shown as the tab's page: page 1 again, and the find banner
        waitFor(() -> ShareUtil.getString("homeBannerList").contains("新能源汽车查验新规解读"));
        list.scrollToPosition(0);
        waitFor(() -> shows(list, "关于机动车查验工作规程修订的通知"));
        tap(list, "关于机动车查验工作规程修订的通知");
        FindHotDetialActivity detail = follow(page.getActivity(), FindHotDetialActivity.class);
        WebView web = detail.findViewById(R.id.finddetailWeb);
        waitFor(() -> html(web) != null);
        assertTrue(html(web).contains("修订的通知"));
        waitFor(() -> shows(detail.findViewById(R.id.finddetailRecyclerviewRecommend), "新能源汽车查验新规解读"));
    }

    // a banner request that fails says so in words
    @Test
    public void latestSaysWhenItsBannerFailsToLoad() {
        server.db.setValue("banners", new JsonPrimitive(0));    // the server fails: 500
        typePage(FragmentHotNew.getInstance(), "1").setUserVisibleHint(true);
        settle();
        assertEquals("加载失败", toast());
    }

    // 热门 shows the three sections; 更多 lists one section, most read first
    @Test
    public void hotSectionsAndOneSectionList() {
        FragHotHot hot = typePage(FragHotHot.getInstance(), "2");
        View view = hot.getView();
        waitFor(() -> shows(view, "查验周边"));
        assertTrue(shows(view, "大型客车座椅查验要点"));
        click(row(view.findViewById(R.id.itemHotRecyclerview), 1).findViewById(R.id.hotLinAll));
        HotListActivity list = follow(hot.getActivity(), HotListActivity.class);
        RecyclerView rows = list.findViewById(R.id.hotlistTypeList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("大型客车座椅查验要点", texts(rows).get(0));
        assertEquals(4, count(rows));
    }

    // a banner request that fails says so in words
    @Test
    public void hotSaysWhenItsBannerFailsToLoad() {
        server.db.setValue("banners", new JsonPrimitive(0));    // the server fails: 500
        typePage(FragHotHot.getInstance(), "2");
        assertEquals("加载失败", toast());
    }

    // a section's article opens with its own date, also when its author's profile has no update time
    @Test
    public void aHotSectionsArticleOpensWhenItsAuthorHasNoUpdateTime() {
        server.db.find("profiles", "u1002").remove("lastUpdateTime");
        FragHotHot hot = typePage(FragHotHot.getInstance(), "2");
        waitFor(() -> shows(hot.getView(), "大型客车座椅查验要点"));
        tap(hot.getView(), "大型客车座椅查验要点");
        assertEquals("2026-03-01", next(hot.getActivity(), FindHotDetialActivity.class).getStringExtra("date"));
    }

    // the user's city lists its local articles, top first, and opens one; no city shows the placeholder
    @Test
    public void localArticlesOfTheUsersCity() {
        FragmentLocation local = host(FragmentLocation.getInstance());
        RecyclerView list = local.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("上海市机动车查验业务调整公告", texts(list).get(0));
        tap(list, "上海查验站周末延时服务");
        LocationPageDetailActivity detail = follow(local.getActivity(), LocationPageDetailActivity.class);
        WebView web = detail.findViewById(R.id.webshowWeb);
        waitFor(() -> html(web) != null);
        assertTrue(html(web).contains("周末延时服务"));

        ShareUtil.putData("location", "");
        FragmentLocation none = host(FragmentLocation.getInstance());
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.rl_p).getVisibility());
    }

    // a member's list, filtered, cleared and then sorted, opens the row tapped
    @Test
    public void listSortedAfterAClearedFilterOpensTheTappedRow() {
        server.db.find("users", "u1001").addProperty("isPay", true);
        signIn();
        FindListActivity a = start(FindListActivity.class, new Intent()
                .putExtra("titleName", "国家标准").putExtra("titlePosition", "2").putExtra("itemPosition", "1"));
        RecyclerView rows = a.findViewById(R.id.findlistRecyclerview);
        waitFor(() -> count(rows) == 2);
        type(a, R.id.etFindlistInput, "7258");
        type(a, R.id.etFindlistInput, "");
        a.findViewById(R.id.findlistSearch).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupsortText1).performClick();
        tap(rows, "道路车辆 车辆识别代号(VIN)");
        assertEquals("db202", next(a, DataBankWebActivity.class).getStringExtra("id"));
    }

    // a comment is sent and shows under the article; an empty one is refused before sending
    @Test
    public void commentShowsUnderTheArticle() {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f02", "大型客车座椅查验要点"));
        click(detail.findViewById(R.id.finddetailTextSend));
        assertEquals("评论内容不能为空", toast());
        type(detail, R.id.finddetailtInput, "讲得很清楚");
        click(detail.findViewById(R.id.finddetailTextSend));
        waitFor(() -> shows(detail.findViewById(R.id.finddetailRecyclerview), "讲得很清楚"));
        assertEquals(1, server.db.where("comments", "plnr", "讲得很清楚").size());
    }

    // a comment whose author has no sex or portrait on record shows under the article
    @Test
    public void aCommentByAnAuthorWithoutSexOrPortraitShows() {
        server.db.find("profiles", "u2001").remove("sex");
        server.db.find("users", "u2001").remove("portrait");
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f01", "通知"));
        listShowing(detail, R.id.finddetailRecyclerview, "期待配套的培训。");
    }

    // a like counts and flips back; a reply shows under the comment and in the next read
    @Test
    public void likeAndReplyToAComment() throws Exception {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f01", "通知"));
        RecyclerView comments = listShowing(detail, R.id.finddetailRecyclerview, "这次修订很及时。");
        View c1 = row(comments, 1);   // newest first: c2, c1
        click(c1.findViewById(R.id.hotcommentLinGood));
        waitFor(() -> server.db.find("comments", "c1").getAsJsonArray("likes").size() == 2);
        waitFor(() -> shows(comments, "2"));

        click(c1.findViewById(R.id.hotcommentLinCommentNum));
        HotCommentReplayActivity reply = follow(detail, HotCommentReplayActivity.class);
        assertTrue(shows(reply.findViewById(R.id.itemReplayRecyclerView), "同意。"));
        click(reply.findViewById(R.id.finddetailTextSend));     // nothing typed: the server refuses
        waitFor(() -> "评论失败".equals(toast()));
        type(reply, R.id.finddetailtInput, "我也同意");
        click(reply.findViewById(R.id.finddetailTextSend));
        waitFor(() -> shows(reply.findViewById(R.id.itemReplayRecyclerView), "我也同意"));
        assertEquals(2, server.db.where("comments", "sjpl", "c1").size());
    }

    // a link to another article in the body opens that article; the star collects and uncollects
    @Test
    public void linkInTheBodyOpensTheArticleAndStarCollects() {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f01", "通知"));
        click(detail.findViewById(R.id.textview_topbar_right_image));
        waitFor(() -> server.db.where("collects", "zyid", "f01").size() == 1);
        assertEquals("3", server.db.where("collects", "zyid", "f01").get(0).get("zylx").getAsString());
        click(detail.findViewById(R.id.textview_topbar_right_image));
        waitFor(() -> server.db.where("collects", "zyid", "f01").isEmpty());
        WebView web = detail.findViewById(R.id.finddetailWeb);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("http://f02_fx"));
        Intent next = awaitStarted(detail, FindHotDetialActivity.class);
        assertEquals("f02", next.getStringExtra("id"));
        assertEquals("大型客车座椅查验要点", next.getStringExtra("titleName"));
    }

    // the star shows the server's state after a tap on an article uncollected elsewhere meanwhile
    @Test
    public void starShowsTheServersStateAfterATapOnAnArticleUncollectedElsewhere() throws Exception {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f02", "大型客车座椅查验要点"));
        waitFor(() -> star(detail) == R.mipmap.ic_collect_blue_pre);
        get("/collects/sc?zyid=f02&zylx=3");       // taken back on another device
        click(detail.findViewById(R.id.textview_topbar_right_image));
        settle();
        assertEquals(1, server.db.where("collects", "zyid", "f02").size());
        assertEquals(R.mipmap.ic_collect_blue_pre, star(detail));
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
