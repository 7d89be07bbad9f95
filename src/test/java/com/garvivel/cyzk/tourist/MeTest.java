/*
 * Drives the me tab and the screens reached from it for the signed-in user u1001, checking both
 * what the UI shows and what server.db holds afterwards. Each test signs in, then opens the main
 * activity's me tab or starts a me screen directly. It acts through clicks and typing, then waits
 * on a condition or on the next started intent. picked builds the result a picture picker would
 * return and is shared by the avatar and feedback tests. The helpers at the end open a people
 * list, tap swipe-menu items and count follows from u1001.
 */
package com.garvivel.cyzk.tourist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LoginActivity;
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
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.exchange.EditConsultActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.webview.WebShowProjectWznrActivity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me page (entries, counts, change password, log out) and the screens it opens.
 */
public class MeTest extends AppTest {

    @Test
    public void mePageShowsTheUsersCountsAndOpensEachMeScreen() throws Exception {
        signIn();
        final MainActivity host = mainTab(6);
        // The counts read 0 until the server has answered, so the test waits for the consult count
        // to change before comparing all three.
        waitFor(() -> !text(host, R.id.mineTextConsultNum).equals("0"));
        // Each expected count comes from the server's own records; for example, three zixuns
        // created by u1001 must show as "3".
        assertEquals(server.db.where("zixuns", "createPerson", "u1001").size() + "", text(host, R.id.mineTextConsultNum));
        assertEquals(server.db.where("collects", "userId", "u1001").size() + "", text(host, R.id.mineTextCollectNum));
        assertEquals(server.db.where("follows", "to", "u1001").size() + "", text(host, R.id.mineTextFansNum));
        assertEquals("张查验", text(host, R.id.minename));
        // ids and screens are parallel arrays of 15 entries. Entry i is clicked and must open the
        // class com.garvivel.cyzk.activity plus screens[i], so both arrays must keep the same
        // order and length.
        int[] ids = {R.id.minLinInfoMore, R.id.mineLinAnswer, R.id.mineLinConsult, R.id.mineCollect, R.id.mineLinMessage,
                R.id.mineLinAttentionAnswer, R.id.mineLinMyAttention, R.id.mineLinMyFans, R.id.mineHelpFeedback,
                R.id.mineCredits, R.id.mineCertificate, R.id.mineClass, R.id.mineTrain, R.id.mineTest, R.id.ll_collection};
        String[] screens = {"me.MeInfoActivity", "me.MyAnswerActivity", "me.MyZixunActivity", "me.MeCollectActivity",
                "me.MyMessageActivity", "me.AttentionAnswerActivity", "me.MyAttentionActivity", "me.MyFansActivity",
                "me.MyHelpFeedActivity", "me.MyCreditsActivity", "MyCertificateActivity", "MyClassActivity",
                "MyTrainActivity", "MyTestActivity", "test.TestCollectionListActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(host.findViewById(ids[i]));
            Intent opened = next(host);
            assertEquals("com.garvivel.cyzk.activity." + screens[i], opened.getComponent().getClassName());
            // Only the fans entry is also checked for its title extra.
            if (ids[i] == R.id.mineLinMyFans) assertEquals("我的粉丝", opened.getStringExtra("title"));
        }
    }

