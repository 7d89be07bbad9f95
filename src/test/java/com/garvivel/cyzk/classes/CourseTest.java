package com.garvivel.cyzk.classes;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.Entity.ClassType;
import com.garvivel.cyzk.R;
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

/** Jobs CL-1…14: categories, search, detail, media, comments, teacher, my courses, quiz, lecture hall. */
public class CourseTest extends ClassAreaTest {

    private ClassDetailActivity detail(String id) {
        ClassDetailActivity a = start(ClassDetailActivity.class, new Intent().putExtra("id", id).putExtra("title", id));
        await(() -> a.findViewById(R.id.player).getVisibility() == View.VISIBLE || a.findViewById(R.id.fl_lock).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void categoriesDefaultToTheFirstSixAndTheEditIsKept() {
        FragClass frag = FragClass.getInstance();
        FragmentActivity a = host(frag);
        frag.getClassTypeAll();
        await(() -> ((SlidingTabLayout) a.findViewById(R.id.tab_layout)).getTabCount() == 6);
        RecyclerView page = frag.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        await(() -> page.getAdapter() != null && page.getAdapter().getItemCount() >= 3);
        assertEquals("车辆识别代号查验要点", ((TextView) row(page, 0).findViewById(R.id.tv_class_name)).getText().toString());

        click(a.findViewById(R.id.iv_more));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_edit));
        click(row((RecyclerView) dialog.findViewById(R.id.recycler_view_my), 1).findViewById(R.id.rl_my_class));
        click(dialog.findViewById(R.id.tv_edit));
        List<ClassType.DetailBean> mine = JSON.parseArray(ShareUtil.getString("CLASS_MY_TYPE"), ClassType.DetailBean.class);
        assertEquals(5, mine.size());
        assertFalse(mine.toString(), mine.contains(JSON.parseObject("{\"_id\":\"ct2\"}", ClassType.DetailBean.class)));
    }

