/*
 * Covers the training area: the trainings tab hosted in a fragment, a training's detail with its
 * courses, study progress and exam entry, the date check on courses, and the older list of
 * trainings. detail(id) starts the detail screen and waits for two course rows. send posts JSON
 * straight to the stub server with the stored token, carrying the watch records the course screen
 * saves. Tests that change trainees or progress change the server state before opening a screen,
 * because the screens read it when they load.
 */
package com.garvivel.cyzk.classes;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.ExamDescActivity;
import com.garvivel.cyzk.activity.MyTrainActivity;
import com.garvivel.cyzk.activity.TrainDetailActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragTrainCheck;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My trainings, a training's courses, progress and exam, the older list. */
public class TrainingTest extends ClassAreaTest {

    /**
     * Each call waits for two course rows, so both training ids used here must have two courses.
     */
    private TrainDetailActivity detail(String id) {
        TrainDetailActivity a = start(TrainDetailActivity.class, new Intent().putExtra("id", id));
        loaded(a, R.id.rv_train, 2);
        return a;
    }

    @Test
    public void myTrainingsAreListedAndOpen() {
        FragmentActivity a = host(new FragTrainCheck()).getActivity();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The check is at least two, so more rows in the list do not fail it.
        await(() -> count(list) >= 2);
        assertEquals("2026年度查验员岗位培训", text(row(list, 0), R.id.tv_title));
        click(row(list, 0));
        // The first row's training opens with id "1" as a string extra.
        assertEquals("1", next(a).getStringExtra("id"));
    }

    @Test
    public void withoutPermissionTheTrainingPageSaysSo() {
        // Taking u1001 out of the trainees array of every training leaves the user with no
        // training, and the fragment must then show its rl_p panel.
        for (JsonElement t : server.db.list("trainings")) {
            JsonArray trainees = t.getAsJsonObject().getAsJsonArray("trainees");
            // JsonArray.remove(JsonElement) matches by equality, so a new primitive with the same
            // string removes the stored one.
            trainees.remove(new com.google.gson.JsonPrimitive("u1001"));
        }
        FragmentActivity a = host(new FragTrainCheck()).getActivity();
        await(() -> a.findViewById(R.id.rl_p).getVisibility() == View.VISIBLE);
    }

    @Test
    public void watchedCoursesMakeTheProgressAndOpenTheExam() throws Exception {
        TrainDetailActivity a = detail("1");
        // With nothing watched, progress reads 0% of the 3 hours.
        assertEquals("总学时：3学时  进度：0%", text(a, R.id.tv_study_time));
        click(a.findViewById(R.id.tv_go_exam));
        // At 0% the exam button starts nothing.
        assertNull("the exam waits for the courses", next(a));

        click(row(a.findViewById(R.id.rv_train), 0));
        Intent course = next(a);
        assertEquals("c1", course.getStringExtra("id"));
        // The course gets 0.8 as its percent extra, compared within a tolerance of 0.001.
        assertEquals(0.8f, course.getFloatExtra("percent", 0), 0.001);
        // what the course screen saves once each video is watched far enough
        for (String id : new String[]{"101", "102"}) {
            // Each post reports 90 of 100 seconds played for course 101 or 102 of training 1, a
            // share of 0.9, above the 0.8 passed to the course.
            send("/trainings/time/u1001/1", "{\"courseId\":\"" + id + "\",\"totalSecond\":\"100\",\"playSecond\":\"90\"}");
        }
        // Starting the detail again reloads the progress from the server, which now gives 100%.
        a = detail("1");
        assertEquals("总学时：3学时  进度：100%", text(a, R.id.tv_study_time));
        click(a.findViewById(R.id.tv_go_exam));
        Intent exam = next(a, ExamDescActivity.class);
        // The exam screen gets int extras id 3 and isFrom 1.
        assertEquals(3, exam.getIntExtra("id", 0));
        assertEquals(1, exam.getIntExtra("isFrom", 0));
    }

    @Test
    public void aTrainingOutsideItsDatesOpensNoCourse() {
        // Training 2 lies outside its dates, so tapping a course gives a toast and starts nothing.
        TrainDetailActivity a = detail("2");
        click(row(a.findViewById(R.id.rv_train), 0));
        assertEquals("不在培训有效期", toast());
        assertNull(next(a));
    }

    @Test
    public void theOlderListShowsEachTrainingsHoursAndResult() {
        MyTrainActivity a = start(MyTrainActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> count(list) >= 2);
        // In the older list, tv_score shows the training's hours, here 3学时.
        assertEquals("3学时", text(row(list, 0), R.id.tv_score));
    }

    private void send(String path, String json) throws Exception {
        // The Authorization header carries the value stored under "TOKEN".
        okhttp3.Request r = new okhttp3.Request.Builder().url(server.address() + path)
                .header("Authorization", com.garvivel.cyzk.util.ShareUtil.getString("TOKEN"))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        // execute blocks until the response arrives, so the record is on the server before
        // detail("1") reloads; closing the response frees the connection.
        new okhttp3.OkHttpClient().newCall(r).execute().close();
    }
}
