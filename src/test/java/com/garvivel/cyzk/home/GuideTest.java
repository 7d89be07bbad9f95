package com.garvivel.cyzk.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.GuideActivity;
import com.garvivel.cyzk.activity.newproject.WebViewShowActivity;
import com.garvivel.cyzk.activity.webview.WebShowOneActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WV-1 to WV-4: the guides, one read as HTML with its collect star, a document, the usage guide. */
public class GuideTest extends HomeAreaTest {

    static int star(android.app.Activity page) {
        View star = page.findViewById(R.id.textview_topbar_right_image);
        return star.getBackground() == null ? 0 : shadowOf(star.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aGuideIsReadAndItsStarToggles() throws Exception {
        signIn();
        GuideActivity guides = Robolectric.buildActivity(GuideActivity.class).setup().get();
        RecyclerView list = (RecyclerView) guides.findViewById(R.id.guideTypeList);
        waitFor(() -> count(list) == 3);
        tap(list, 1);                                          //转移登记业务指引

        WebViewShowActivity page = follow(guides, WebViewShowActivity.class);
        assertTrue(WebDetailTest.html(page.getWindow().getDecorView(), R.id.webshowWeb).contains("三十日内办理转移登记"));
        waitFor(() -> star(page) == R.mipmap.ic_collect_blue_nor);
        page.findViewById(R.id.textview_topbar_right_image).performClick();
        waitFor(() -> star(page) == R.mipmap.ic_collect_blue_pre);
        assertEquals(1, server.db.where("collects", "zyid", "g2").size());
        page.findViewById(R.id.textview_topbar_right_image).performClick();
        waitFor(() -> star(page) == R.mipmap.ic_collect_blue_nor);
        assertEquals(0, server.db.where("collects", "zyid", "g2").size());
    }

    @Test
    public void aGuideCollectedBeforeOpensWithAFullStar() throws Exception {
        signIn();
        WebViewShowActivity page = Robolectric.buildActivity(WebViewShowActivity.class, new android.content.Intent()
                .putExtra("webviewUrl", "<p>注册登记</p>").putExtra("id", "g1")
                .putExtra("isHaveCollect", 1).putExtra("collectType", 2)).setup().get();
        waitFor(() -> star(page) == R.mipmap.ic_collect_blue_pre);   //me.json: u1001 collected g1
    }

    @Test
    public void aDocumentNamedWithoutIdIsReadCollectedAndUncollected() throws Exception {
        server.db.find("users", "u1001").addProperty("isPay", true);    //only a member opens it to collect it
        signIn();
        String name = "中华人民共和国道路交通安全法";
        WebShowProjectWznrActivity doc = Robolectric.buildActivity(WebShowProjectWznrActivity.class, new android.content.Intent()
                .putExtra("id", "").putExtra("wzmc", name).putExtra("zylx", "4").putExtra("wzbt", name)
                .putExtra("wznr", "<p>第一条</p>")).setup().get();
        assertTrue(WebDetailTest.html(doc.getWindow().getDecorView(), R.id.webshowWeb).contains("第一条"));
        waitFor(() -> star(doc) == R.mipmap.ic_collect_blue_nor);
        doc.findViewById(R.id.textview_topbar_right_image).performClick();
        waitFor(() -> star(doc) == R.mipmap.ic_collect_blue_pre);
        assertEquals(1, server.db.where("collects", "wzmc", name).size());
        doc.findViewById(R.id.textview_topbar_right_image).performClick();
        waitFor(() -> star(doc) == R.mipmap.ic_collect_blue_nor);
        assertEquals(0, server.db.where("collects", "wzmc", name).size());
    }

    @Test
    public void theUsageGuideOpens() {
        WebShowOneActivity a = Robolectric.buildActivity(WebShowOneActivity.class).setup().get();
        assertEquals("使用指南", ((android.widget.TextView) a.findViewById(R.id.textview_topbar_center_text)).getText().toString());
    }
}
