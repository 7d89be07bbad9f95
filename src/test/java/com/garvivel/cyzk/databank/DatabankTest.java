/*
 * Drives the databank area: the tab of tile groups, document lists with sorting and filtering,
 * membership and role checks, and the document screen for HTML, PDF, video and office files, plus
 * customs bills and outside platforms. Each test signs in as an ordinary user or calls member()
 * first. Before starting a screen, it edits records in server.db to set up the case. A tile is
 * tapped by group and position and the started intent is read from the application shadow. A list
 * is started with title, category and item extras and is read back through its row texts. Office
 * files are checked through the ACTION_VIEW intent and the file written to disk.
 */
package com.garvivel.cyzk.databank;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.assist.AssistInfoplatformActivity;
import com.garvivel.cyzk.activity.assist.AuxiliaryInfotionPlatformActivity;
import com.garvivel.cyzk.activity.bill.CloseBillActivity;
import com.garvivel.cyzk.activity.DataResourceActivity;
import com.garvivel.cyzk.activity.bill.CloseBillDetailActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragDataBank;
import com.garvivel.cyzk.activity.uniqueness.UniquenessActivity;
import com.garvivel.cyzk.activity.newproject.databank.DataBankWebActivity;
import com.garvivel.cyzk.activity.newproject.find.FindListActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DatabankTest extends AppTest {

    /** The 资料库 tab: its four groups of tiles. */
    private RecyclerView groups() {
        // Each call hosts a new FragDataBank, so no tile state carries over between calls.
        return host(new FragDataBank()).getView().findViewById(R.id.fragCheckProjectRecyclerview);
    }

    /** Taps a tile; returns the screen it starts, or null. */
    private Intent tapTile(RecyclerView groups, int group, int tile) {
        // Each group row holds its own nested list of tiles, which is the list tapped here.
        tap(row(groups, group).findViewById(R.id.itemFragDataRecyclerview), tile);
        // getNextStartedActivity takes the intent off the queue, so a tap that starts nothing
        // returns null and no earlier intent is seen twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private FindListActivity list(String title, String zylx, String wzfl) {
        // zylx and wzfl travel under the keys titlePosition and itemPosition.
        Intent i = new Intent().putExtra("titleName", title).putExtra("titlePosition", zylx).putExtra("itemPosition", wzfl);
        FindListActivity a = start(FindListActivity.class, i);
        RecyclerView rows = a.findViewById(R.id.findlistRecyclerview);
        // Only the adapter is awaited here; callers read or wait for the rows themselves.
        waitFor(() -> rows.getAdapter() != null);
        return a;
    }

    @Test
    public void tilesOpenTheirListsAndTheRoleBlocksBills() throws Exception {
        signIn();
        RecyclerView groups = groups();
        Intent laws = tapTile(groups, 0, 0);
        // Group 0's first tile is 法律, opened as category 1, item 1.
        assertEquals(FindListActivity.class.getName(), laws.getComponent().getClassName());
        assertEquals("法律", laws.getStringExtra("titleName"));
        assertEquals("1", laws.getStringExtra("titlePosition"));
        assertEquals("1", laws.getStringExtra("itemPosition"));
        // 查验工具 in 其他: category 3, item 4
        assertEquals("4", tapTile(groups, 3, 1).getStringExtra("itemPosition"));
        // The third tile of group 3 opens the uniqueness screen rather than a list.
        assertEquals(UniquenessActivity.class.getName(), tapTile(groups, 3, 2).getComponent().getClassName());
        // the seeded user's role (position 1) may not open 关单式样特征
        assertNull(tapTile(groups, 2, 3));
        // The refused tile starts nothing and only shows this toast.
        assertEquals("抱歉，您暂无该模块访问权限。", toast());
    }

    @Test
    public void listFiltersAndSorts() throws Exception {
        signIn();
        FindListActivity a = list("国家标准", "2", "1");
        RecyclerView rows = a.findViewById(R.id.findlistRecyclerview);
        // Category 2, item 1 holds these two standards, in this order before any sort.
        assertEquals(Arrays.asList("机动车运行安全技术条件", "道路车辆 车辆识别代号(VIN)"), texts(rows, R.id.itemfindTextTitle));
        // the standard number shows under the name
        assertEquals("GB 7258-2017", texts(rows, R.id.itemfindTextInfo).get(0));

        a.findViewById(R.id.findlistSearch).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first sort option puts the VIN standard first, the reverse of the loaded order.
        sort.getContentView().findViewById(R.id.popupsortText1).performClick();
        assertEquals("道路车辆 车辆识别代号(VIN)", texts(rows, R.id.itemfindTextTitle).get(0));

        // Typing 7258 filters on the standard number shown under the title, leaving one row.
        type(a, R.id.etFindlistInput, "7258");
        rows = a.findViewById(R.id.findlistRecyclerview);
        assertEquals(Arrays.asList("机动车运行安全技术条件"), texts(rows, R.id.itemfindTextTitle));
    }

    @Test
    public void emptyCategoryShowsNone() throws Exception {
        signIn();
        // Removing both records of category 2, item 3 leaves that list empty, which must show
        // rl_none.
        server.db.list("databanks").remove(server.db.find("databanks", "db221"));
        server.db.list("databanks").remove(server.db.find("databanks", "db222"));
        FindListActivity a = start(FindListActivity.class, new Intent()
                .putExtra("titleName", "交通行业标准").putExtra("titlePosition", "2").putExtra("itemPosition", "3"));
        waitFor(() -> a.findViewById(R.id.rl_none).getVisibility() == View.VISIBLE);
    }

    @Test
    public void nonMemberIsRefused() throws Exception {
        signIn();
        FindListActivity a = list("法律", "1", "1");
        tap(a.findViewById(R.id.findlistRecyclerview), 0);
        // A non-member who taps a document gets this toast and no document screen.
        assertEquals("仅限查验员管理平台会员单位查阅", toast());
        assertNull(next(a));
    }

    /** Opens the list's first document: it is opened by the id and its HTML holds the part. */
    private void readFirst(String title, String zylx, String wzfl, String id, String part) {
        FindListActivity a = list(title, zylx, wzfl);
        tap(a.findViewById(R.id.findlistRecyclerview), 0);
        DataBankWebActivity doc = follow(a, DataBankWebActivity.class);
        // A document without an id passes a null id here and is then found by its name.
        assertEquals(id, doc.getIntent().getStringExtra("id"));
        WebView web = doc.findViewById(R.id.databankWeb);
        // The web view is awaited until visible before its HTML is read.
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertTrue(html(web).contains(part));
    }

    @Test
    public void memberReadsAnHtmlDocumentAndOneWithoutIdByName() throws Exception {
        member();
        readFirst("法律", "1", "1", "db101", "第十三条");
        readFirst("查验工具", "3", "4", null, "查验工具使用说明");    // without id: read by its name
        // After the read, the db101 record on the server holds 321 views.
        assertEquals(321, server.db.find("databanks", "db101").get("views").getAsInt());
    }

    private Intent doc(String id, String zylx, String wzfl) {
        return new Intent().putExtra("id", id).putExtra("wzmc", id).putExtra("wzbt", id)
                .putExtra("zylx", zylx).putExtra("wzfl", wzfl);
    }

    @Test
    public void memberCollectsAndUncollectsADocument() throws Exception {
        member();
        // The count keeps only collects of kind 5, so a collect saved under any other kind would
        // not count as collected.
        DataBankWebActivity a = start(DataBankWebActivity.class, doc("db202", "2", "1"));
        // 技术标准 (zylx 2) is collected as kind 5
        collectAndUncollect(a, () -> (int) server.db.where("collects", "zyid", "db202").stream()
                .filter(c -> c.get("zylx").getAsInt() == 5).count());
    }

    @Test
    public void theStarShowsTheServersStateAfterATapOnADocumentCollectedElsewhere() throws Exception {
        member();
        DataBankWebActivity a = start(DataBankWebActivity.class, doc("db202", "2", "1"));
        // The star first shows the not-collected icon, matching the server before the collect made
        // elsewhere.
        waitFor(() -> star(a) == R.mipmap.ic_collect_blue_nor);
        get("/collects/sc?zyid=db202&zylx=5");     // collected on another device meanwhile
        // The tap comes while the star still shows uncollected but the server holds a collect; the
        // server ends with none and the star must agree.
        click(a.findViewById(R.id.textview_topbar_right_image));
        settle();
        assertTrue(server.db.where("collects", "zyid", "db202").isEmpty());
        assertEquals(R.mipmap.ic_collect_blue_nor, star(a));
    }

    @Test
    public void pdfDocumentIsShown() throws Exception {
        member();
        PDFView pdf = start(DataBankWebActivity.class, doc("db201", "2", "1")).findViewById(R.id.pdfView);
        // The PDF counts as shown once its single page has loaded.
        waitFor(() -> pdf.getPageCount() == 1);
        assertEquals(View.VISIBLE, pdf.getVisibility());
    }

    @Test
    public void videoDocumentIsSetUp() throws Exception {
        member();
        JZVideoPlayerStandard player = start(DataBankWebActivity.class, doc("db312", "3", "2")).findViewById(R.id.videoplayer);
        waitFor(() -> player.getVisibility() == View.VISIBLE);
        // The player is set to the file's address on the stub server.
        assertEquals(server.address() + "/files/databank-video.mp4", player.getCurrentUrl());
    }

    @Test
    public void officeDocumentIsDownloadedAndHandedOn() throws Exception {
        member();
        DataBankWebActivity a = start(DataBankWebActivity.class, doc("db311", "3", "2"));
        // For an office file the screen finishes itself once it has handed the file on.
        waitFor(() -> a.isFinishing());
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.presentationml.presentation", view.getType());
        File file = new File(view.getData().getPath());
        assertEquals("databank-lecture.pptx", file.getName());
        // The saved file has the same length as the stub file, so the whole download was written.
        assertEquals(new File("stubs/server/resources/stubdata/files/databank-lecture.pptx").length(), file.length());
    }

    @Test
    public void aWordDocumentIsHandedOnAsWordAndAPdfNamedDocsAsAPdf() throws Exception {
        member();
        // The .docx is served as application/msword, yet the intent below carries the
        // wordprocessingml type, so the type follows the file's extension.
        server.db.files.put("brief.docx", new StubServer.Raw("application/msword", "brief".getBytes()));
        server.db.find("databanks", "db311").addProperty("wj", server.address() + "/files/brief.docx");
        DataBankWebActivity word = start(DataBankWebActivity.class, doc("db311", "3", "2"));
        waitFor(() -> word.isFinishing());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", next(word).getType());

        byte[] pdfBytes = Files.readAllBytes(Paths.get("stubs/server/resources/stubdata/files/databank-standard.pdf"));
        server.db.files.put("docs-standard.pdf", new StubServer.Raw("application/pdf", pdfBytes));
        // A PDF whose name begins with docs must still open in the PDF view.
        server.db.find("databanks", "db201").addProperty("wj", server.address() + "/files/docs-standard.pdf");
        DataBankWebActivity pdf = start(DataBankWebActivity.class, doc("db201", "2", "1"));
        waitFor(() -> ((PDFView) pdf.findViewById(R.id.pdfView)).getPageCount() == 1);
    }

    @Test
    public void anOfficeDocumentThatFailsToDownloadIsNeitherKeptNorHandedOn() throws Exception {
        member();
        // The server has no file at this path, so the download fails.
        server.db.find("databanks", "db311").addProperty("wj", server.address() + "/gone/lecture.pptx");
        DataBankWebActivity missing = start(DataBankWebActivity.class, doc("db311", "3", "2"));
        waitFor(() -> "加载失败".equals(toast()));
        assertFalse(missing.isFinishing());
        // After the failure, no file is left under cyzk on external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "cyzk/lecture.pptx").exists());
        // no server at all answers
        server.db.find("databanks", "db311").addProperty("wj", "http://localhost:1/offline.pptx");
        // The reset keeps the earlier toast from meeting the wait below.
        ShadowToast.reset();
        start(DataBankWebActivity.class, doc("db311", "3", "2"));
        waitFor(() -> "加载失败".equals(toast()));
    }

    @Test
    public void billsByAreaOpenTheirHtml() throws Exception {
        // a role that may open 关单式样特征
        server.db.find("users", "u1001").addProperty("position", "4");
        // The role is changed before signing in.
        signIn();
        // the databank entry of the home page shows the same tiles
        RecyclerView groups = start(DataResourceActivity.class, new Intent()).findViewById(R.id.fragCheckProjectRecyclerview);
        // The intent the tile started is passed to start as it is.
        CloseBillActivity a = start(CloseBillActivity.class, tapTile(groups, 2, 3));
        RecyclerView rows = loaded(a, R.id.recycler_view, 3);
        // The areas are listed in this order: Shanghai, Tianjin, Guangzhou.
        assertEquals(Arrays.asList("上海海关", "天津海关", "广州海关"), texts(rows, R.id.tv_name));
        tap(rows, 1);
        // Tapping an area opens a second CloseBillActivity that lists that area's bills.
        CloseBillActivity tianjin = follow(a, CloseBillActivity.class);
        RecyclerView bills = loaded(tianjin, R.id.recycler_view, 2);
        tap(bills, 1);
        WebView web = follow(tianjin, CloseBillDetailActivity.class).findViewById(R.id.web_viwe);
        assertTrue(html(web).contains("进口机动车辆随车检验单"));
    }

    @Test
    public void platformsOpenInTheWebView() throws Exception {
        signIn();
        AuxiliaryInfotionPlatformActivity a = start(AuxiliaryInfotionPlatformActivity.class, tapTile(groups(), 3, 3));
        click(a.findViewById(R.id.cv_bd));
        AssistInfoplatformActivity page = follow(a, AssistInfoplatformActivity.class);
        // cv_bd opens its platform's address in the web view of AssistInfoplatformActivity.
        assertEquals("http://www.pkulaw.cn/", shadowOf((WebView) page.findViewById(R.id.web_viwe)).getLastLoadedUrl());
        click(a.findViewById(R.id.cv_steal_car));
        // cv_steal_car has no page to open, so it only shows this toast.
        assertEquals("暂无数据！", toast());
        assertNull(next(a));
    }
}
