package com.garvivel.cyzk.tourist;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import static org.robolectric.Shadows.shadowOf;

/** What the area's tests do on a screen: tap, read a text, find a list's row by its text. */
class Ui {

    /** A tap; ButterKnife ignores taps until the main looper has run what the tap posted. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the screen out, as a frame would. */
    static void layout(Activity a) {
        View content = a.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 1600);
    }

    /** A list with its rows laid out. */
    static RecyclerView laidOut(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The row of the list showing the text; null when none does. */
    static View row(Activity a, int listId, String text) {
        RecyclerView list = laidOut(a, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the list row (of any list under root) that shows exactly the text. */
    static void tapRow(View root, String text) {
        View v = find(root, text);
        // a swipe list's row holds the item's own view in a frame beside its menus
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent().getParent() instanceof SwipeMenuLayout)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The list row that shows exactly the text. */
    static View rowOf(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the item of a row's swipe menu, as after swiping the row open. */
    static void tapMenu(View row, String item) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View menu = ((ViewGroup) row).getChildAt(i);
            if (menu instanceof SwipeMenuView && find(menu, item) != null) click((View) find(menu, item).getParent());
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
