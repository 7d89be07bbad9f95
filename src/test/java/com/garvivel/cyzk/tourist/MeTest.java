package com.garvivel.cyzk.tourist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MainActivity;
import com.garvivel.cyzk.activity.MyCertificateActivity;
import com.garvivel.cyzk.activity.me.AttentionAnswerActivity;
import com.garvivel.cyzk.activity.me.LookImageBigActivity;
import com.garvivel.cyzk.activity.me.MeCollectActivity;
import com.garvivel.cyzk.activity.me.MeInfoActivity;
import com.garvivel.cyzk.activity.me.MyAnswerActivity;
import com.garvivel.cyzk.activity.me.MyAttentionActivity;
import com.garvivel.cyzk.activity.me.MyCreditsActivity;
import com.garvivel.cyzk.activity.me.MyFansActivity;
import com.garvivel.cyzk.activity.me.MyHelpFeedActivity;
import com.garvivel.cyzk.activity.me.MyZixunActivity;
import com.garvivel.cyzk.activity.newproject.exchange.EditConsultActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.garvivel.cyzk.tourist.Ui.click;
import static com.garvivel.cyzk.tourist.Ui.find;
import static com.garvivel.cyzk.tourist.Ui.laidOut;
import static com.garvivel.cyzk.tourist.Ui.row;
import static com.garvivel.cyzk.tourist.Ui.rowOf;
import static com.garvivel.cyzk.tourist.Ui.tapMenu;
import static com.garvivel.cyzk.tourist.Ui.tapRow;
import static com.garvivel.cyzk.tourist.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me page (ME-1…13 entries, counts, change password, log out) and the screens it opens.
 */
public class MeTest extends AreaTest {

    /** The me page: the main screen's last tab. */
    static MainActivity mePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.commonTab.setCurrentTab(main.commonTab.getTabCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mePageShowsTheUsersCountsAndOpensEachMeScreen() throws Exception {
        signIn();
        final MainActivity host = mePage();
        waitFor(() -> !text(host, R.id.mineTextConsultNum).equals("0"));
        assertEquals(server.db.where("zixuns", "createPerson", "u1001").size() + "", text(host, R.id.mineTextConsultNum));
        assertEquals(server.db.where("collects", "userId", "u1001").size() + "", text(host, R.id.mineTextCollectNum));
        assertEquals(server.db.where("follows", "to", "u1001").size() + "", text(host, R.id.mineTextFansNum));
        assertEquals("张查验", text(host, R.id.minename));
        int[] ids = {R.id.minLinInfoMore, R.id.mineLinAnswer, R.id.mineLinConsult, R.id.mineCollect, R.id.mineLinMessage,
                R.id.mineLinAttentionAnswer, R.id.mineLinMyAttention, R.id.mineLinMyFans, R.id.mineHelpFeedback,
                R.id.mineCredits, R.id.mineCertificate, R.id.mineClass, R.id.mineTrain, R.id.mineTest, R.id.ll_collection};
        String[] screens = {"me.MeInfoActivity", "me.MyAnswerActivity", "me.MyZixunActivity", "me.MeCollectActivity",
                "me.MyMessageActivity", "me.AttentionAnswerActivity", "me.MyAttentionActivity", "me.MyFansActivity",
                "me.MyHelpFeedActivity", "me.MyCreditsActivity", "MyCertificateActivity", "MyClassActivity",
                "MyTrainActivity", "MyTestActivity", "test.TestCollectionListActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(host.findViewById(ids[i]));
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals("com.garvivel.cyzk.activity." + screens[i], next.getComponent().getClassName());
            if (ids[i] == R.id.mineLinMyFans) assertEquals("我的粉丝", next.getStringExtra("title"));
        }
    }

    @Test
    public void logOutClearsWhatLoginStoredAndReturnsToLogin() throws Exception {
        signIn();
        MainActivity host = mePage();
        click(host.findViewById(R.id.logout));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.garvivel.cyzk.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals("", ShareUtil.getString("TOKEN"));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("token", ""));
        assertTrue(host.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOneAndKeepsTheNewOne() throws Exception {
        signIn();
        MainActivity host = mePage();
        for (String old : new String[]{"wrong-one", PASSWORD}) {
            click(host.findViewById(R.id.changepassword));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
            ((EditText) fields.getChildAt(0)).setText(old);
            ((EditText) fields.getChildAt(1)).setText("newpass88");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            if (old.equals(PASSWORD)) break;
            assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        assertEquals("newpass88", server.db.find("users", "u1001").get("password").getAsString());
        assertEquals("newpass88", PreferenceManager.getDefaultSharedPreferences(host).getString("password", ""));
    }

    /** ME-8, ME-9: credits earned in the background count in each period they fall in. */
    @Test
    public void creditsSumWhatWasEarnedByPeriod() throws Exception {
        signIn();
        long day = 24L * 3600 * 1000;
        for (long daysAgo : new long[]{400, 200, 60}) { // answers given before
            JsonObject score = new JsonObject();
            score.addProperty("userId", "u1001");
            score.addProperty("scoreType", 2);
            score.addProperty("score", 2);
            score.addProperty("time", System.currentTimeMillis() - daysAgo * day);
            server.db.insert("scores", score);
        }
        CreditUtils.getInstance().uploadCredit(Constants.READINGSCORE);
        waitFor(() -> server.db.list("scores").size() == 4);
        MyCreditsActivity credits = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        String[] totals = {"7", "5", "3", "1"}; // all, a year, three months, a month
        for (int tab = 0; tab < 4; tab++) {
            ((ViewPager) credits.findViewById(R.id.view_pager)).setCurrentItem(tab);
            final View page = credits.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
            final String total = totals[tab];
            waitFor(() -> text(page, R.id.tv_total).equals(total));
        }
        assertEquals("1", text(credits.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView(), R.id.tv_read));
        click(credits.findViewById(R.id.textview_topbar_right_image));
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.tv_1).startsWith("阅读文章"));
    }

    /** ME-10 */
    @Test
    public void certificateShowsTheUsersCertificate() throws Exception {
        signIn();
        MyCertificateActivity a = Robolectric.buildActivity(MyCertificateActivity.class).setup().get();
        final android.webkit.WebView web = a.findViewById(R.id.web_viwe);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("CY2024-310001"));
    }
    /** A picture as the system picker hands it back. */
    static Intent picked() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.copy(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new Intent().setData(Uri.fromFile(picture));
    }

