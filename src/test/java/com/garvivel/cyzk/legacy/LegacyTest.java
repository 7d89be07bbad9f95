package com.garvivel.cyzk.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.activity.LegacyActivity;
import com.garvivel.cyzk.util.ShareUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the legacy area's tests share: hosting a page, laying out, tapping rows, following starts. */
abstract class LegacyTest extends AppTest {

    /**
     * The floating ball's place (2 资讯, 3 论坛, 4 学习) as the ball opens it: ShareUtil "index", then
     * LegacyActivity.
     */
    static LegacyActivity place(int index) {
        ShareUtil.putData("index", index);
        LegacyActivity a = Robolectric.buildActivity(LegacyActivity.class).setup().get();
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > 0);
        layout(a.getWindow().getDecorView());
        return a;
    }

    /** Measures and lays out the window of the view, as a frame would. */
    static void layout(View v) {
        View root = v.getRootView();
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** Runs the main looper for half a second, for answers that change nothing to arrive. */
    static void settle() {
        final long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row at the adapter position, laid out. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the view, then runs the main looper: ButterKnife's debounced clicks re-enable there. */
    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity started last, checked to be of the class, and started itself. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
