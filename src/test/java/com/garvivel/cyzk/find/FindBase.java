package com.garvivel.cyzk.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MainActivity;
import com.garvivel.cyzk.util.webview.WebViewJsBridge;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the find area's tests share: a host for fragments, finding and tapping shown texts, the editor page. */
public abstract class FindBase extends AppTest {

    /** Logs in as the seeded user; the main screen that login opened is left behind. */
    protected void logIn() {
        signIn();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** Shows the fragment over the main screen's pages, as one of its tabs. */
    protected <F extends Fragment> F host(F fragment) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.mainFrame, fragment).commitNow();
        return fragment;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity started, opened as the system would. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null && next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    /** Every text shown under the view, laid out first. */
    protected static List<String> texts(View view) {
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(view, out, null);
        return out;
    }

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

    /** A view under the root, once the pages of its pagers are laid out. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, int id) {
        texts(root);
        idle();
        texts(root);
        return (V) root.findViewById(id);
    }

    protected static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    /** Taps the shown text (or the row holding it), as a user would. */
    protected static void tap(View root, String text) {
        texts(root);
        View v = collect(root, null, text);
        if (v == null) fail("not shown: " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The editor page has loaded: the bridge talks to it from now on. */
    protected static void pageLoaded(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/www/editor.html");
    }

    /** The editor page calls a handler of the app, as editor.html does. */
    protected static void pageCalls(WebView web, String handler, String data) throws Exception {
        JSONObject m = new JSONObject().put("handlerName", handler).put("data", data);
        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("WVJBInterface")).notice(m.toString());
        idle();
    }

    /**
     * The editor page answers the app's last call with its title and content, as editor.html does:
     * percent-encoded when asked with "1234", plain when asked with "".
     */
    protected static JSONObject pageAnswers(WebView web, String title, String content) throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject call = new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 2));
        String data = new JSONObject().put("title", title).put("content", content).toString();
        JSONObject m = new JSONObject().put("responseId", call.getString("callbackId"))
                .put("responseData", call.getString("data").isEmpty() ? data : URLEncoder.encode(data, "UTF-8").replace("+", "%20"));
        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("WVJBInterface")).notice(m.toString());
        idle();
        return call;
    }
}
