package com.garvivel.cyzk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garvivel.cyzk.activity.LoginActivity;
import com.garvivel.cyzk.activity.MainActivity;
import com.garvivel.cyzk.dao.DaoManager;
import com.garvivel.cyzk.dao.DaoUtils;
import com.garvivel.cyzk.dao.HistoryRecord;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.webview.WebViewJsBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs at the address of the setting cyzk.server and
 * goes back to its seed data before each test. What the tests do on the screens stands here once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "cyzk2026";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.ensureStarted();
        server.reset();
        // ButterKnife takes a bound click only after the one before has gone through the main
        // looper; a test that ends right after such a click would leave it refusing them all.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Runs what the main looper has queued until the condition holds: the answers of background
     * requests are posted there.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for a while (300 ms of its clock: frames, debounced clicks, posted work)
     * and until the requests in flight have answered, also those whose answers change nothing.
     */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Fills in LoginActivity and taps 登录, as a user does; returns the login screen. */
    protected static LoginActivity loginWith(String mobile, String password, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_checked)).setChecked(agree);
        login.findViewById(R.id.mobile_sign_in_button).performClick();
        return login;
    }

    /** Logs in as the seeded user through LoginActivity, as a user does. */
    protected void signIn() {
        LoginActivity login = loginWith(MOBILE, PASSWORD, true);
        waitFor(login::isFinishing);
        // what LoginActivity started (the permission request, MainActivity) is left behind
        while (next(login) != null) {
            continue;
        }
    }

    /** Makes the seeded user a member (a paying unit) by the test's own hand, then signs in. */
    protected void member() {
        server.db.find("users", "u1001").addProperty("isPay", true);
        signIn();
    }

    /** Sends a form to the server stand-in directly, as another client would; returns its answer. */
    protected JsonObject call(String path, String token, String... formPairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < formPairs.length; i += 2) form.add(formPairs[i], formPairs[i + 1]);
        Request.Builder r = new Request.Builder().url(server.address() + path).post(form.build());
        if (token != null) r.header("Authorization", token);
        String body = new OkHttpClient().newCall(r.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Asks the server stand-in for the path with the stored token, as another client would; returns its answer. */
    protected String get(String path) throws Exception {
        Request r = new Request.Builder().url(server.address() + path).header("Authorization", ShareUtil.getString("TOKEN")).build();
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /** Starts the screen with the intent, as the system would, and lets it settle. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    /** Shows the fragment in a plain activity, as its host shows it, and lets it settle. */
    protected static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** The main screen after login, turned to its tab at the position (0 首页 … 2 交流 … 6 我的). */
    protected static MainActivity mainTab(int position) {
        MainActivity main = start(MainActivity.class, new Intent());
        main.commonTab.setCurrentTab(position);
        idle();
        return main;
    }

    /** The page of the type the activity shows (one of its tabs); null when it shows none. */
    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The screen the activity started last; null when it started none. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen the activity started last, checked to be of the class (a permission request, naming no screen, passed over). */
    protected static Intent next(Activity from, Class<? extends Activity> type) {
        Intent next;
        do next = next(from); while (next != null && next.getComponent() == null);
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen the activity starts, once it has started one, checked to be of the class. */
    protected static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The screen the activity started last, checked to be of the class, and started itself. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        return start(type, next(from, type));
    }

    /** Taps the view, then lets the screen settle: ButterKnife takes a tap only after the one before has gone through. */
    protected static void click(View v) {
        v.performClick();
        settle();
    }

    /** The text of the view with the id under the parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id on the screen. */
    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types the text into the screen's field, as a user does. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the text at the right of the screen's top bar (发送, 完成 …). */
    protected static void tapRight(Activity a) {
        click(a.findViewById(R.id.textview_topbar_right_text));
    }

    /** The HTML the web view was given last; null before it was given any. */
    protected static String html(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The text of the last toast shown. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The items of the list; -1 while it has no adapter. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Measures and lays out the window of the view, as a frame would (twice: pagers add their pages). */
    protected static void layout(View v) {
        View root = v.getRootView();
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** The row (or grid cell) at the adapter position, once the list, laid out tall enough for all, has laid it out. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the list that shows the text (or a text holding it), laid out; null when none does. */
    protected static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsPart(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The list on the screen, once it holds the items, settled. */
    protected static RecyclerView loaded(Activity a, int listId, int items) {
        RecyclerView list = a.findViewById(listId);
        waitFor(() -> count(list) == items);
        settle();
        return list;
    }

    /** The list on the screen, once a row shows the text (or a text holding it). */
    protected static RecyclerView listShowing(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        waitFor(() -> row(list, text) != null);
        return list;
    }

    /** Taps the row (or grid cell) at the adapter position. */
    protected static void tap(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** Every text shown under the view, laid out first. */
    protected static List<String> texts(View view) {
        layout(view);
        List<String> out = new ArrayList<>();
        collect(view, out, null);
        return out;
    }

    /** The text of the view with the id in each row of the list. */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), textId));
        return out;
    }

    /** Goes through the shown texts under v, adding each to out (when given); returns the view showing the wanted text. */
    private static View collect(View v, List<String> out, String wanted) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (out != null) out.add(t);
            if (t.equals(wanted)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = collect(((ViewGroup) v).getChildAt(i), out, wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view shows exactly the text. */
    protected static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    /** Whether a text the view shows holds the part. */
    protected static boolean showsPart(View view, String part) {
        for (String t : texts(view)) if (t.contains(part)) return true;
        return false;
    }

    /** Taps the shown text (or the row holding it), as a user would. */
    protected static void tap(View root, String text) {
        layout(root);
        View v = collect(root, null, text);
        if (v == null) fail("not shown: " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The first view of the type under the root (the root itself included); null when there is none. */
    protected static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The picture of the collect star on the screen's top bar; 0 while it has none. */
    protected static int star(Activity page) {
        View star = page.findViewById(R.id.textview_topbar_right_image);
        return star.getBackground() == null ? 0 : shadowOf(star.getBackground()).getCreatedFromResId();
    }

    /**
     * Taps the screen's collect star twice: it fills and the server counts one collect of the
     * item, then it empties and the server counts none.
     */
    protected static void collectAndUncollect(Activity page, Callable<Integer> collects) throws Exception {
        waitFor(() -> star(page) == R.mipmap.ic_collect_blue_nor);
        for (int n = 1; n >= 0; n--) {
            click(page.findViewById(R.id.textview_topbar_right_image));
            int shown = n == 1 ? R.mipmap.ic_collect_blue_pre : R.mipmap.ic_collect_blue_nor;
            waitFor(() -> star(page) == shown);
            assertEquals(n, (int) collects.call());
        }
    }

    /** The editor page has loaded: the bridge talks to it from now on. */
    public static void pageLoaded(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/www/editor.html");
    }

    /** The page sends the message through the bridge's injected interface; the main looper runs what it posts. */
    public static void pageSends(WebView web, String message) {
        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("WVJBInterface")).notice(message);
        idle();
    }

    /** The message object of the app's last call into the page. */
    public static JSONObject lastToPage(WebView web) throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromJava(";
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    /** A new process: the search history store (DaoUtils, DaoManager) opens its database file anew. */
    public static void reopenHistory() throws Exception {
        for (Class<?> c : new Class<?>[]{DaoUtils.class, DaoManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** The terms the search history store keeps, in its order. */
    public static List<String> history() {
        List<String> out = new ArrayList<>();
        for (HistoryRecord r : DaoUtils.getInstance(RuntimeEnvironment.getApplication()).queryAllRecord()) {
            out.add(r.getRecordSHow());
        }
        return out;
    }
}