    @Test
    public void logOutClearsWhatLoginStoredAndReturnsToLogin() throws Exception {
        signIn();
        MainActivity host = mainTab(6);
        // Logging out must clear the token both in ShareUtil storage and in the default shared
        // preferences, and must finish the main activity.
        click(host.findViewById(R.id.logout));
        next(host, LoginActivity.class);
        assertEquals("", ShareUtil.getString("TOKEN"));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("token", ""));
        assertTrue(host.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOneAndKeepsTheNewOne() throws Exception {
        signIn();
        MainActivity host = mainTab(6);
        // The wrong password is tried first and must be refused with a toast. The toast is then
        // reset, so the next wait sees only the second attempt's toast. The loop breaks after the
        // correct password, leaving that toast unchecked.
        for (String old : new String[]{"wrong-one", PASSWORD}) {
            click(host.findViewById(R.id.changepassword));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's view is a LinearLayout whose child 0 takes the old password and child 1
            // the new one.
            LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
            ((EditText) fields.getChildAt(0)).setText(old);
            ((EditText) fields.getChildAt(1)).setText("newpass88");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            if (old.equals(PASSWORD)) break;
            assertEquals("原密码错误", toast());
            ShadowToast.reset();
        }
        // The new password must be kept both on the server and in the default preferences.
        assertEquals("newpass88", server.db.find("users", "u1001").get("password").getAsString());
        assertEquals("newpass88", PreferenceManager.getDefaultSharedPreferences(host).getString("password", ""));
    }

    /** Credits earned in the background count in each period they fall in. */
    @Test
    public void creditsSumWhatWasEarnedByPeriod() throws Exception {
        signIn();
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        for (long daysAgo : new long[]{400, 200, 60}) { // answers given before
            JsonObject score = new JsonObject();
            score.addProperty("userId", "u1001");
            score.addProperty("scoreType", 2);
            score.addProperty("score", 2);
            // Each seeded record is worth 2 points and is dated 400, 200 or 60 days back, so each
            // falls inside a different set of the period windows.
            score.addProperty("time", System.currentTimeMillis() - daysAgo * day);
            server.db.insert("scores", score);
        }
        // One reading credit goes through the app's own upload, which is why the wait is for a
        // fourth scores record.
        CreditUtils.getInstance().uploadCredit(Constants.READINGSCORE);
        waitFor(() -> server.db.list("scores").size() == 4);
        MyCreditsActivity credits = start(MyCreditsActivity.class, new Intent());
        String[] totals = {"7", "5", "3", "1"}; // all, a year, three months, a month
        // The totals follow from the records. All periods: 2+2+2+1 = 7. A year drops the 400-day
        // record: 5. Three months keeps the 60-day record and the upload: 3. A month keeps only
        // the upload: 1.
        for (int tab = 0; tab < 4; tab++) {
            ((ViewPager) credits.findViewById(R.id.view_pager)).setCurrentItem(tab);
            // ViewPager pages are fragments tagged "android:switcher:<pager id>:<position>", which
            // is how each tab's view is found after that tab is selected.
            final View page = credits.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
            final String total = totals[tab];
            waitFor(() -> text(page, R.id.tv_total).equals(total));
        }
        // The month tab's read count is the single reading credit uploaded above.
        assertEquals("1", text(credits.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView(), R.id.tv_read));
        click(credits.findViewById(R.id.textview_topbar_right_image));
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.tv_1).startsWith("阅读文章"));
    }

    @Test
    public void certificateShowsTheUsersCertificate() throws Exception {
        signIn();
        MyCertificateActivity a = start(MyCertificateActivity.class, new Intent());
        final android.webkit.WebView web = a.findViewById(R.id.web_viwe);
        // The certificate is rendered as HTML in a WebView, so the test waits for any HTML and
        // then looks for the certificate number.
        waitFor(() -> html(web) != null);
        assertTrue(html(web).contains("CY2024-310001"));
    }
    /** A picture as the system picker hands it back. */
    static Intent picked() throws Exception {
        // The launcher icon is copied into the cache dir so the result points at a real PNG.
        // REPLACE_EXISTING lets several tests in one run reuse the same name.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.copy(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Only the data Uri is set on the returned intent.
        return new Intent().setData(Uri.fromFile(picture));
    }

    @Test
    public void profileShowsTheUserAndAnUploadedAvatarIsServedBack() throws Exception {
        signIn();
        MeInfoActivity info = start(MeInfoActivity.class, new Intent());
        assertEquals("张查验", text(info, R.id.infoTvName));
        assertEquals("上海查验中心", text(info, R.id.infoTvUnit));
        click(info.findViewById(R.id.infoUserAvatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPhoto));
        // The photo entry starts an activity for result, and the test answers that same intent
        // with the picked picture.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        waitFor(() -> "上传头像成功".equals(toast()));
        // The URL stored under headurl must equal the portrait's original URL on the server, and
        // fetching it must return non-empty PNG bytes.
        String url = ShareUtil.getString("headurl");
        assertEquals(url, server.db.find("users", "u1001").getAsJsonObject("portrait").get("original").getAsString());
        Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals("image/png", served.header("Content-Type"));
        assertTrue(served.body().bytes().length > 0);
    }

    /** Feedback is refused without a description; with one it is kept with its picture. */
    @Test
    public void feedbackNeedsATextAndKeepsItsPictures() throws Exception {
        signIn();
        MyHelpFeedActivity feed = start(MyHelpFeedActivity.class, new Intent());
        // A phone number alone is not enough: a submit without a description is refused.
        type(feed, R.id.feedEditPhone, "13800000001");
        click(feed.findViewById(R.id.feedTextSubmit));
        assertEquals("请填写描述内容", toast());
        RecyclerView pictures = feed.findViewById(R.id.feedRecyclerviewShow);
        click(row(pictures, "添加图片"));
        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        // One stored file shows the picture's upload reached the server; the screen's counter is
        // read only after its answer is settled.
        waitFor(() -> server.db.files.size() == 1);
        settle(); // the upload's answer
        // The counter reads pictures added over pictures allowed, here 1 of 4.
        assertEquals("1/4", text(feed, R.id.feedTextImageNum));
        // Tapping the picture itself opens it large.
        click(row(pictures, 0));
        next(feed, LookImageBigActivity.class);
        type(feed, R.id.feedEditInfo, "收藏列表打不开");
        click(feed.findViewById(R.id.feedTextSubmit));
        waitFor(() -> server.db.list("feedbacks").size() == 1);
        JsonObject kept = server.db.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("收藏列表打不开", kept.get("miaoshu").getAsString());
        // The kept feedback's pictures field carries the uploaded file's served path.
        assertTrue(kept.get("tupians").getAsString().contains("/files/"));
        waitFor(feed::isFinishing);
    }

    /** A submit before the picture's upload has answered is held back, so no feedback goes without it. */
    @Test
    public void feedbackIsHeldBackWhileItsPictureUploads() throws Exception {
        signIn();
        MyHelpFeedActivity feed = start(MyHelpFeedActivity.class, new Intent());
        type(feed, R.id.feedEditInfo, "收藏列表打不开");
        type(feed, R.id.feedEditPhone, "13800000001");
        click(row(feed.findViewById(R.id.feedRecyclerviewShow), "添加图片"));
        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        // Submitted right after the picture is picked, before anything lets the upload answer, so
        // the refusal toast must appear at once.
        feed.findViewById(R.id.feedTextSubmit).performClick();
        assertEquals("图片上传中，请稍候", toast());
        settle();
        // Even once the upload has settled, the held-back submit is not sent on its own.
        assertEquals(0, server.db.list("feedbacks").size());
    }

    /** Collections open by kind; one swiped away is gone on the next read. */
    @Test
    public void collectionsOpenAndASwipedOneIsGone() throws Exception {
        signIn();
        MeCollectActivity collects = start(MeCollectActivity.class, new Intent());
        RecyclerView list = listShowing(collects, R.id.mecollectList, "大型客车座椅查验要点");
        tap(list, "大型客车座椅查验要点");
        // A collected article opens its detail with its own id, f02.
        assertEquals("f02", next(collects, FindHotDetialActivity.class).getStringExtra("id"));
        // Deleting from the swipe menu must also remove the record on the server, leaving one of
        // u1001's collects.
        tapMenu(row(list, "注册登记业务指引"), "删除");
        waitFor(() -> !shows(list, "注册登记业务指引"));
        assertEquals(1, server.db.where("collects", "userId", "u1001").size());
    }

    /** A document collected by name opens with a full star, and a tap takes that collect away. */
    @Test
    public void aDocumentCollectedByNameOpensCollectedAndATapUncollectsIt() throws Exception {
        member(); // only a member opens it to collect it
        String name = "中华人民共和国道路交通安全法";
        get("/collects/sc?zylx=4&wzmc=" + name); // collected by name
        MeCollectActivity collects = start(MeCollectActivity.class, new Intent());
        RecyclerView list = listShowing(collects, R.id.mecollectList, name);
        tap(list, name);
        Activity doc = follow(collects, WebShowProjectWznrActivity.class);
        // ic_collect_blue_pre marks the document as collected, and ic_collect_blue_nor marks it as
        // not collected.
        waitFor(() -> star(doc) == R.mipmap.ic_collect_blue_pre);
        click(doc.findViewById(R.id.textview_topbar_right_image));
        waitFor(() -> star(doc) == R.mipmap.ic_collect_blue_nor);
        assertEquals(2, server.db.where("collects", "userId", "u1001").size());
    }

    /** My consults open; deleting one asks first, then it is gone. */
    @Test
    public void myConsultsOpenAndADeletedOneIsGone() throws Exception {
        signIn();
        MyZixunActivity consults = start(MyZixunActivity.class, new Intent());
        RecyclerView list = listShowing(consults, R.id.findlistRecyclerview, "新能源汽车电池包编号如何核对？");
        tap(list, "车辆识别代号打刻不清晰如何处理？");
        assertEquals("z2", next(consults).getStringExtra("id"));
        tapMenu(row(list, "新能源汽车电池包编号如何核对？"), "删除");
        // Delete asks first; the dialog's submit confirms it, after which the server record me-z1
        // must be gone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommomSubmit));
        waitFor(() -> !shows(list, "新能源汽车电池包编号如何核对？"));
        assertNull(server.db.find("zixuns", "me-z1"));
        // The remaining row's edit item opens the consult editor.
        tapMenu(row(list, "车辆识别代号打刻不清晰如何处理？"), "编辑");
        next(consults, EditConsultActivity.class);
    }

    /** The questions I answered (filtered by a word) and the ones I follow open their answers. */
    @Test
    public void myAnswersFilterAndFollowedQuestionsOpen() throws Exception {
        signIn();
        MyAnswerActivity answers = start(MyAnswerActivity.class, new Intent());
        RecyclerView list = listShowing(answers, R.id.findlistRecyclerview, "查验场地照明有什么要求？");
        tap(list, "大型客车座椅间距怎么量？");
        assertEquals("z1", next(answers).getStringExtra("id"));
        // Typing a word filters the list on screen, so the row without that word is no longer
        // shown.
        type(answers, R.id.etFindlistInput, "照明");
        assertFalse(shows(list, "大型客车座椅间距怎么量？"));
        AttentionAnswerActivity followed = start(AttentionAnswerActivity.class, new Intent());
        RecyclerView questions = listShowing(followed, R.id.attentionAnswerRecyclerview, "挂车外廓尺寸超限怎么判定？");
        tap(questions, "改装车外观变更的查验标准？");
        // A followed question opens by its own id, here me-z2.
        assertEquals("me-z2", next(followed).getStringExtra("id"));
    }

    /** A question found by a word opens its answer. */
    @Test
    public void aQuestionFoundByAWordOpens() throws Exception {
        signIn();
        MyAnswerActivity answers = start(MyAnswerActivity.class, new Intent());
        RecyclerView list = listShowing(answers, R.id.findlistRecyclerview, "查验场地照明有什么要求？");
        type(answers, R.id.etFindlistInput, "照明");
        tap(list, "查验场地照明有什么要求？");
        assertEquals("z4", next(answers, AnswerDetailActivity.class).getStringExtra("id"));
    }

    /** The button of a person found by the filter unfollows that person. */
    @Test
    public void theFilteredPersonIsTheOneUnfollowed() throws Exception {
        signIn();
        RecyclerView list = people(MyAttentionActivity.class, "我的关注", "王专家");
        ((EditText) list.getRootView().findViewById(R.id.filter_edit)).setText("王");
        // The row is found in the filtered list, so the unfollow must reach u2001 and leave the
        // follow of u1002 in place.
        click(row(list, "王专家").findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> follows("u2001") == 0);
        assertEquals(1, follows("u1002"));
    }

    /** My follows and fans; the button follows and unfollows. */
    @Test
    public void followsAndFansToggleFollowing() throws Exception {
        signIn();
        click(row(people(MyAttentionActivity.class, "我的关注", "王专家"), "王专家").findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> follows("u2001") == 0);
        View zhao = row(people(MyFansActivity.class, "我的粉丝", "赵查验"), "赵查验");
        // Zhao is a fan whom u1001 does not follow yet, which the visible not-following block
        // shows; the tap must create a follow to u2003.
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.itemAttentionLinAttentionNo).getVisibility());
        click(zhao.findViewById(R.id.itemAttentionTextAttention));
        waitFor(() -> follows("u2003") == 1);
        // 新的关注人: the fans not yet seen, seen from then on
        assertFalse(shows(people(MyAttentionActivity.class, "新的关注人", "李专家"), "赵查验"));
        // Opening that list marks every follow to u1001 as read.
        for (JsonObject f : server.db.where("follows", "to", "u1001")) assertTrue(f.has("read"));
    }

    /** The list of people on the screen of the title, once it shows the name. */
    static RecyclerView people(Class<? extends Activity> screen, String title, String name) {
        // The title extra selects which of the screen's lists it shows.
        return listShowing(start(screen, new Intent().putExtra("title", title)), R.id.recyclerView, name);
    }

    /** Taps the item of a row's swipe menu, as after swiping the row open. */
    static void tapMenu(View row, String item) {
        // The swipe menu is found among the row's children by its text and tapped directly, so no
        // swipe gesture is made.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View menu = ((ViewGroup) row).getChildAt(i);
            if (menu instanceof SwipeMenuView && texts(menu).contains(item)) tap(menu, item);
        }
    }

    /**
     * Counts follows from u1001 to the given user: 0 means not followed, 1 means followed, and
     * more would mean a duplicate.
     */
    int follows(String to) {
        int n = 0;
        for (JsonObject f : server.db.where("follows", "from", "u1001")) if (f.get("to").getAsString().equals(to)) n++;
        return n;
    }
}
