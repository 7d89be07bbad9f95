package com.garvivel.cyzk.classes;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;

import org.junit.Before;

import java.util.concurrent.Callable;

/**
 * Support for the tests of the course, training, exam and test screens: signed in, waits that let
 * the screen settle after, a question's options picked.
 */
public abstract class ClassAreaTest extends AppTest {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    /** Waits for a condition that a server answer brings about, then lets the screen settle. */
    static void await(Callable<Boolean> condition) {
        waitFor(condition);
        settle();
    }

    /** Picks options of the question at the page of the screen's question list. */
    static void pick(Activity a, int page, int... options) {
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        for (int option : options) click(row(row(pages, page).findViewById(R.id.recycler_view), option));
    }
}
