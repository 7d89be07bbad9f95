/*
 * Robolectric tests of the consult area, each run signed in through the @Before method. They cover
 * the consult tab's feeds, publishing and editing questions, the expert picker, 问小查, the answers
 * on a question, the expert list and a user's page. Results are checked both on screen and in
 * server.db collections such as zixuns, huidas and follows. The editor-based screens load a
 * WebView page, and the tests act as that page with FindBase's pageCalls, which calls one of the
 * app's handlers, and pageAnswers, which replies to the app's last call with a title and content.
 */
package com.garvivel.cyzk.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AskChaWebActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AskSmallCheckActivity;
import com.garvivel.cyzk.activity.newproject.exchange.EditConsultActivity;
import com.garvivel.cyzk.activity.newproject.exchange.PublishConsultActivity;
import com.garvivel.cyzk.activity.newproject.exchange.SeachInviteManActivity;
import com.garvivel.cyzk.activity.newproject.exchange.SpecialDataBaseActivity;
import com.garvivel.cyzk.activity.newproject.exchange.ZhuanUserInfoActivity;
import com.garvivel.cyzk.model.me.ZixunInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.tourist.FragConsultNew;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consult feeds, publishing with invited experts, 问小查, answers, experts and user pages. */
public class ConsultTest extends FindBase {

    @Before
    public void start() {
        signIn();
    }

