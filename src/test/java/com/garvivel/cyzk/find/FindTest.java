package com.garvivel.cyzk.find;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LocationPageDetailActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragHotHot;
import com.garvivel.cyzk.activity.fragment.newfrag.FragmentHotNew;
import com.garvivel.cyzk.activity.fragment.newfrag.FragmentLocation;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.newproject.find.HotCommentReplayActivity;
import com.garvivel.cyzk.activity.newproject.find.HotListActivity;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FD-1…9: articles listed, paged and read; comments, likes and replies. */
public class FindTest extends FindBase {

    @Before
    public void start() {
        logIn();
    }

    private static Intent article(String id, String title) {
        return new Intent().putExtra("id", id).putExtra("titleName", title).putExtra("info", title);
    }

    // FD-1: 最新 shows ten articles, scrolling to the end brings the last two and no more; a row opens the article
    @Test
    public void latestArticlesPageUntilTheLastAndOpen() {
        FragmentHotNew page = FragmentHotNew.getInstance();
        page.setArguments(new android.os.Bundle());
        page.getArguments().putString("typeNum", "1");
        View view = host(page).getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);   // banner + 10 + footer
        waitFor(() -> shows(list, "没有更多数据了"));     // the footer in view asked for page 2: two more, then the end
        assertEquals(14, list.getAdapter().getItemCount());
        page.setUserVisibleHint(true);          // shown as the tab's page: page 1 again, and the find banner
        waitFor(() -> ShareUtil.getString("homeBannerList").contains("新能源汽车查验新规解读"));
        list.scrollToPosition(0);
        waitFor(() -> shows(list, "关于机动车查验工作规程修订的通知"));
        tap(list, "关于机动车查验工作规程修订的通知");
        FindHotDetialActivity detail = follow(page.getActivity(), FindHotDetialActivity.class);
        WebView web = detail.findViewById(R.id.finddetailWeb);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("修订的通知"));
        waitFor(() -> shows(detail.findViewById(R.id.finddetailRecyclerviewRecommend), "新能源汽车查验新规解读"));
    }

    // FD-3, FD-4: 热门 shows the three sections; 更多 lists one section, most read first
    @Test
    public void hotSectionsAndOneSectionList() {
        FragHotHot hot = FragHotHot.getInstance();
        hot.setArguments(new android.os.Bundle());
        hot.getArguments().putString("typeNum", "2");
        View view = host(hot).getView();
        waitFor(() -> shows(view, "查验周边"));
        assertTrue(shows(view, "大型客车座椅查验要点"));
        ((RecyclerView) view.findViewById(R.id.itemHotRecyclerview)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.hotLinAll).performClick();
        HotListActivity list = follow(hot.getActivity(), HotListActivity.class);
        RecyclerView rows = list.findViewById(R.id.hotlistTypeList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("大型客车座椅查验要点", texts(rows).get(0));
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    // FD-2: the user's city lists its local articles, top first, and opens one; no city shows the placeholder
    @Test
    public void localArticlesOfTheUsersCity() {
        FragmentLocation local = host(FragmentLocation.getInstance());
        RecyclerView list = local.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("上海市机动车查验业务调整公告", texts(list).get(0));
        tap(list, "上海查验站周末延时服务");
        LocationPageDetailActivity detail = follow(local.getActivity(), LocationPageDetailActivity.class);
        WebView web = detail.findViewById(R.id.webshowWeb);
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("周末延时服务"));

        ShareUtil.putData("location", "");
        FragmentLocation none = host(FragmentLocation.getInstance());
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.rl_p).getVisibility());
    }

    // FD-7: a comment is sent and shows under the article; an empty one is refused before sending
    @Test
    public void commentShowsUnderTheArticle() {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f02", "大型客车座椅查验要点"));
        detail.findViewById(R.id.finddetailTextSend).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.finddetailtInput)).setText("讲得很清楚");
        detail.findViewById(R.id.finddetailTextSend).performClick();
        waitFor(() -> shows(detail.findViewById(R.id.finddetailRecyclerview), "讲得很清楚"));
        assertEquals(1, server.db.where("comments", "plnr", "讲得很清楚").size());
    }

    // FD-8, FD-9: a like counts and flips back; a reply shows under the comment and in the next read
    @Test
    public void likeAndReplyToAComment() throws Exception {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f01", "通知"));
        RecyclerView comments = detail.findViewById(R.id.finddetailRecyclerview);
        waitFor(() -> shows(comments, "这次修订很及时。"));
        View row = comments.findViewHolderForAdapterPosition(1).itemView;   // newest first: c2, c1
        row.findViewById(R.id.hotcommentLinGood).performClick();
        waitFor(() -> server.db.find("comments", "c1").getAsJsonArray("likes").size() == 2);
        waitFor(() -> shows(comments, "2"));

        row.findViewById(R.id.hotcommentLinCommentNum).performClick();
        HotCommentReplayActivity reply = follow(detail, HotCommentReplayActivity.class);
        assertTrue(shows(reply.findViewById(R.id.itemReplayRecyclerView), "同意。"));
        reply.findViewById(R.id.finddetailTextSend).performClick();     // nothing typed: the server refuses
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reply.findViewById(R.id.finddetailtInput)).setText("我也同意");
        reply.findViewById(R.id.finddetailTextSend).performClick();
        waitFor(() -> shows(reply.findViewById(R.id.itemReplayRecyclerView), "我也同意"));
        assertEquals(2, server.db.where("comments", "sjpl", "c1").size());
    }

    // FD-5, FD-6: a link to another article in the body opens that article; the star collects and uncollects
    @Test
    public void linkInTheBodyOpensTheArticleAndStarCollects() {
        FindHotDetialActivity detail = start(FindHotDetialActivity.class, article("f01", "通知"));
        detail.findViewById(R.id.textview_topbar_right_image).performClick();
        waitFor(() -> server.db.where("collects", "zyid", "f01").size() == 1);
        assertEquals("3", server.db.where("collects", "zyid", "f01").get(0).get("zylx").getAsString());
        detail.findViewById(R.id.textview_topbar_right_image).performClick();
        waitFor(() -> server.db.where("collects", "zyid", "f01").isEmpty());
        WebView web = detail.findViewById(R.id.finddetailWeb);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("http://f02_fx"));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("f02", next.getStringExtra("id"));
        assertEquals("大型客车座椅查验要点", next.getStringExtra("titleName"));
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
