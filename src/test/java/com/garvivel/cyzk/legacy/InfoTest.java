/*
 * Exercises the info place opened through LegacyTest.place(2): the special-topic lists, the case
 * list with likes, collects and view counts, the law categories, and the case comment screen. The
 * page helper selects a tab on the InfoFragment pager and returns the view of the child fragment
 * whose class sits at that index in PAGES. It hands the activity back through a one-element array.
 * Many checks compare what a row shows with the server database. Some read the database after a
 * tap; others change it first so the server refuses a like or a comment.
 */
package com.garvivel.cyzk.legacy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.InfoSpecial1DetailActivity;
import com.garvivel.cyzk.activity.InfoSpecial4CommentDetailActivity;
import com.garvivel.cyzk.activity.InfoSpecialtopic2List;
import com.garvivel.cyzk.activity.InfoSpecialtopic3List;
import com.garvivel.cyzk.activity.InfoSpecialtopic4List;
import com.garvivel.cyzk.activity.fragment.LawFragShow;
import com.garvivel.cyzk.activity.fragment.InfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 资讯: the special-topic lists, the doubtful cases with likes, collects and views, the law documents. */
public class InfoTest extends LegacyTest {

    /**
     * Indexed by pager position: tab 0 is the topic-2 list, 1 the topic-3 list, 2 the law page, 3
     * the case list. page() matches on this class, so the order must follow the pager's.
     */
    static final Class<?>[] PAGES = {InfoSpecialtopic2List.class, InfoSpecialtopic3List.class, LawFragShow.class,
            InfoSpecialtopic4List.class};

    /** The info place (the ball's 资讯) showing its page at the tab; returns that page's view. */
    View page(FragmentActivity[] out, int tab) throws Exception {
        // out is an array so that the caller receives the activity along with the returned view;
        // it needs at least one slot.
        signIn();
        out[0] = place(2);
        // Assumes the InfoFragment is the first fragment of the activity; any other fragment in
        // that slot makes the cast fail.
        InfoFragment info = (InfoFragment) out[0].getSupportFragmentManager().getFragments().get(0);
        ((ViewPager) info.getView().findViewById(R.id.infoPager)).setCurrentItem(tab);
        // Laying out after the tab change lets the pager create that page's child fragment before
        // the search below.
        layout(info.getView());
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            // Exact class equality is used, not instanceof, so a subclass of a PAGES entry would
            // not match.
            if (f.getClass() == PAGES[tab]) return f.getView();
        }
        // If no child fragment of the wanted class exists yet, the helper fails rather than
        // returning null.
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void topicListOpensTheTopic() throws Exception {
        FragmentActivity[] a = new FragmentActivity[1];
        final RecyclerView rv = page(a, 0).findViewById(R.id.recyclerviewinfoList);
        waitFor(() -> count(rv) == 2);
        // Rows in this list are addressed from 0.
        assertEquals("查验工作规范解读", text(row(rv, 0), R.id.recycleritemtextview));
        assertEquals("2026-02-10", text(row(rv, 0), R.id.recycleritemcreatetime));
        click(row(rv, 0));
        InfoSpecial1DetailActivity detail = follow(a[0], InfoSpecial1DetailActivity.class);
        WebView web = detail.findViewById(R.id.infoSpecial1Web);
        assertTrue(html(web).contains("主要变化"));
    }

