/*
 * Drives the course screens against the test server while signed in, through the @Before of
 * ClassAreaTest. Each test starts an activity or hosts a fragment, uses await to wait for the
 * state a server answer brings, and then checks views, the intent of the next screen started, or
 * records in server.db. Some tests edit server.db before starting a screen so that the screen
 * loads the changed data. detail and opens cover the common path into the course detail screen and
 * from it to a screen it opens.
 */
package com.garvivel.cyzk.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.Entity.ClassType;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.playerui.component.VodControlView;
import com.garvivel.cyzk.activity.ClassCommentReplayActivity;
import com.garvivel.cyzk.activity.ClassDetailActivity;
import com.garvivel.cyzk.activity.ClassSearchActivity;
import com.garvivel.cyzk.activity.CourseWebActivity;
import com.garvivel.cyzk.activity.EmptyActivity;
import com.garvivel.cyzk.activity.LearnDeatilActivity;
import com.garvivel.cyzk.activity.MyClassActivity;
import com.garvivel.cyzk.activity.PreviewOfficeOnline;
import com.garvivel.cyzk.activity.TeacherInfoActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragClass;
import com.garvivel.cyzk.activity.test.TestResultAtivity;
import com.garvivel.cyzk.activity.test.VideoTestActivity;
import com.garvivel.cyzk.util.ShareUtil;
import com.dueeeke.videoplayer.player.VideoView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses: categories, search, detail, media, comments, teacher, my courses, quiz, lecture hall. */
public class CourseTest extends ClassAreaTest {