    @Test
    public void searchListsMatchingCoursesAndOpensOne() {
        ClassSearchActivity a = start(ClassSearchActivity.class, new Intent());
        EditText search = a.findViewById(R.id.et_search);
        search.setText("车辆");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = a.findViewById(R.id.recycler_view_class);
        await(() -> list.getAdapter() != null);
        assertEquals(7, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        click(row(list, 0));
        assertEquals("c1", next(a).getStringExtra("id"));
    }

    @Test
    public void aFreeCoursePlaysFromTheServerAndALockedOneShowsTheLock() throws Exception {
        ClassDetailActivity free = detail("c1");
        assertEquals(View.VISIBLE, free.findViewById(R.id.player).getVisibility());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.address() + "/hadoop/video/cw1").build()).execute()) {
            assertEquals("video/mp4", r.header("Content-Type"));
            assertTrue(r.body().bytes().length > 0);
        }

        ClassDetailActivity locked = detail("c2");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.fl_lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.player).getVisibility());
        assertEquals("仅限查验员管理平\n台会员单位查阅", ((TextView) locked.findViewById(R.id.tv_lock)).getText().toString());
        click(locked.findViewById(R.id.tv_look));
        assertNull("the slides stay shut", next(locked));

        // a member unit's user watches it
        server.db.find("users", "u1001").addProperty("isPay", true);
        signIn();
        assertEquals(View.VISIBLE, detail("c2").findViewById(R.id.player).getVisibility());
    }

    @Test
    public void aWatchedCourseIsRecordedAndListedInMyCourses() {
        ClassDetailActivity a = detail("c3");
        ((VideoView) a.findViewById(R.id.player)).onCompletion(null);
        await(() -> server.db.where("courseTrainees", "courseId", "c3").size() == 1);

        MyClassActivity mine = start(MyClassActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        click(row(list, 2));
        assertEquals("c3", next(mine).getStringExtra("id"));
    }

    @Test
    public void studyTimeOfATrainingCourseIsSavedOnceThePassShareIsWatched() {
        ClassDetailActivity a = start(ClassDetailActivity.class, new Intent().putExtra("id", "c4").putExtra("title", "c4")
                .putExtra("isFrom", 1).putExtra("trainId", "1").putExtra("trainCourseId", "102").putExtra("percent", 0.8f));
        await(() -> a.findViewById(R.id.player).getVisibility() == View.VISIBLE);
        com.garvivel.cyzk.playerui.component.VodControlView control = find(a.findViewById(R.id.player), com.garvivel.cyzk.playerui.component.VodControlView.class);
        control.setProgress(100000, 50000);
        settle();
        assertTrue(server.db.list("trainTimes").size() == 0);
        control.setProgress(100000, 85000);
        await(() -> server.db.list("trainTimes").size() == 1);
        JsonObject saved = server.db.list("trainTimes").get(0).getAsJsonObject();
        assertEquals("102", saved.get("courseId").getAsString());
        assertEquals(85, saved.get("playSecond").getAsInt());
    }

    @Test
    public void slidesOpenWhenTheCourseMayBeWatched() {
        ClassDetailActivity a = detail("c1");
        click(a.findViewById(R.id.tv_look));
        Intent intent = next(a);
        assertEquals("ppt1", intent.getStringExtra("id"));
        CourseWebActivity web = start(CourseWebActivity.class, intent);
        PDFView pdf = web.findViewById(R.id.pdfView);
        await(() -> pdf.getPageCount() == 1);
    }

    @Test
    public void likesOfTheCourseAndOfACommentFlip() {
        ClassDetailActivity a = detail("c1");
        click(a.findViewById(R.id.ll_zan));
        await(() -> server.db.find("courses", "c1").getAsJsonArray("likedBy").size() == 1);
        click(a.findViewById(R.id.ll_zan));
        await(() -> server.db.find("courses", "c1").getAsJsonArray("likedBy").size() == 0);

        RecyclerView comments = a.findViewById(R.id.finddetailRecyclerview);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        click(row(comments, 1).findViewById(R.id.hotcommentLinGood));
        await(() -> "1".equals(((TextView) row(comments, 1).findViewById(R.id.hotcommentTextGoodNum)).getText().toString()));
        assertEquals(1, server.db.find("courseComments", "cm2").getAsJsonArray("likedBy").size());
    }

    @Test
    public void aCommentIsPostedAndAnEmptyOneIsRefused() {
        ClassDetailActivity a = detail("c1");
        EditText input = a.findViewById(R.id.finddetailtInput);
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("评论内容不能为空", toast());
        assertEquals(2, server.db.where("courseComments", "courseId", "c1").size());

        input.setText("讲得很好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView comments = a.findViewById(R.id.finddetailRecyclerview);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 3);
        assertEquals("讲得很好", ((TextView) row(comments, 2).findViewById(R.id.hotcommentTextInfo)).getText().toString());
    }

    @Test
    public void aReplyIsPostedAndTheCommentsLikeFlipsFromItsState() {
        ClassDetailActivity a = detail("c1");
        RecyclerView comments = a.findViewById(R.id.finddetailRecyclerview);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        click(row(comments, 0).findViewById(R.id.hotcommentLinCommentNum));
        ClassCommentReplayActivity reply = start(ClassCommentReplayActivity.class, next(a));

        click(reply.findViewById(R.id.itemCommentLinLikeum));
        await(() -> "0".equals(((TextView) reply.findViewById(R.id.itemCommentTextLiketum)).getText().toString()));
        assertEquals(0, server.db.find("courseComments", "cm1").getAsJsonArray("likedBy").size());

        ((EditText) reply.findViewById(R.id.finddetailtInput)).setText("补充一个例子");
        click(reply.findViewById(R.id.finddetailTextSend));
        await(() -> server.db.find("courseComments", "cm1").getAsJsonArray("replies").size() == 2);
        await(() -> ((RecyclerView) reply.findViewById(R.id.itemReplayRecyclerView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void theTeachersPagesShowTheOuterTrainersCoursesAndFollowAUser() {
        ClassDetailActivity a = detail("c2");
        click(a.findViewById(R.id.rl_teacher));
        Intent intent = next(a);
        assertEquals("王讲师", intent.getStringExtra("name"));
        TeacherInfoActivity teacher = start(TeacherInfoActivity.class, intent);
        RecyclerView list = teacher.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("工作单位：交通职业学院", ((TextView) teacher.findViewById(R.id.itemAttentionFrom1)).getText().toString());

        // a platform user's page shows his profile and follows him
        ClassDetailActivity byUser = detail("c1");
        click(byUser.findViewById(R.id.rl_teacher));
        TeacherInfoActivity expert = start(TeacherInfoActivity.class, next(byUser));
        await(() -> "李专家".equals(((TextView) expert.findViewById(R.id.itemAttentionTextName)).getText().toString()));
        boolean followed = expert.findViewById(R.id.itemAttentionLinAttentionYes).getVisibility() == View.VISIBLE;
        click(expert.findViewById(R.id.itemAttentionTextAttention));
        await(() -> (expert.findViewById(R.id.itemAttentionLinAttentionYes).getVisibility() == View.VISIBLE) != followed);
    }

    @Test
    public void theQuizAfterTheVideoAllRightRecordsTheCourseAndItsCredit() {
        // started as the player's end screen starts it, with the course's id
        VideoTestActivity quiz = start(VideoTestActivity.class, new Intent().putExtra("id", "c1"));
        RecyclerView pages = quiz.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        answer(quiz, pages, 0, 0);
        answer(quiz, pages, 1, 0);
        Intent result = next(quiz);
        assertEquals(2, result.getIntExtra("total", 0));
        assertEquals(2, result.getIntExtra("right", 0));
        start(TestResultAtivity.class, result);
        await(() -> server.db.where("scores", "scoreType", "5").size() == 1);
        await(() -> server.db.where("courseTrainees", "courseId", "c1").size() == 1);
    }

    @Test
    public void lectureHallItemsOpenTheirDocumentOrTheEmptyPage() {
        LearnDeatilActivity a = start(LearnDeatilActivity.class, new Intent().putExtra("learnType", 2));
        RecyclerView list = a.findViewById(R.id.recyclerviewlecturehall);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        click(row(list, 1));
        assertEquals(PreviewOfficeOnline.class.getName(), next(a).getComponent().getClassName());
        click(row(list, 2));
        assertEquals(EmptyActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Picks option of the question at page, then confirms (and confirms the hand-in on the last). */
    static void answer(android.app.Activity a, RecyclerView pages, int page, int option) {
        RecyclerView options = row(pages, page).findViewById(R.id.recycler_view);
        click(row(options, option));
        click(a.findViewById(R.id.tv_n));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) click(dialog.findViewById(R.id.dialogCommomSubmit));
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