    private static Intent withExtra(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    // the consult tab lists every question and, under 我的, mine with the unread one marked
    @Test
    public void feedsListAllQuestionsAndMine() {
        // mainTab(2) is the consult tab; find lays out the pager's pages first, since the lists
        // under them exist only after layout.
        View tab = fragment(mainTab(2), FragConsultNew.class).getView();
        RecyclerView all = find(tab, R.id.consultHotRecyclerview);
        waitFor(() -> shows(all, "大型客车座椅间距怎么量？"));
        ((ViewPager) find(tab, R.id.consultViewpager)).setCurrentItem(2);
        RecyclerView mine = find(tab, R.id.consultMineRecyclerview);
        waitFor(() -> shows(mine, "车辆识别代号打刻不清晰如何处理？"));
        // Another user's question stays out of 我的.
        assertFalse(shows(mine, "查验场地照明有什么要求？"));
        View unread = row(mine, 1).findViewById(R.id.itemConsultmeImageRead);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The unread count is also stored under the key redPriont: one here, for the one unread
        // question.
        assertEquals(1, ShareUtil.getInt("redPriont"));

        tap(all, "大型客车座椅间距怎么量？");
        // The tapped row's question id, z1, is the extra the detail screen is started with.
        assertEquals("z1", next((Activity) tab.getContext()).getStringExtra("id"));
    }

    // a page of the feed that failed to load comes at the next scroll to the end, none skipped
    @Test
    public void aPageOfTheFeedThatFailedLoadsAtTheNextTry() {
        JsonArray zixuns = server.db.list("zixuns");
        // Copies of the first question get ids from zx10 upward and a date per index; if ten are
        // seeded, this adds zx10 and zx11.
        for (int i = 10; zixuns.size() < 12; i++) {   // twelve questions: ten a page
            JsonObject z = zixuns.get(0).getAsJsonObject().deepCopy();
            z.addProperty("_id", "zx" + i);
            z.addProperty("createTime", "2025-12-" + i + "T08:00:00.000Z");
            zixuns.add(z);
        }
        View tab = fragment(mainTab(2), FragConsultNew.class).getView();
        RecyclerView all = find(tab, R.id.consultHotRecyclerview);
        waitFor(() -> count(all) == 12);    // header, ten questions, footer
        server.db.setValue("zixuns", new JsonPrimitive(0));     // the server fails: 500
        // Row 11 is the footer; fetching it and then reporting the idle scroll state is what asks
        // for the next page.
        row(all, 11);
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Lets the failing page-2 request finish before the data is put back.
        settle();
        server.db.setValue("zixuns", zixuns);
        row(all, 11);
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Fourteen rows means header, twelve questions and footer: the failed page is asked for
        // again, neither skipped nor added twice.
        waitFor(() -> count(all) == 14);
    }

    // a tourist is asked to log in instead of publishing
    @Test
    public void touristIsAskedToLogIn() {
        ShareUtil.putData("fake", "fake");
        View tab = fragment(mainTab(2), FragConsultNew.class).getView();
        click(find(tab, R.id.fragconsultLinPublishConsult));
        // No screen is started; the login prompt comes as a dialog instead.
        assertNull(next((Activity) tab.getContext()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // a question with a picture and an invited expert is published and shows in the feeds and in 我的
    @Test
    public void publishWithPictureAndInvitedExpert() throws Exception {
        // The invite list is JSON with each expert's id and head image URL on the test server, the
        // form the publish screen reads from dataList_bottomStr.
        String invite = "[{\"id\":\"u1002\",\"image\":\"" + server.address() + "/files/head-u1002.png\"}]";
        PublishConsultActivity publish = start(PublishConsultActivity.class, withExtra("dataList_bottomStr", invite));
        WebView web = publish.findViewById(R.id.publishWebview);
        pageLoaded(web);
        // Tapping publish before the page has reported a title brings the title toast.
        tapRight(publish);
        assertEquals("请输入标题", toast());

        // Only the four PNG signature bytes are written, which is enough for the picked file to be
        // uploaded.
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        click(publish.findViewById(R.id.publishImageChoice));
        // next(publish) is the picker intent; the file URI comes back as its result.
        shadowOf(publish).receiveResult(next(publish), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The upload is done once the app tells the page to insertImage, and one file is then
        // stored on the server.
        waitFor(() -> shadowOf(web).getLastEvaluatedJavascript().contains("insertImage"));
        assertEquals(1, server.db.files.size());

        // The page reports a non-empty title, so the next publish tap asks the page for the title
        // and content.
        pageCalls(web, "TitleIsNull", "{\"isNull\":\"0\"}");
        tapRight(publish);
        pageAnswers(web, "挂车灯光怎么检查？", "<p>夜间<img src=\"" + server.address() + "/files/x.png\"></p>");
        waitFor(() -> server.db.where("zixuns", "wenti", "挂车灯光怎么检查？").size() == 1);
        JsonObject z = server.db.where("zixuns", "wenti", "挂车灯光怎么检查？").get(0);
        // The expert invited through the extra is stored as u1002 in yaoqings.
        assertEquals("u1002", z.getAsJsonArray("yaoqings").get(0).getAsString());
        waitFor(publish::isFinishing);

        View tab = fragment(mainTab(2), FragConsultNew.class).getView();
        waitFor(() -> shows(find(tab, R.id.consultHotRecyclerview), "挂车灯光怎么检查？"));
        ((ViewPager) find(tab, R.id.consultViewpager)).setCurrentItem(2);
        waitFor(() -> shows(find(tab, R.id.consultMineRecyclerview), "挂车灯光怎么检查？"));
    }

    // experts are picked one by one, up to three, and handed back to the publish screen
    @Test
    public void pickExpertsToInvite() {
        SeachInviteManActivity pick = start(SeachInviteManActivity.class, new Intent());
        RecyclerView list = listShowing(pick, R.id.recyclerViewInviteMan, "陈专家");
        // The first row's consult toggle selects that expert, and the counter shows the number
        // selected out of three.
        click(row(list, 0).findViewById(R.id.itemAttentionLinConsult));
        assertEquals("1/3", text(pick, R.id.searchInviteTextImageNum));
        tapRight(pick);
        // The picker answers with result code 2, not RESULT_OK, and puts the chosen experts' JSON
        // in dataList_bottomStr.
        assertEquals(2, shadowOf(pick).getResultCode());
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("dataList_bottomStr").contains("u2002"));
    }

    // the expert found by a search is the one invited
    @Test
    public void searchedExpertIsTheOneInvited() {
        SeachInviteManActivity pick = start(SeachInviteManActivity.class, new Intent());
        RecyclerView list = listShowing(pick, R.id.recyclerViewInviteMan, "陈专家");
        EditText filter = pick.findViewById(R.id.filter_edit);
        filter.setText("李");
        // The search is started by the keyboard's search action, after which the list shrinks to
        // one row.
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list) == 1);
        click(row(list, 0).findViewById(R.id.itemAttentionLinConsult));
        tapRight(pick);
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("dataList_bottomStr").contains("u1002"));
    }

    // 问小查 finds documents and questions sharing the question's words
    @Test
    public void askSmallCheckFindsDocumentsAndQuestions() throws Exception {
        AskChaWebActivity ask = start(AskChaWebActivity.class, new Intent());
        WebView web = ask.findViewById(R.id.publishWebview);
        pageLoaded(web);
        // A title is reported, so the publish tap asks the page, and the reply carries just a
        // title.
        pageCalls(web, "TitleIsNull", "{\"isNull\":\"0\"}");
        tapRight(ask);
        pageAnswers(web, "客车座椅间距", "");
        AskSmallCheckActivity found = follow(ask, AskSmallCheckActivity.class);
        // Documents and questions come back in two separate lists.
        waitFor(() -> shows(found.findViewById(R.id.askRecyclerview1), "机动车运行安全技术条件"));
        waitFor(() -> shows(found.findViewById(R.id.askRecyclerview2), "大型客车座椅间距怎么量？"));
        tap(found.findViewById(R.id.askRecyclerview2), "大型客车座椅间距怎么量？");
        assertEquals("z1", next(found).getStringExtra("id"));
    }

    // 发布咨询's 问小查 asks the page twice (plain, then percent-encoded) and opens 问小查 with the title
    @Test
    public void publishScreenAsksSmallCheckWithTheTitle() throws Exception {
        PublishConsultActivity publish = start(PublishConsultActivity.class, withExtra("dataList_bottomStr", ""));
        WebView web = publish.findViewById(R.id.publishWebview);
        pageLoaded(web);
        click(publish.findViewById(R.id.publishLinAsksmallcha));
        // Both asks are answered with an empty title, which brings the empty-question toast.
        pageAnswers(web, "", "");
        pageAnswers(web, "", "");
        assertEquals("问题不能为空", toast());
        click(publish.findViewById(R.id.publishLinAsksmallcha));
        // pageAnswers returns the app's call: the first asks with data "" and gets a plain reply,
        // the second asks with "1234" and gets a percent-encoded one.
        assertEquals("", pageAnswers(web, "客车座椅间距", "").getString("data"));
        assertEquals("1234", pageAnswers(web, "客车座椅间距", "").getString("data"));
        // The title reaches the opened 问小查 screen as askQuestion.
        assertEquals("客车座椅间距", follow(publish, AskSmallCheckActivity.class).getIntent().getStringExtra("askQuestion"));
    }

    // a question's answers are read, followed, answered, liked, edited and deleted
    @Test
    public void answerLikeEditAndDelete() {
        AnswerDetailActivity detail = start(AnswerDetailActivity.class, withExtra("id", "z1"));
        RecyclerView answers = listShowing(detail, R.id.answerDetailListAnswer, "可以参考GB 7258的规定。");
        EditText input = detail.findViewById(R.id.finddetailtInput);

        // With the input empty, sending shows the comment-content toast.
        click(detail.findViewById(R.id.answerDetailTextSend));
        assertEquals("请输入评论内容", toast());
        input.setText("灯光应在夜间复核");
        click(detail.findViewById(R.id.answerDetailTextSend));
        // The new answer is stored in huidas under plnr and then shown in the list.
        waitFor(() -> server.db.where("huidas", "plnr", "灯光应在夜间复核").size() == 1);
        waitFor(() -> shows(answers, "灯光应在夜间复核"));

        click(row(answers, 0).findViewById(R.id.hotcommentLinGood));
        // The like counts once the answer h1 holds two likes.
        waitFor(() -> server.db.find("huidas", "h1").getAsJsonArray("likes").size() == 2);

        View own = row(answers, 1);      // h2, mine
        // Editing copies the answer's text into the input, and sending then updates h2 instead of
        // adding an answer.
        click(own.findViewById(R.id.rl_comment_edit));
        assertEquals("可以参考GB 7258的规定。", input.getText().toString());
        input.setText("可以参考GB 7258-2017的规定。");
        click(detail.findViewById(R.id.answerDetailTextSend));
        waitFor(() -> server.db.find("huidas", "h2").get("plnr").getAsString().contains("2017"));

        click(row(answers, 1).findViewById(R.id.rl_comment_delete));
        // Deleting asks for confirmation first; after that the answer leaves both the server and
        // the list.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialogCommomSubmit));
        waitFor(() -> server.db.find("huidas", "h2") == null);
        waitFor(() -> !shows(answers, "可以参考GB 7258-2017的规定。"));

        click(detail.findViewById(R.id.itemAttentionLinAttentionNo));
        waitFor(() -> detail.findViewById(R.id.itemAttentionLinAttentionYes).getVisibility() == View.VISIBLE);
        // Following the question adds u1001, the user whose questions count as 我的, to its
        // followers.
        assertTrue(server.db.find("zixuns", "z1").getAsJsonArray("followers").toString().contains("u1001"));
    }

    // deleting a question's only answer empties its list
    @Test
    public void deletingTheOnlyAnswerEmptiesTheList() {
        AnswerDetailActivity detail = start(AnswerDetailActivity.class, withExtra("id", "z3"));
        RecyclerView answers = detail.findViewById(R.id.answerDetailListAnswer);
        type(detail, R.id.finddetailtInput, "按GB 1589的规定判定");
        click(detail.findViewById(R.id.answerDetailTextSend));
        waitFor(() -> shows(answers, "按GB 1589的规定判定"));
        click(row(answers, 0).findViewById(R.id.rl_comment_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        // With the only answer gone, the list holds no rows at all.
        waitFor(() -> count(answers) == 0);
    }

    // the expert list leads to consulting an expert
    @Test
    public void expertDatabaseConsultsAnExpert() {
        SpecialDataBaseActivity experts = start(SpecialDataBaseActivity.class, new Intent());
        // Three experts are listed; row 1's consult button opens the publish screen with that
        // expert already invited.
        RecyclerView list = loaded(experts, R.id.recyclerView, 3);
        click(row(list, 1).findViewById(R.id.itemAttentionLinConsult));
        assertTrue(next(experts, PublishConsultActivity.class).getStringExtra("dataList_bottomStr").contains("u1002"));
    }

    // a user's page shows his numbers and answers, and following him flips
    @Test
    public void userPageFollowFlips() {
        ZhuanUserInfoActivity user = start(ZhuanUserInfoActivity.class, withExtra("userId", "u2002"));
        waitFor(() -> shows(user.getWindow().getDecorView(), "陈专家"));
        waitFor(() -> shows(user.findViewById(R.id.answerUserRecyclerviewAnswer), "车辆识别代号打刻不清晰如何处理？"));
        // The same button follows and unfollows, and each tap is checked in follows.
        click(user.findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> user.findViewById(R.id.itemAttentionLinAttentionYes).getVisibility() == View.VISIBLE);
        assertEquals(1, server.db.where("follows", "to", "u2002").size());
        click(user.findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> server.db.where("follows", "to", "u2002").isEmpty());
    }

    // a user page whose profile does not load still switches tabs; 询问 waits for the profile
    @Test
    public void userPageWithoutProfileStillSwitchesTabs() {
        ZhuanUserInfoActivity user = start(ZhuanUserInfoActivity.class, withExtra("userId", "u9999"));
        // The profile of u9999 does not load, yet the consult-count tab still shows the question
        // list.
        click(user.findViewById(R.id.answerUserTextConsultNum));
        assertEquals(View.VISIBLE, user.findViewById(R.id.answerUserRecyclerviewZixun).getVisibility());
        click(user.findViewById(R.id.itemTvZinxun));
        // Without a profile, 询问 starts no screen.
        assertNull(next(user));
    }

    // my question is edited in the editor and keeps its invited expert
    @Test
    public void editOwnQuestion() throws Exception {
        // Page 1 of u1001's own questions is fetched, and its first entry is passed to the editor
        // as the bean.
        String page = get(Constants.ZIXUNZIXUN + "?userId=u1001&currentpage=1");
        EditConsultActivity edit = start(EditConsultActivity.class,
                new Intent().putExtra("bean", new Gson().fromJson(page, ZixunInfoEntity.class).getDetail().get(0)));
        WebView web = edit.findViewById(R.id.publishWebview);
        pageLoaded(web);
        // Once the page loads, the editor is filled through a setdata script call.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("setdata"));
        tapRight(edit);
        pageAnswers(web, "车辆识别代号打刻不清晰怎么办？", "<p>拓印看不清。</p>");
        waitFor(() -> server.db.find("zixuns", "z2").get("wenti").getAsString().endsWith("怎么办？"));
        // The invited expert stays unchanged through the edit.
        assertEquals("[\"u2002\"]", server.db.find("zixuns", "z2").get("yaoqings").toString());
    }
}
