package com.garvivel.cyzk.classes;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.test.TestActivity;
import com.garvivel.cyzk.activity.test.TestClassifyListActivity;
import com.garvivel.cyzk.activity.test.TestCollectionActivity;
import com.garvivel.cyzk.activity.test.TestCollectionListActivity;
import com.garvivel.cyzk.activity.test.TestResultAtivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Jobs TS-1…5: categories, practice, collecting, result, collected questions. */
public class PracticeTest extends ClassAreaTest {

    @Test
    public void aCategoryOfTheResearchCentreOpensItsPractice() {
        TestClassifyListActivity a = start(TestClassifyListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("共5题", ((TextView) row(list, 0).findViewById(R.id.tv_num)).getText().toString());
        click(row(list, 1));
        assertEquals("tc2", next(a).getStringExtra("id"));
    }

    @Test
    public void aWrongAnswerShowsTheSolutionAndCounts() {
        TestActivity a = start(TestActivity.class, new Intent().putExtra("id", "tc2"));
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        click(row((RecyclerView) row(pages, 0).findViewById(R.id.recycler_view), 1));
        assertEquals("确认", ((TextView) a.findViewById(R.id.tv_n)).getText().toString());
        click(a.findViewById(R.id.tv_n));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_yse)).getText().toString());
        View solution = row(pages, 0).findViewById(R.id.ll_des);
        assertEquals(View.VISIBLE, solution.getVisibility());
        assertEquals("答案：A", ((TextView) row(pages, 0).findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void collectingAQuestionFlipsOnTheServer() {
        TestActivity a = start(TestActivity.class, new Intent().putExtra("id", "tc2"));
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        // t6 is collected in the seed data
        click(a.findViewById(R.id.cb_collect));
        await(() -> server.db.where("testCollects", "testId", "t6").isEmpty());
        click(a.findViewById(R.id.cb_collect));
        await(() -> server.db.where("testCollects", "testId", "t6").size() == 1);
    }

    @Test
    public void collectedQuestionsAreGroupedAndPractised() {
        TestCollectionListActivity a = start(TestCollectionListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(row(list, 1));
        TestCollectionActivity practice = start(TestCollectionActivity.class, next(a));
        RecyclerView pages = practice.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
        assertEquals("发动机号码拓印常用的材料是？", ((TextView) row(pages, 0).findViewById(R.id.tv_stem)).getText().toString());

        // answered right, handed in, and tried again from the result
        click(row((RecyclerView) row(pages, 0).findViewById(R.id.recycler_view), 0));
        click(practice.findViewById(R.id.tv_n));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        Intent toResult = next(practice);
        assertEquals(1, toResult.getIntExtra("right", 0));
        TestResultAtivity result = start(TestResultAtivity.class, toResult);
        assertEquals("本次共回答1题", ((TextView) result.findViewById(R.id.tv_num)).getText().toString());
        click(result.findViewById(R.id.tv_again));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(result);
        org.robolectric.Shadows.shadowOf(practice).receiveResult(toResult, shadow.getResultCode(), null);
        settle();
        assertEquals("0", ((TextView) practice.findViewById(R.id.tv_yse)).getText().toString());
    }
}