    /** ME-1 */
    @Test
    public void profileShowsTheUserAndAnUploadedAvatarIsServedBack() throws Exception {
        signIn();
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        assertEquals("张查验", text(info, R.id.infoTvName));
        assertEquals("上海查验中心", text(info, R.id.infoTvUnit));
        click(info.findViewById(R.id.infoUserAvatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPhoto));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = ShareUtil.getString("headurl");
        assertEquals(url, server.db.find("users", "u1001").getAsJsonObject("portrait").get("original").getAsString());
        Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals("image/png", served.header("Content-Type"));
        assertTrue(served.body().bytes().length > 0);
    }

    /** ME-11, ME-12: feedback is refused without a description; with one it is kept with its picture. */
    @Test
    public void feedbackNeedsATextAndKeepsItsPictures() throws Exception {
        signIn();
        MyHelpFeedActivity feed = Robolectric.buildActivity(MyHelpFeedActivity.class).setup().get();
        ((EditText) feed.findViewById(R.id.feedEditPhone)).setText("13800000001");
        click(feed.findViewById(R.id.feedTextSubmit));
        assertEquals("请填写描述内容", ShadowToast.getTextOfLatestToast());
        click(row(feed, R.id.feedRecyclerviewShow, "添加图片"));
        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        waitFor(() -> server.db.files.size() == 1 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle(); // the upload's answer
        assertEquals("1/4", text(feed, R.id.feedTextImageNum));
        click(laidOut(feed, R.id.feedRecyclerviewShow).getChildAt(0));
        assertEquals(LookImageBigActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        ((EditText) feed.findViewById(R.id.feedEditInfo)).setText("收藏列表打不开");
        click(feed.findViewById(R.id.feedTextSubmit));
        waitFor(() -> server.db.list("feedbacks").size() == 1);
        JsonObject kept = server.db.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("收藏列表打不开", kept.get("miaoshu").getAsString());
        assertTrue(kept.get("tupians").getAsString().contains("/files/"));
        waitFor(feed::isFinishing);
    }

    /** ME-2: collections open by kind; one swiped away is gone on the next read. */
    @Test
    public void collectionsOpenAndASwipedOneIsGone() throws Exception {
        signIn();
        final MeCollectActivity collects = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        waitFor(() -> find(laidOut(collects, R.id.mecollectList), "大型客车座椅查验要点") != null);
        tapRow(laidOut(collects, R.id.mecollectList), "大型客车座椅查验要点");
        Intent article = shadowOf(collects).getNextStartedActivity();
        assertEquals(FindHotDetialActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("f02", article.getStringExtra("id"));
        tapMenu(rowOf(laidOut(collects, R.id.mecollectList), "注册登记业务指引"), "删除");
        waitFor(() -> find(laidOut(collects, R.id.mecollectList), "注册登记业务指引") == null);
        assertEquals(1, server.db.where("collects", "userId", "u1001").size());
    }

    /** ME-2: a document collected by name opens with a full star, and a tap takes that collect away. */
    @Test
    public void aDocumentCollectedByNameOpensCollectedAndATapUncollectsIt() throws Exception {
        server.db.find("users", "u1001").addProperty("isPay", true); // only a member opens it to collect it
        signIn();
        String name = "中华人民共和国道路交通安全法";
        new OkHttpClient().newCall(new Request.Builder().url(server.address() + "/collects/sc?zylx=4&wzmc=" + name)
                .header("Authorization", ShareUtil.getString("TOKEN")).build()).execute().close(); // collected by name
        final MeCollectActivity collects = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        waitFor(() -> find(laidOut(collects, R.id.mecollectList), name) != null);
        tapRow(laidOut(collects, R.id.mecollectList), name);
        Activity doc = Robolectric.buildActivity(WebShowProjectWznrActivity.class, shadowOf(collects).getNextStartedActivity()).setup().get();
        View star = doc.findViewById(R.id.textview_topbar_right_image);
        waitFor(() -> star.getBackground() != null && shadowOf(star.getBackground()).getCreatedFromResId() == R.mipmap.ic_collect_blue_pre);
        click(star);
        waitFor(() -> shadowOf(star.getBackground()).getCreatedFromResId() == R.mipmap.ic_collect_blue_nor);
        assertEquals(2, server.db.where("collects", "userId", "u1001").size());
    }

    /** ME-3: my consults open; deleting one asks first, then it is gone. */
    @Test
    public void myConsultsOpenAndADeletedOneIsGone() throws Exception {
        signIn();
        final MyZixunActivity consults = Robolectric.buildActivity(MyZixunActivity.class).setup().get();
        waitFor(() -> find(laidOut(consults, R.id.findlistRecyclerview), "新能源汽车电池包编号如何核对？") != null);
        tapRow(laidOut(consults, R.id.findlistRecyclerview), "车辆识别代号打刻不清晰如何处理？");
        assertEquals("z2", shadowOf(consults).getNextStartedActivity().getStringExtra("id"));
        tapMenu(rowOf(laidOut(consults, R.id.findlistRecyclerview), "新能源汽车电池包编号如何核对？"), "删除");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        waitFor(() -> find(laidOut(consults, R.id.findlistRecyclerview), "新能源汽车电池包编号如何核对？") == null);
        assertNull(server.db.find("zixuns", "me-z1"));
        tapMenu(rowOf(laidOut(consults, R.id.findlistRecyclerview), "车辆识别代号打刻不清晰如何处理？"), "编辑");
        assertEquals(EditConsultActivity.class.getName(), shadowOf(consults).getNextStartedActivity().getComponent().getClassName());
    }

    /** ME-4, ME-5: the questions I answered (filtered by a word) and the ones I follow open their answers. */
    @Test
    public void myAnswersFilterAndFollowedQuestionsOpen() throws Exception {
        signIn();
        final MyAnswerActivity answers = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        waitFor(() -> find(laidOut(answers, R.id.findlistRecyclerview), "查验场地照明有什么要求？") != null);
        tapRow(laidOut(answers, R.id.findlistRecyclerview), "大型客车座椅间距怎么量？");
        assertEquals("z1", shadowOf(answers).getNextStartedActivity().getStringExtra("id"));
        ((EditText) answers.findViewById(R.id.etFindlistInput)).setText("照明");
        assertNull(find(laidOut(answers, R.id.findlistRecyclerview), "大型客车座椅间距怎么量？"));
        final AttentionAnswerActivity followed = Robolectric.buildActivity(AttentionAnswerActivity.class).setup().get();
        waitFor(() -> find(laidOut(followed, R.id.attentionAnswerRecyclerview), "挂车外廓尺寸超限怎么判定？") != null);
        tapRow(laidOut(followed, R.id.attentionAnswerRecyclerview), "改装车外观变更的查验标准？");
        assertEquals("me-z2", shadowOf(followed).getNextStartedActivity().getStringExtra("id"));
    }

    /** ME-6, ME-7: my follows and fans; the button follows and unfollows. */
    @Test
    public void followsAndFansToggleFollowing() throws Exception {
        signIn();
        final MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class,
                new Intent().putExtra("title", "我的关注")).setup().get();
        waitFor(() -> find(laidOut(follows, R.id.recyclerView), "王专家") != null);
        click(rowOf(laidOut(follows, R.id.recyclerView), "王专家").findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> follows("u2001") == 0);
        final MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class,
                new Intent().putExtra("title", "我的粉丝")).setup().get();
        waitFor(() -> find(laidOut(fans, R.id.recyclerView), "赵查验") != null);
        View zhao = rowOf(laidOut(fans, R.id.recyclerView), "赵查验");
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.itemAttentionLinAttentionNo).getVisibility());
        click(zhao.findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> follows("u2003") == 1);
        // 新的关注人: the fans not yet seen, seen from then on
        final MyAttentionActivity newFans = Robolectric.buildActivity(MyAttentionActivity.class,
                new Intent().putExtra("title", "新的关注人")).setup().get();
        waitFor(() -> find(laidOut(newFans, R.id.recyclerView), "李专家") != null);
        assertNull(find(laidOut(newFans, R.id.recyclerView), "赵查验"));
        for (JsonObject f : server.db.where("follows", "to", "u1001")) assertTrue(f.has("read"));
    }

    int follows(String to) {
        int n = 0;
        for (JsonObject f : server.db.where("follows", "from", "u1001")) if (f.get("to").getAsString().equals(to)) n++;
        return n;
    }
}