    @Test
    public void casesLikeCollectAndCountViews() throws Exception {
        FragmentActivity[] a = new FragmentActivity[1];
        final RecyclerView rv = page(a, 3).findViewById(R.id.recyclerviewinfoList);
        waitFor(() -> count(rv) == 3);
        // t43: nobody liked it; a tap likes, a second tap takes the like back
        click(row(rv, 2).findViewById(R.id.linInfoItemGood));
        // The count is polled because the like goes through the server; once it reads 1, the
        // filled icon must be VISIBLE.
        waitFor(() -> text(row(rv, 2), R.id.textInfoItemGoodNum).equals("1"));
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.imageInfoItemGoodPre).getVisibility());
        click(row(rv, 2).findViewById(R.id.linInfoItemGood));
        // Across the two taps the count goes 0 → 1 → 0.
        waitFor(() -> text(row(rv, 2), R.id.textInfoItemGoodNum).equals("0"));
        // t41: collected by me, so a tap un-collects
        assertEquals("1", text(row(rv, 0), R.id.textInfoItemCollectum));
        click(row(rv, 0).findViewById(R.id.linInfoItemCollectum));
        waitFor(() -> text(row(rv, 0), R.id.textInfoItemCollectum).equals("0"));
        // Un-collecting is checked on the stored topic as well as on the row label: its
        // collectedBy array must end empty.
        assertEquals(0, server.db.find("specialtopics", "t41").getAsJsonArray("collectedBy").size());
        click(row(rv, 2));
        // Opening the case must bring the stored views of t43 to 1 before the detail screen is
        // checked.
        waitFor(() -> server.db.find("specialtopics", "t43").get("views").getAsInt() == 1);
        InfoSpecial4CommentDetailActivity detail = follow(a[0], InfoSpecial4CommentDetailActivity.class);
        assertEquals("t43", detail.getIntent().getStringExtra("sourceId"));
        // sourceType travels as the string "2", the same value the comment-detail tests put into
        // their intents.
        assertEquals("2", detail.getIntent().getStringExtra("sourceType"));
    }

    @Test
    public void aLikeTheServerRefusesChangesNothing() throws Exception {
        FragmentActivity[] a = new FragmentActivity[1];
        final RecyclerView rv = page(a, 3).findViewById(R.id.recyclerviewinfoList);
        waitFor(() -> count(rv) == 3);
        // liked meanwhile elsewhere: the like is refused and the row keeps its count
        server.db.find("specialtopics", "t43").getAsJsonArray("likedBy").add("u1001");
        click(row(rv, 2).findViewById(R.id.linInfoItemGood));
        // settle is used instead of waitFor because nothing should change: the row must still read
        // 0, with the liked icon GONE.
        settle();
        assertEquals("0", text(row(rv, 2), R.id.textInfoItemGoodNum));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.imageInfoItemGoodPre).getVisibility());
    }

    @Test
    public void twoQuickLikeTapsEachChangeTheirOwnCase() throws Exception {
        FragmentActivity[] a = new FragmentActivity[1];
        final RecyclerView rv = page(a, 3).findViewById(R.id.recyclerviewinfoList);
        waitFor(() -> count(rv) == 3);
        // t43 is liked, and t42's like (mine) taken back, before the first answer arrives
        row(rv, 2).findViewById(R.id.linInfoItemGood).performClick();
        click(row(rv, 1).findViewById(R.id.linInfoItemGood));
        assertEquals("1", text(row(rv, 2), R.id.textInfoItemGoodNum));
        assertEquals("0", text(row(rv, 1), R.id.textInfoItemGoodNum));
    }

    @Test
    public void lawCategoriesListTheirDocuments() throws Exception {
        FragmentActivity[] a = new FragmentActivity[1];
        final View law = page(a, 2);
        // The wait ends once the law pager has an adapter; the test then expects three categories
        // with 技术标准 at index 1.
        waitFor(() -> ((ViewPager) law.findViewById(R.id.frag_law_vp)).getAdapter() != null);
        ViewPager vp = law.findViewById(R.id.frag_law_vp);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals("技术标准", vp.getAdapter().getPageTitle(1));
        // Laid out so the category pager builds its first child before getChildAt(0).
        layout(law);
        final RecyclerView rv = vp.getChildAt(0).findViewById(R.id.recyclerviewinfoList);
        waitFor(() -> count(rv) == 2);
        assertEquals("道路交通安全法", text(row(rv, 0), R.id.recycleritemtextview));
        assertEquals("全国人大常委会", text(row(rv, 0), R.id.recycleritemkeyword));
    }

    @Test
    public void leavingTheLawsBeforeTheirCategoriesArriveIsQuiet() throws Exception {
        signIn();
        // A bare FragmentActivity hosts LawFragShow alone, so the fragment can be added and
        // removed straight away.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LawFragShow law = new LawFragShow();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, law).commitNow();
        // Both transactions use commitNow, so the removal happens synchronously before any answer
        // comes back. settle then runs what is pending, and the test passes if nothing throws.
        a.getSupportFragmentManager().beginTransaction().remove(law).commitNow();
        settle();
    }

    @Test
    public void pagesKeepTheirListsWhenTheTabsAreVisitedAgain() throws Exception {
        FragmentActivity[] a = new FragmentActivity[1];
        final RecyclerView cases = page(a, 3).findViewById(R.id.recyclerviewinfoList);
        waitFor(() -> count(cases) == 3);
        InfoFragment info = (InfoFragment) a[0].getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = info.getView().findViewById(R.id.infoPager);
        // Two full rounds over tabs 0 to 3, each laid out and settled, so every page is left and
        // revisited at least once.
        for (int round = 0; round < 2; round++) {
            for (int tab : new int[]{0, 1, 2, 3}) {
                pager.setCurrentItem(tab);
                layout(pager);
                settle();
            }
        }
        // Only the case list and the law page are checked. They must still show what they first
        // loaded: three cases, and two documents in category 0.
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoSpecialtopic4List) {
                assertEquals(3, count(f.getView().findViewById(R.id.recyclerviewinfoList)));
            } else if (f instanceof LawFragShow) {
                ViewPager law = f.getView().findViewById(R.id.frag_law_vp);
                assertEquals("技术标准", law.getAdapter().getPageTitle(1));
                assertEquals(2, count(law.getChildAt(0).findViewById(R.id.recyclerviewinfoList)));
            }
        }
    }

    @Test
    public void caseDetailTakesCommentsAndLikes() throws Exception {
        signIn();
        InfoSpecial4CommentDetailActivity a = start(InfoSpecial4CommentDetailActivity.class, new Intent()
                .putExtra("sourceId", "t41").putExtra("detail", "t41").putExtra("sourceType", "2"));
        // loaded returns the list once it holds two rows; the title is read only after that.
        RecyclerView rv = loaded(a, R.id.lecturehallCommentList, 2);
        assertEquals("车身颜色与登记不符", text(a, R.id.lecturehallCommentTitle));
        // newest first: lc4, liked by me
        assertEquals("同意楼上。", text(row(rv, 0), R.id.itemCommentTextInfo));
        click(row(rv, 0).findViewById(R.id.itemCommentLinLikeum));
        // Tapping a comment this user already liked takes the like back, so its count must fall to
        // 0.
        waitFor(() -> text(row(rv, 0), R.id.itemCommentTextLiketum).equals("0"));
        click(a.findViewById(R.id.special4DetailTextSend));
        // An empty send here gives a different toast text from the forum's comment screen.
        assertEquals("评论内容不能为空", toast());
        type(a, R.id.special4DetailtInput, "颜色以行驶证为准");
        click(a.findViewById(R.id.special4DetailTextSend));
        // After a successful send the list grows from 2 to 3, with the new comment at row 0 under
        // the signed-in user's name.
        waitFor(() -> count(rv) == 3);
        assertEquals("颜色以行驶证为准", text(row(rv, 0), R.id.itemCommentTextInfo));
        assertEquals("张查验", text(row(rv, 0), R.id.itemCommentTextName));
    }

    @Test
    public void aCommentTheServerRefusesKeepsItsText() throws Exception {
        signIn();
        InfoSpecial4CommentDetailActivity a = start(InfoSpecial4CommentDetailActivity.class, new Intent()
                .putExtra("sourceId", "t41").putExtra("detail", "t41").putExtra("sourceType", "2"));
        loaded(a, R.id.lecturehallCommentList, 2);
        // Removing t41 from the server database after the list loads makes the next comment fail
        // on the server side.
        server.db.remove("specialtopics", "t41");   // taken down meanwhile
        type(a, R.id.special4DetailtInput, "颜色以行驶证为准");
        click(a.findViewById(R.id.special4DetailTextSend));
        assertEquals("评论失败", toast());
        // Besides the failure toast, the typed text must stay in the input.
        assertEquals("颜色以行驶证为准", text(a, R.id.special4DetailtInput));
    }
}