    /**
     * The id doubles as title. Loading ends in one of two states, the player for a course that may
     * be watched or the lock overlay for one that may not, so the wait accepts either; a course
     * that never loads would not pass it, which is why the test at 275 starts the screen directly.
     */
    private ClassDetailActivity detail(String id) {
        ClassDetailActivity a = start(ClassDetailActivity.class, new Intent().putExtra("id", id).putExtra("title", id));
        await(() -> a.findViewById(R.id.player).getVisibility() == View.VISIBLE || a.findViewById(R.id.fl_lock).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps the view of the course's detail screen; returns the screen the tap opens, checked to be of the class. */
    private static <A extends Activity> A opens(ClassDetailActivity detail, int viewId, Class<A> type) {
        // follow, as used throughout these tests, returns the started screen checked against type,
        // so a tap that opens the wrong screen fails the test.
        click(detail.findViewById(viewId));
        return follow(detail, type);
    }

    /**
     * Checks that six categories are shown by default, that removing one in the edit dialog saves
     * five to ShareUtil, and that the pager keeps the same category on screen after the removal.
     */
    @Test
    public void categoriesDefaultToTheFirstSixAndTheEditIsKept() {
        FragClass frag = FragClass.getInstance();
        FragmentActivity a = host(frag).getActivity();
        frag.getClassTypeAll();
        await(() -> ((SlidingTabLayout) a.findViewById(R.id.tab_layout)).getTabCount() == 6);
        // The pager's first page holds the first category's course list; its first row is checked
        // against the server's first course.
        RecyclerView page = frag.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        await(() -> count(page) >= 3);
        assertEquals("车辆识别代号查验要点", text(row(page, 0), R.id.tv_class_name));

        ViewPager pager = a.findViewById(R.id.view_pager);
        // Moving to page 3 before editing places the shown category after the one removed, so the
        // assertion at 199 can see the index shift from 3 to 2.
        pager.setCurrentItem(3);
        click(a.findViewById(R.id.iv_more));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first tap on tv_edit enters edit mode; the tap on row 1 of the "my" list removes
        // that category; the second tap ends editing, after which the list is read back from the
        // CLASS_MY_TYPE preference.
        click(dialog.findViewById(R.id.tv_edit));
        click(row(dialog.findViewById(R.id.recycler_view_my), 1).findViewById(R.id.rl_my_class));
        click(dialog.findViewById(R.id.tv_edit));
        List<ClassType.DetailBean> mine = JSON.parseArray(ShareUtil.getString("CLASS_MY_TYPE"), ClassType.DetailBean.class);
        // Six defaults less the one removed.
        assertEquals(5, mine.size());
        // The probe bean is parsed with only _id ct2; the assertion's message prints the saved
        // list if it fails.
        assertFalse(mine.toString(), mine.contains(JSON.parseObject("{\"_id\":\"ct2\"}", ClassType.DetailBean.class)));
        dialog.cancel();    // a touch outside closes it as its close icon does
        idle();
        assertEquals(5, ((SlidingTabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        // the shown category moved up with the removal
        assertEquals(2, pager.getCurrentItem());
        // Page titles follow the saved list's order, so title 2 is the third entry that was saved.
        assertEquals(mine.get(2).getTitle(), pager.getAdapter().getPageTitle(2));
    }

    /**
     * The categories request is sent and the fragment is removed before its answer arrives; the
     * test passes as long as settle delivers that answer to the removed fragment without an
     * exception.
     */
    @Test
    public void leavingTheCoursesBeforeTheirCategoriesArriveIsQuiet() {
        FragClass frag = FragClass.getInstance();
        FragmentActivity a = host(frag).getActivity();
        frag.getClassTypeAll();
        // commitNow removes the fragment at once, not on a later pass of the looper, so the answer
        // is still pending.
        a.getSupportFragmentManager().beginTransaction().remove(frag).commitNow();
        settle();
    }

    @Test
    public void searchListsMatchingCoursesAndOpensOne() {
        ClassSearchActivity a = start(ClassSearchActivity.class, new Intent());
        EditText search = a.findViewById(R.id.et_search);
        search.setText("车辆");
        // Sending the IME search action is what starts the search; only setting the text does not.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = a.findViewById(R.id.recycler_view_class);
        await(() -> list.getAdapter() != null);
        // Checks the adapter's data, not the rows on screen, so rows that are not laid out still
        // count.
        assertEquals(7, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        click(row(list, 0));
        // The first result opens its course's detail, carrying the id c1.
        assertEquals("c1", next(a).getStringExtra("id"));
    }

    @Test
    public void aFreeCoursePlaysFromTheServerAndALockedOneShowsTheLock() throws Exception {
        ClassDetailActivity free = detail("c1");
        assertEquals(View.VISIBLE, free.findViewById(R.id.player).getVisibility());
        // Fetches the video path straight from the test server with OkHttp to check that it serves
        // MP4 bytes; try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.address() + "/hadoop/video/cw1").build()).execute()) {
            assertEquals("video/mp4", r.header("Content-Type"));
            assertTrue(r.body().bytes().length > 0);
        }

        ClassDetailActivity locked = detail("c2");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.fl_lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.player).getVisibility());
        assertEquals("仅限查验员管理平\n台会员单位查阅", text(locked, R.id.tv_lock));
        click(locked.findViewById(R.id.tv_look));
        // On a locked course the slides tap starts no screen, so next returns null.
        assertNull("the slides stay shut", next(locked));

        // a member unit's user watches it
        member();
        // A fresh detail screen is needed because the lock is decided when the course loads.
        assertEquals(View.VISIBLE, detail("c2").findViewById(R.id.player).getVisibility());
    }

    @Test
    public void aWatchedCourseIsRecordedAndListedInMyCourses() {
        ClassDetailActivity a = detail("c3");
        ((VideoView) a.findViewById(R.id.player)).onCompletion(null);
        // Finishing the video is expected to add one courseTrainees record for c3.
        await(() -> server.db.where("courseTrainees", "courseId", "c3").size() == 1);

        MyClassActivity mine = start(MyClassActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // At least three rows must be present before row 2 is tapped; that row is expected to be
        // c3.
        await(() -> count(list) >= 3);
        click(row(list, 2));
        assertEquals("c3", next(mine).getStringExtra("id"));
    }

    /**
     * With isFrom 1 and percent 0.8, study time is saved only once the watched share reaches 80
     * percent. In setProgress the first value is the duration and the second the position, both in
     * milliseconds.
     */
    @Test
    public void studyTimeOfATrainingCourseIsSavedOnceThePassShareIsWatched() {
        ClassDetailActivity a = start(ClassDetailActivity.class, new Intent().putExtra("id", "c4").putExtra("title", "c4")
                .putExtra("isFrom", 1).putExtra("trainId", "1").putExtra("trainCourseId", "102").putExtra("percent", 0.8f));
        await(() -> a.findViewById(R.id.player).getVisibility() == View.VISIBLE);
        VodControlView control = first(a.findViewById(R.id.player), VodControlView.class);
        // 50000 of 100000 is 50 percent, below 0.8, so no trainTimes record may appear.
        control.setProgress(100000, 50000);
        // settle first, so that a wrongly sent save would already have reached server.db before
        // the check.
        settle();
        assertTrue(server.db.list("trainTimes").size() == 0);
        // 85000 of 100000 is 85 percent, which reaches 0.8 and triggers the save.
        control.setProgress(100000, 85000);
        await(() -> server.db.list("trainTimes").size() == 1);
        JsonObject saved = server.db.list("trainTimes").get(0).getAsJsonObject();
        assertEquals("102", saved.get("courseId").getAsString());
        // playSecond is the position in seconds: 85000 ms / 1000 = 85.
        assertEquals(85, saved.get("playSecond").getAsInt());
    }

    /**
     * c99 does not load, so the taps on like and teacher come before any course data exists; they
     * must neither throw nor start a screen.
     */
    @Test
    public void aCourseThatFailedToLoadTakesTheLikeAndTeacherTaps() {
        ClassDetailActivity a = start(ClassDetailActivity.class, new Intent().putExtra("id", "c99").putExtra("title", "c99"));
        click(a.findViewById(R.id.ll_zan));
        click(a.findViewById(R.id.rl_teacher));
        assertNull(next(a));
    }

    @Test
    public void myCoursesEndWhenTheNextPageIsEmpty() {
        // Adds eight more watched courses, c7 to c14, for the signed-in user so that the list runs
        // over more than one page.
        for (int i = 7; i <= 14; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", "u1001");
            t.addProperty("courseId", "c" + i);
            server.db.insert("courseTrainees", t);
        }
        MyClassActivity mine = start(MyClassActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Once the list holds eleven rows, row 10 is expected to be the load-more footer with the
        // end text rather than a course.
        await(() -> count(list) == 11);
        await(() -> "没有更多数据了".equals(((TextView) row(list, 10)).getText().toString()));
    }

    @Test
    public void slidesOpenWhenTheCourseMayBeWatched() {
        CourseWebActivity web = opens(detail("c1"), R.id.tv_look, CourseWebActivity.class);
        assertEquals("ppt1", web.getIntent().getStringExtra("id"));
        PDFView pdf = web.findViewById(R.id.pdfView);
        // The PDF is loaded from the server asynchronously, so the page count is awaited.
        await(() -> pdf.getPageCount() == 1);
        // slides in PowerPoint go to the online office viewer
        server.db.find("courses", "c1").getAsJsonObject("classppt").addProperty("filetype", "ppt");
        WebView office = opens(detail("c1"), R.id.tv_look, CourseWebActivity.class).findViewById(R.id.officeonline);
        // The WebView's last URL must be the office viewer's URL with the server's file URL for
        // ppt1 as its src parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + server.address() + "/hadoop/file/ppt1",
                shadowOf(office).getLastLoadedUrl());
    }

    @Test
    public void likesOfTheCourseAndOfACommentFlip() {
        ClassDetailActivity a = detail("c1");
        // Each tap flips the like: the course's likedBy grows to one, then shrinks back to zero on
        // the second tap.
        click(a.findViewById(R.id.ll_zan));
        await(() -> server.db.find("courses", "c1").getAsJsonArray("likedBy").size() == 1);
        click(a.findViewById(R.id.ll_zan));
        await(() -> server.db.find("courses", "c1").getAsJsonArray("likedBy").size() == 0);

        RecyclerView comments = loaded(a, R.id.finddetailRecyclerview, 2);
        click(row(comments, 1).findViewById(R.id.hotcommentLinGood));
        // The comment row's count is updated from the answer, so it is awaited before the stored
        // likedBy is checked.
        await(() -> "1".equals(text(row(comments, 1), R.id.hotcommentTextGoodNum)));
        assertEquals(1, server.db.find("courseComments", "cm2").getAsJsonArray("likedBy").size());
    }

    /**
     * Two like taps on different comments overlap in flight; each answer must update its own row.
     */
    @Test
    public void twoQuickLikeTapsEachChangeTheirOwnComment() {
        RecyclerView comments = loaded(detail("c1"), R.id.finddetailRecyclerview, 2);
        View first = row(comments, 0), second = row(comments, 1);
        // cm2 is liked, and cm1's like (mine) taken back, before the first answer arrives
        second.findViewById(R.id.hotcommentLinGood).performClick();
        click(first.findViewById(R.id.hotcommentLinGood));
        // cm1 drops to 0 and cm2 rises to 1; swapped answers would show the counts in the wrong
        // rows.
        assertEquals("0", text(row(comments, 0), R.id.hotcommentTextGoodNum));
        assertEquals("1", text(row(comments, 1), R.id.hotcommentTextGoodNum));
    }

    @Test
    public void aCommentIsPostedAndAnEmptyOneIsRefused() {
        ClassDetailActivity a = detail("c1");
        EditText input = a.findViewById(R.id.finddetailtInput);
        // Text made only of spaces counts as empty: it is refused with a toast and no comment is
        // stored, so c1 keeps its two.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("评论内容不能为空", toast());
        assertEquals(2, server.db.where("courseComments", "courseId", "c1").size());

        input.setText("讲得很好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment appears as the third row, after the two existing ones.
        RecyclerView comments = loaded(a, R.id.finddetailRecyclerview, 3);
        assertEquals("讲得很好", text(row(comments, 2), R.id.hotcommentTextInfo));
    }

    @Test
    public void aReplyIsPostedAndTheCommentsLikeFlipsFromItsState() {
        ClassDetailActivity a = detail("c1");
        RecyclerView comments = loaded(a, R.id.finddetailRecyclerview, 2);
        click(row(comments, 0).findViewById(R.id.hotcommentLinCommentNum));
        ClassCommentReplayActivity reply = follow(a, ClassCommentReplayActivity.class);

        // cm1 starts liked by this user, so the reply screen's like tap takes the like back and
        // both the count and likedBy drop to 0.
        click(reply.findViewById(R.id.itemCommentLinLikeum));
        await(() -> "0".equals(text(reply, R.id.itemCommentTextLiketum)));
        assertEquals(0, server.db.find("courseComments", "cm1").getAsJsonArray("likedBy").size());

        type(reply, R.id.finddetailtInput, "补充一个例子");
        click(reply.findViewById(R.id.finddetailTextSend));
        // One reply existed before, so two means the new one was stored, and the reply list is
        // awaited to show both.
        await(() -> server.db.find("courseComments", "cm1").getAsJsonArray("replies").size() == 2);
        await(() -> count(reply.findViewById(R.id.itemReplayRecyclerView)) == 2);
    }

    @Test
    public void theTeachersPagesShowTheOuterTrainersCoursesAndFollowAUser() {
        // c2's teacher is an outside trainer: the name comes through the intent, and the page
        // lists four courses and the trainer's workplace.
        TeacherInfoActivity teacher = opens(detail("c2"), R.id.rl_teacher, TeacherInfoActivity.class);
        assertEquals("王讲师", teacher.getIntent().getStringExtra("name"));
        RecyclerView list = teacher.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("工作单位：交通职业学院", text(teacher, R.id.itemAttentionFrom1));

        // a platform user's page shows his profile and follows him
        TeacherInfoActivity expert = opens(detail("c1"), R.id.rl_teacher, TeacherInfoActivity.class);
        await(() -> "李专家".equals(text(expert, R.id.itemAttentionTextName)));
        // The follow state is read before the tap, so the test passes whichever way it starts; the
        // await only needs the state to flip.
        boolean followed = expert.findViewById(R.id.itemAttentionLinAttentionYes).getVisibility() == View.VISIBLE;
        click(expert.findViewById(R.id.itemAttentionTextAttention));
        await(() -> (expert.findViewById(R.id.itemAttentionLinAttentionYes).getVisibility() == View.VISIBLE) != followed);
    }

    @Test
    public void theQuizAfterTheVideoAllRightRecordsTheCourseAndItsCredit() {
        // started as the player's end screen starts it, with the course's id
        VideoTestActivity quiz = start(VideoTestActivity.class, new Intent().putExtra("id", "c1"));
        loaded(quiz, R.id.recycler_view, 2);
        answer(quiz, 0, 0);
        answer(quiz, 1, 0);
        Intent result = next(quiz, TestResultAtivity.class);
        assertEquals(2, result.getIntExtra("total", 0));
        assertEquals(2, result.getIntExtra("right", 0));
        // Starting the result screen is what records the quiz: a score of type 5 and a
        // courseTrainees record for c1.
        start(TestResultAtivity.class, result);
        await(() -> server.db.where("scores", "scoreType", "5").size() == 1);
        await(() -> server.db.where("courseTrainees", "courseId", "c1").size() == 1);
    }

    @Test
    public void lectureHallItemsOpenTheirDocumentOrTheEmptyPage() {
        // learnType 2 selects the lecture hall list.
        LearnDeatilActivity a = start(LearnDeatilActivity.class, new Intent().putExtra("learnType", 2));
        RecyclerView list = a.findViewById(R.id.recyclerviewlecturehall);
        await(() -> count(list) >= 3);
        // Row 1 opens its document in PreviewOfficeOnline, and row 2 opens EmptyActivity.
        click(row(list, 1));
        next(a, PreviewOfficeOnline.class);
        click(row(list, 2));
        next(a, EmptyActivity.class);
    }

    @Test
    public void aLectureWithoutFilesOpensTheEmptyPage() {
        // The row 2 lecture gets an explicitly empty files array, which must still lead to the
        // empty page.
        server.db.where("lectures", "title", "车辆构造资料整理中").get(0).add("files", new JsonArray());
        LearnDeatilActivity a = start(LearnDeatilActivity.class, new Intent().putExtra("learnType", 2));
        RecyclerView list = a.findViewById(R.id.recyclerviewlecturehall);
        await(() -> count(list) >= 3);
        click(row(list, 2));
        next(a, EmptyActivity.class);
    }

    /** Picks option of the question at page, then confirms (and confirms the hand-in on the last). */
    static void answer(Activity a, int page, int option) {
        // tv_n moves on to the next question. Only after the last question does a hand-in dialog
        // show, and isShowing keeps an older, closed dialog from being clicked.
        pick(a, page, option);
        click(a.findViewById(R.id.tv_n));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) click(dialog.findViewById(R.id.dialogCommomSubmit));
    }
}
