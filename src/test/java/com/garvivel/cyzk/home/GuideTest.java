/*
 * Reads guides and documents and toggles their collect star. A guide opened from the list must
 * show its HTML, and each collect or uncollect is checked by counting rows in the test server's
 * collects table. A guide started as already collected must show the full star, a document without
 * an id is collected under its name, and the usage guide opens without sign-in.
 */
package com.garvivel.cyzk.home;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.GuideActivity;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.webview.WebShowOneActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The guides, one read as HTML with its collect star, a document, the usage guide. */
public class GuideTest extends HomeAreaTest {

    @Test
    public void aGuideIsReadAndItsStarToggles() throws Exception {
        signIn();
        GuideActivity guides = start(GuideActivity.class, new Intent());
        // Waits for three guides before tapping the second one.
        RecyclerView list = loaded(guides, R.id.guideTypeList, 3);
        tap(list, 1);                                          //转移登记业务指引

        WebViewShowActivity page = follow(guides, WebViewShowActivity.class);
        assertTrue(html(page.findViewById(R.id.webshowWeb)).contains("三十日内办理转移登记"));
        // The counter reads collect rows keyed by the guide id, so each star toggle can be checked
        // against the server.
        collectAndUncollect(page, () -> server.db.where("collects", "zyid", "g2").size());
    }

    @Test
    public void aGuideCollectedBeforeOpensWithAFullStar() throws Exception {
        signIn();
        WebViewShowActivity page = start(WebViewShowActivity.class, new Intent()
                .putExtra("webviewUrl", "<p>注册登记</p>").putExtra("id", "g1").putExtra("isHaveCollect", 1).putExtra("collectType", 2));
        // The star is judged by its icon resource, which becomes the filled one once the user's
        // earlier collect is known.
        waitFor(() -> star(page) == R.mipmap.ic_collect_blue_pre);   //me.json: u1001 collected g1
    }

    @Test
    public void aDocumentNamedWithoutIdIsReadCollectedAndUncollected() throws Exception {
        member();    //only a member opens it to collect it
        String name = "中华人民共和国道路交通安全法";
        WebShowProjectWznrActivity doc = start(WebShowProjectWznrActivity.class, new Intent()
                .putExtra("id", "").putExtra("wzmc", name).putExtra("zylx", "4").putExtra("wzbt", name).putExtra("wznr", "<p>第一条</p>"));
        assertTrue(html(doc.findViewById(R.id.webshowWeb)).contains("第一条"));
        collectAndUncollect(doc, () -> server.db.where("collects", "wzmc", name).size());
    }

    @Test
    public void theUsageGuideOpens() {
        // Only the top bar title is checked; this test does not sign in.
        assertEquals("使用指南", text(start(WebShowOneActivity.class, new Intent()), R.id.textview_topbar_center_text));
    }
}
