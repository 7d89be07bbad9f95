/*
 * Drives the exam screens against the test server while signed in. Exams open or closed depending
 * on examTime, so examAt rewrites that time in server.db relative to the current clock before a
 * screen loads it. exam() starts ExamActivity with its limits as extras and waits for the
 * questions; answer picks options and advances; dialogSaying waits for the common dialog to show a
 * given message and returns it so its confirm button can be clicked. Results are checked both in
 * the intents the screens start and in the records stored in server.db.
 */
package com.garvivel.cyzk.classes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exams: list, rules, taking and handing in, collecting, result, mistakes, notices, my exams. */
public class ExamTest extends ClassAreaTest {

    /**
     * getLatestDialog may still return an earlier dialog, so the wait also requires that it is
     * showing and that its trimmed content equals the text.
     */
    private static Dialog dialogSaying(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogCommomContent).trim()));
        return ShadowDialog.getLatestDialog();
    }

    /** Dates the exam at the time, days from now. */
    private void examAt(String id, int days) {
        // days * 24 * 3600 is an int, then multiplying by 1000L makes it long: days 3 gives 259200
        // * 1000 = 259200000 ms ahead. The format keeps minutes only, so days 0 dates the exam in
        // the current minute, which the tests treat as open now.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000L));
        server.db.where("exams", "id", id).get(0).addProperty("examTime", time);
    }

    /** The exam's rules screen, as the exam list opens it. */
    private static ExamDescActivity rules(int id) {
        return start(ExamDescActivity.class, new Intent().putExtra("id", id).putExtra("name", "x"));
    }

    private ExamActivity exam(int id, int minutes, int isFrom) {
        // time is in minutes. The test at 641 passes 0 for times and second to make leaving the
        // screen force the hand-in.
        ExamActivity a = start(ExamActivity.class, new Intent().putExtra("id", id).putExtra("time", minutes)
                .putExtra("times", 3).putExtra("second", 10).putExtra("isFrom", isFrom));
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        await(() -> count(pages) > 0);
        return a;
    }

    /** Picks options of the question at page and turns to the next question (none after the last). */
    private static void answer(ExamActivity a, int page, int... options) {
        pick(a, page, options);
        // On the last question nothing is tapped, leaving the screen there for tv_hand.
        if (page < count(a.findViewById(R.id.recycler_view)) - 1) click(a.findViewById(R.id.tv_n));
    }

    /** The user has handed in exam 1: the first three questions right, the multiple choice (A,B,D) as given. */
    private void handedInExam1(String multipleChoice) {
        // Appends a stored result straight into examResults; answers are keyed by question id, and
        // only question 14's answer varies between tests.
        server.db.list("examResults").add(JsonParser.parseString("{\"userId\":\"u1001\",\"examId\":1,\"answers\":{\"11\":\"B\","
                + "\"12\":\"C\",\"13\":\"A\",\"14\":\"" + multipleChoice + "\"},\"forceSubmit\":false,\"time\":1766221200000}"));
    }

    @Test
    public void theExamListOpensRulesOrTheResultOfAJoinedExam() {
        examAt("1", 0); // open now
        FragTrainCheck check = host(new FragTrainCheck());
        // the user turns to the exams page (考核)
        click(((ViewGroup) ((ViewGroup) check.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        Fragment exams = check.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = exams.getView().findViewById(R.id.recycler_view);
        await(() -> count(list) >= 4);
        click(row(list, 0));
        // Exam 1, open now, opens its rules screen with state 2.
        assertEquals(2, next(check.getActivity(), ExamDescActivity.class).getIntExtra("state", 0));
        click(row(list, 3));
        // Row 3, exam 4, is one the user joined, so it opens the result screen with its id.
        assertEquals(4, next(check.getActivity(), ExamMistakesResultAtivity.class).getIntExtra("id", 0));
    }

    @Test
    public void onlyAnOpenExamStarts() {
        ExamDescActivity waiting = rules(2);
        await(() -> !waiting.findViewById(R.id.tv_start).isEnabled());
        // the state follows the exam's time: one dated days ahead has not started and can't be started
        examAt("1", 3);
        ExamDescActivity ahead = rules(1);
        // Waiting for the duration 30 shows that the exam has loaded, so the disabled button means
        // not yet started rather than not yet loaded.
        await(() -> "30".equals(text(ahead, R.id.tv_time)));
        assertFalse(ahead.findViewById(R.id.tv_start).isEnabled());

        examAt("1", 0); // open now
        ExamDescActivity open = rules(1);
        await(() -> "30".equals(text(open, R.id.tv_time)));
        click(open.findViewById(R.id.tv_start));
        click(dialogSaying("点击确定开始考试，中途不可退出").findViewById(R.id.dialogCommomSubmit));
        Intent started = next(open, ExamActivity.class);
        assertEquals(30, started.getIntExtra("time", 0));
        assertEquals(3, started.getIntExtra("times", 0));

        // An id the server does not have brings the deleted-record dialog.
        rules(99);
        dialogSaying("该考试记录已被管理员删除");
    }

    @Test
    public void aHandedInExamIsScoredAgainstTheRightAnswers() {
        examAt("1", 0); // open now
        ExamActivity a = exam(1, 30, 0);
        click(a.findViewById(R.id.cb_collect));
        // The collect tap stores a testCollects record for the first question, t1.
        await(() -> server.db.where("testCollects", "testId", "t1").size() == 1);
        answer(a, 0, 1);       // B: right
        answer(a, 1, 0);       // A: wrong, C is right
        answer(a, 2, 0);       // A: right
        answer(a, 3, 0, 1, 3); // A, B, D: right
        click(a.findViewById(R.id.tv_hand));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        Intent result = awaitStarted(a, ExamMistakesResultAtivity.class);
        ExamResultBean bean = (ExamResultBean) result.getSerializableExtra("bean");
        // Three of four questions right: 3 / 4 = 75, reported as a pass.
        assertEquals(75, bean.getDetail().getScore());
        assertEquals("通过", bean.getDetail().getIsPass());

        ExamMistakesResultAtivity shown = start(ExamMistakesResultAtivity.class, result);
        assertEquals("75", text(shown, R.id.tv_score));
        click(shown.findViewById(R.id.ll_mistakes));
        MistakesActivity mistakes = follow(shown, MistakesActivity.class);
        // Only the one wrong question is listed among the mistakes.
        RecyclerView pages = loaded(mistakes, R.id.recycler_view, 1);
        // the wrong pick (A) is marked wrong, the right answer (C) right
        java.util.List<com.garvivel.cyzk.model.test.OptionsEntity> options = ((com.chad.library.adapter.base.BaseQuickAdapter)
                ((RecyclerView) row(pages, 0).findViewById(R.id.recycler_view)).getAdapter()).getData();
        assertEquals(3, options.get(0).getFlag());
        assertEquals(2, options.get(2).getFlag());
        click(mistakes.findViewById(R.id.tv_n));
        click(dialogSaying("是否查看完毕？").findViewById(R.id.dialogCommomSubmit));
        // Confirming after the last mistake closes the screen.
        assertTrue(mistakes.isFinishing());
    }

    @Test
    public void whenTheTimeRunsOutTheExamIsHandedIn() {
        examAt("3", 0); // open now
        // A one-minute exam with isFrom 1, which in these tests leads to ExamResultAtivity rather
        // than the mistakes result.
        ExamActivity a = exam(3, 1, 1);
        answer(a, 0, 1);
        // Advancing the main looper 61 seconds runs the countdown past the minute, which forces
        // the hand-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(dialogSaying("考试时间已到，已强制交卷。").findViewById(R.id.dialogCommomSubmit));
        Intent result = next(a, ExamResultAtivity.class);
        JsonObject saved = server.db.where("examResults", "examId", "3").get(0);
        assertTrue(saved.get("forceSubmit").getAsBoolean());

        ExamResultAtivity shown = start(ExamResultAtivity.class, result);
        assertEquals("33分", text(shown, R.id.tv_score));
    }

    @Test
    public void aJoinedExamsResultIsReadBack() {
        // Exam 4 was joined before; its score and ranking are read back from the server by id.
        ExamMistakesResultAtivity a = start(ExamMistakesResultAtivity.class, new Intent().putExtra("id", 4));
        await(() -> "67".equals(text(a, R.id.tv_score)));
        assertEquals("2", text(a, R.id.tv_ranking));
        assertEquals(View.GONE, a.findViewById(R.id.ll_end).getVisibility());
    }

    @Test
    public void anExamNoticeIsReadAndOpensTheRules() {
        ExamMessageListActivity a = start(ExamMessageListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> count(list) >= 2);
        click(row(list, 0));
        awaitStarted(a, ExamDescActivity.class);
        // Opening the notice marks it read on the server, and its unread mark is hidden in the
        // list.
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
        // One online exam, exam 4, which opens by id; offline row 1 shows its score with the unit.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) online.getAdapter()).getData().size());
        click(row(online, 0));
        assertEquals(4, next(a).getIntExtra("id", 0));
        assertEquals("55分", text(row(offline, 1), R.id.tv_score));
    }

    @Test
    public void aFullLastPageOfExamsEndsTheList() {
        // ten exams: the page after the first comes back empty
        for (int id = 5; id <= 10; id++) {
            // Copies exam 2 six times as exams 5 to 10, making ten exams alongside 1 to 4.
            JsonObject x = server.db.where("exams", "id", "2").get(0).deepCopy();
            x.addProperty("id", id);
            server.db.list("exams").add(x);
        }
        FragTrainCheck check = host(new FragTrainCheck());
        click(((ViewGroup) ((ViewGroup) check.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        RecyclerView list = check.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        // Ten exam rows fill the first page; the empty next page turns row 10 into the footer with
        // the end text.
        await(() -> count(list) == 11);
        await(() -> "没有更多数据了".equals(((TextView) row(list, 10)).getText().toString()));
    }

    @Test
    public void comingBackLateAfterTheLastAllowedLeaveHandsInOnce() throws Exception {
        examAt("3", 0); // open now
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("id", 3)
                .putExtra("time", 30).putExtra("times", 0).putExtra("second", 0).putExtra("isFrom", 1);
        ActivityController<ExamActivity> c = Robolectric.buildActivity(ExamActivity.class, intent).setup();
        await(() -> count(c.get().findViewById(R.id.recycler_view)) > 0);
        c.pause().stop(); // the user leaves for over a second
        // The real sleep advances the wall clock, and idleFor advances Robolectric's looper clock,
        // so the absence exceeds a second by either clock.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Returning through restart, start and resume is what lets the screen measure the time
        // away.
        c.restart().start().resume();
        settle();
        // handed in once: no second hand-in comes back refused
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(showsPart(d.getWindow().getDecorView(), "该考试记录已被管理员删除"));
        }
        // The forced hand-in message quotes the allowed leave count, here 0.
        dialogSaying("您切换考试界面超过0次以上，已强制交卷。");
    }

    @Test
    public void aMissedRightOptionIsMarkedAndAnUnpickedWrongOneIsNot() {
        // D is a right option left unpicked, so question 14 is a mistake.
        handedInExam1("A,B"); // D missed
        MistakesActivity a = start(MistakesActivity.class, new Intent().putExtra("examId", 1));
        RecyclerView pages = loaded(a, R.id.recycler_view, 1);
        java.util.List<com.garvivel.cyzk.model.test.OptionsEntity> options = ((com.chad.library.adapter.base.BaseQuickAdapter)
                ((RecyclerView) row(pages, 0).findViewById(R.id.recycler_view)).getAdapter()).getData();
        assertEquals(0, options.get(2).getFlag()); // C: neither picked nor right
        assertEquals(3, options.get(3).getFlag()); // D: right, not picked
    }

    @Test
    public void anExamWithoutMistakesTakesATapOnTheCounter() {
        handedInExam1("A,B,D");
        MistakesActivity a = start(MistakesActivity.class, new Intent().putExtra("examId", 1));
        // With every answer right there are no mistakes; tapping the counter must neither throw
        // nor fill the list.
        click(a.findViewById(R.id.tv_num));
        assertEquals(0, count(a.findViewById(R.id.recycler_view)));
    }
}
