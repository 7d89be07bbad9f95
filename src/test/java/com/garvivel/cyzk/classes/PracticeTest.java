/*
 * Exercises the question-practice screens against the stub server in server.db. The tests cover
 * listing categories, answering and revealing a solution, flipping a question's collected flag,
 * practising collected questions through to the result screen, and lists that are empty or get
 * emptied. Most tests start an activity with an intent, wait until its RecyclerView holds a given
 * number of rows, then tap views and read their text or the next started intent. The practice()
 * helper gives two tests the same start: category tc2 with its three rows loaded. Effects on the
 * server are checked by polling server.db, not by reading views.
 */
package com.garvivel.cyzk.classes;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.test.TestActivity;
import com.garvivel.cyzk.activity.test.TestClassifyListActivity;
import com.garvivel.cyzk.activity.test.TestCollectionActivity;
import com.garvivel.cyzk.activity.test.TestCollectionListActivity;
import com.garvivel.cyzk.activity.test.TestResultAtivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Practice tests: categories, practice, collecting, result, collected questions. */
public class PracticeTest extends ClassAreaTest {

    /** The practice of the category tc2, its three questions loaded. */
    private static TestActivity practice() {
        // The category travels as the "id" string extra; tc2 is the one the second row of the
        // category list starts, as the first test shows.
        TestActivity a = start(TestActivity.class, new Intent().putExtra("id", "tc2"));
        // The helper returns only after the three rows are there, so later picks by index land on
        // questions that exist.
        loaded(a, R.id.recycler_view, 3);
        return a;
    }

    @Test
    public void aCategoryOfTheResearchCentreOpensItsPractice() {
        TestClassifyListActivity a = start(TestClassifyListActivity.class, new Intent());
        RecyclerView list = loaded(a, R.id.recycler_view, 2);
        // The first category's row shows its question total, 5 here.
        assertEquals("共5题", text(row(list, 0), R.id.tv_num));
        click(row(list, 1));
        // Tapping the second row must start the practice with tc2, the same id that practice()
        // uses.
        assertEquals("tc2", next(a).getStringExtra("id"));
    }

    @Test
    public void aWrongAnswerShowsTheSolutionAndCounts() {
        TestActivity a = practice();
        // The pick is a wrong one, since answer A is asserted below, so confirming must raise the
        // wrong counter and leave the right one alone.
        pick(a, 0, 1);
        // Once an option is picked, the bottom button reads 确认 (confirm) until it is tapped.
        assertEquals("确认", text(a, R.id.tv_n));
        click(a.findViewById(R.id.tv_n));
        // tv_no counts wrong answers and tv_yse counts right ones, so one wrong pick gives 1 and
        // 0.
        assertEquals("1", text(a, R.id.tv_no));
        assertEquals("0", text(a, R.id.tv_yse));
        View question = row(a.findViewById(R.id.recycler_view), 0);
        // Confirming makes the solution block of the answered question visible in its row.
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_des).getVisibility());
        assertEquals("答案：A", text(question, R.id.tv_answer));
    }

    @Test
    public void collectingAQuestionFlipsOnTheServer() {
        TestActivity a = practice();
        // t6 is collected in the seed data
        click(a.findViewById(R.id.cb_collect));
        // The first tap uncollects t6, so its record must leave testCollects; await keeps polling
        // until that holds.
        await(() -> server.db.where("testCollects", "testId", "t6").isEmpty());
        click(a.findViewById(R.id.cb_collect));
        // The second tap collects t6 again and must leave exactly one record, not two.
        await(() -> server.db.where("testCollects", "testId", "t6").size() == 1);
    }

    @Test
    public void collectedQuestionsAreGroupedAndPractised() {
        TestCollectionListActivity a = start(TestCollectionListActivity.class, new Intent());
        RecyclerView list = loaded(a, R.id.recycler_view, 2);
        click(row(list, 1));
        // The second group holds one collected question, so its practice shows a single page.
        TestCollectionActivity practice = follow(a, TestCollectionActivity.class);
        RecyclerView pages = loaded(practice, R.id.recycler_view, 1);
        assertEquals("发动机号码拓印常用的材料是？", text(row(pages, 0), R.id.tv_stem));

        // answered right, handed in, and tried again from the result
        pick(practice, 0, 0);
        // In the collected practice, tv_n hands in through a confirm dialog, whose submit button
        // is tapped next.
        click(practice.findViewById(R.id.tv_n));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        Intent toResult = next(practice, TestResultAtivity.class);
        // The one right answer reaches the result screen as the int extra "right".
        assertEquals(1, toResult.getIntExtra("right", 0));
        TestResultAtivity result = start(TestResultAtivity.class, toResult);
        assertEquals("本次共回答1题", text(result, R.id.tv_num));
        click(result.findViewById(R.id.tv_again));
        // The result screen was started apart from the practice, so the result code it set is
        // handed back to the practice through receiveResult.
        shadowOf(practice).receiveResult(toResult, shadowOf(result).getResultCode(), null);
        settle();
        // Trying again resets the right counter to 0.
        assertEquals("0", text(practice, R.id.tv_yse));
    }

    @Test
    public void theCounterOfACategoryWithoutQuestionsTakesATap() {
        TestActivity a = start(TestActivity.class, new Intent().putExtra("id", "tc9")); // a category without questions
        // With no questions, tapping the counter must not fail, and the list stays at zero rows.
        click(a.findViewById(R.id.tv_num));
        assertEquals(0, count(a.findViewById(R.id.recycler_view)));
    }

    @Test
    public void groupsWhoseQuestionsWereAllUncollectedLeaveTheList() {
        // A controller is built instead of using start so that the test can drive the lifecycle
        // itself after changing the data.
        ActivityController<TestCollectionListActivity> c = Robolectric.buildActivity(TestCollectionListActivity.class).setup();
        RecyclerView list = loaded(c.get(), R.id.recycler_view, 2);
        // both questions are uncollected elsewhere, then the user comes back to the list
        for (com.google.gson.JsonObject o : server.db.where("testCollects", "userId", "u1001")) server.db.list("testCollects").remove(o);
        // Leaving and coming back runs onRestart, onStart and onResume, and there the list must
        // reload without both groups.
        c.pause().stop().restart().start().resume();
        settle();
        // list is the RecyclerView captured before the restart, so zero rows shows that the reload
        // emptied that same view.
        assertEquals(0, count(list));
    }
}
