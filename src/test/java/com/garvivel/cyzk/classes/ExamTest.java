package com.garvivel.cyzk.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.ExamDescActivity;
import com.garvivel.cyzk.activity.ExamMessageListActivity;
import com.garvivel.cyzk.activity.MyTestActivity;
import com.garvivel.cyzk.activity.exam.ExamActivity;
import com.garvivel.cyzk.activity.exam.ExamMistakesResultAtivity;
import com.garvivel.cyzk.activity.exam.ExamResultAtivity;
import com.garvivel.cyzk.activity.exam.MistakesActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragTrainCheck;
import com.garvivel.cyzk.model.ExamResultBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs EXM-1…8: exam list, rules, taking and handing in, collecting, result, mistakes, notices, my exams. */
public class ExamTest extends ClassAreaTest {

    private static Dialog dialogSaying(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomContent)).getText().toString().trim()));
        return ShadowDialog.getLatestDialog();
    }

    private static Intent awaitStarted(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    private ExamActivity exam(int id, int minutes, int isFrom) {
        ExamActivity a = start(ExamActivity.class, new Intent().putExtra("id", id).putExtra("time", minutes)
                .putExtra("times", 3).putExtra("second", 10).putExtra("isFrom", isFrom));
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
        return a;
    }

    private static void pick(ExamActivity a, int page, int... options) {
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        for (int option : options) click(row((RecyclerView) row(pages, page).findViewById(R.id.recycler_view), option));
        if (page < pages.getAdapter().getItemCount() - 1) click(a.findViewById(R.id.tv_n));
    }

    @Test
    public void theExamListOpensRulesOrTheResultOfAJoinedExam() {
        server.db.where("exams", "id", "1").get(0).addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // open now
        FragTrainCheck check = new FragTrainCheck();
        FragmentActivity a = host(check);
        // the user turns to the exams page (考核)
        click(((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        Fragment exams = check.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = exams.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        click(row(list, 0));
        Intent rules = next(a);
        assertEquals(ExamDescActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(2, rules.getIntExtra("state", 0));
        click(row(list, 3));
        Intent result = next(a);
        assertEquals(ExamMistakesResultAtivity.class.getName(), result.getComponent().getClassName());
        assertEquals(4, result.getIntExtra("id", 0));
    }

    @Test
    public void onlyAnOpenExamStarts() {
        server.db.where("exams", "id", "1").get(0).addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // open now
        ExamDescActivity waiting = start(ExamDescActivity.class, new Intent().putExtra("id", 2).putExtra("name", "x"));
        await(() -> !waiting.findViewById(R.id.tv_start).isEnabled());

        ExamDescActivity open = start(ExamDescActivity.class, new Intent().putExtra("id", 1).putExtra("name", "x"));
        await(() -> "30".equals(((TextView) open.findViewById(R.id.tv_time)).getText().toString()));
        click(open.findViewById(R.id.tv_start));
        click(dialogSaying("点击确定开始考试，中途不可退出").findViewById(R.id.dialogCommomSubmit));
        Intent started = next(open);
        assertEquals(ExamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(30, started.getIntExtra("time", 0));
        assertEquals(3, started.getIntExtra("times", 0));

        start(ExamDescActivity.class, new Intent().putExtra("id", 99).putExtra("name", "x"));
        dialogSaying("该考试记录已被管理员删除");
    }

    /** The state follows the exam's time: one dated days ahead has not started and can't be started. */
    @Test
    public void anExamDaysAheadCantBeStartedYet() {
        server.db.where("exams", "id", "1").get(0).addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L)));
        ExamDescActivity rules = start(ExamDescActivity.class, new Intent().putExtra("id", 1).putExtra("name", "x"));
        await(() -> "30".equals(((TextView) rules.findViewById(R.id.tv_time)).getText().toString()));
        assertFalse(rules.findViewById(R.id.tv_start).isEnabled());
    }

    @Test
    public void aHandedInExamIsScoredAgainstTheRightAnswers() {
        server.db.where("exams", "id", "1").get(0).addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // open now
        ExamActivity a = exam(1, 30, 0);
        click(a.findViewById(R.id.cb_collect));
        await(() -> server.db.where("testCollects", "testId", "t1").size() == 1);
        pick(a, 0, 1);       // B: right
        pick(a, 1, 0);       // A: wrong, C is right
        pick(a, 2, 0);       // A: right
        pick(a, 3, 0, 1, 3); // A, B, D: right
        click(a.findViewById(R.id.tv_hand));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        Intent result = awaitStarted(a);
        assertEquals(ExamMistakesResultAtivity.class.getName(), result.getComponent().getClassName());
        ExamResultBean bean = (ExamResultBean) result.getSerializableExtra("bean");
        assertEquals(75, bean.getDetail().getScore());
        assertEquals("通过", bean.getDetail().getIsPass());

        ExamMistakesResultAtivity shown = start(ExamMistakesResultAtivity.class, result);
        assertEquals("75", ((TextView) shown.findViewById(R.id.tv_score)).getText().toString());
        click(shown.findViewById(R.id.ll_mistakes));
        MistakesActivity mistakes = start(MistakesActivity.class, next(shown));
        RecyclerView pages = mistakes.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
        // the wrong pick (A) is marked wrong, the right answer (C) right
        java.util.List<com.garvivel.cyzk.model.test.OptionsEntity> options = ((com.chad.library.adapter.base.BaseQuickAdapter)
                ((RecyclerView) row(pages, 0).findViewById(R.id.recycler_view)).getAdapter()).getData();
        assertEquals(3, options.get(0).getFlag());
        assertEquals(2, options.get(2).getFlag());
        click(mistakes.findViewById(R.id.tv_n));
        click(dialogSaying("是否查看完毕？").findViewById(R.id.dialogCommomSubmit));
        assertTrue(mistakes.isFinishing());
    }

    @Test
    public void whenTheTimeRunsOutTheExamIsHandedIn() {
        server.db.where("exams", "id", "3").get(0).addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // open now
        ExamActivity a = exam(3, 1, 1);
        pick(a, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(dialogSaying("考试时间已到，已强制交卷。").findViewById(R.id.dialogCommomSubmit));
        Intent result = next(a);
        assertEquals(ExamResultAtivity.class.getName(), result.getComponent().getClassName());
        JsonObject saved = server.db.where("examResults", "examId", "3").get(0);
        assertTrue(saved.get("forceSubmit").getAsBoolean());

        ExamResultAtivity shown = start(ExamResultAtivity.class, result);
        assertEquals("33分", ((TextView) shown.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void aJoinedExamsResultIsReadBack() {
        ExamMistakesResultAtivity a = start(ExamMistakesResultAtivity.class, new Intent().putExtra("id", 4));
        await(() -> "67".equals(((TextView) a.findViewById(R.id.tv_score)).getText().toString()));
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_ranking)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_end).getVisibility());
    }

    @Test
    public void anExamNoticeIsReadAndOpensTheRules() {
        ExamMessageListActivity a = start(ExamMessageListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        click(row(list, 0));
        Intent rules = awaitStarted(a);
        assertEquals(ExamDescActivity.class.getName(), rules.getComponent().getClassName());
        await(() -> server.db.find("examNotices", "n1").getAsJsonArray("readBy").size() == 1);
        assertFalse(row(list, 0).findViewById(R.id.recycleritemimageviewRead).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myOnlineAndOfflineExamsAreListed() {
        MyTestActivity a = start(MyTestActivity.class, new Intent());
        java.util.List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        RecyclerView online = pages.get(0).getView().findViewById(R.id.recycler_view);
        RecyclerView offline = pages.get(1).getView().findViewById(R.id.recycler_view);
        await(() -> online.getAdapter() != null && offline.getAdapter() != null);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) online.getAdapter()).getData().size());
        click(row(online, 0));
        assertEquals(4, next(a).getIntExtra("id", 0));
        assertEquals("55分", ((TextView) row(offline, 1).findViewById(R.id.tv_score)).getText().toString());
    }
}
