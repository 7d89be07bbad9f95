package com.garvivel.cyzk.tourist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MyCertificateActivity;
import com.garvivel.cyzk.activity.me.LookImageBigActivity;
import com.garvivel.cyzk.activity.me.MeInfoActivity;
import com.garvivel.cyzk.activity.me.MyCreditsActivity;
import com.garvivel.cyzk.activity.me.MyHelpFeedActivity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.JsonObject;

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
import static com.garvivel.cyzk.tourist.Ui.laidOut;
import static com.garvivel.cyzk.tourist.Ui.row;
import static com.garvivel.cyzk.tourist.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me page (ME-1…13 entries, counts, change password, log out) and the screens it opens.
 */
public class MeTest extends AppTest {

    /** The me page as a shell's fifth tab shows it. */
    static FragmentActivity mePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineActivity()).commitNow();
        return host;
    }

    @Test
    public void mePageShowsTheUsersCountsAndOpensEachMeScreen() throws Exception {
        signIn();
        final FragmentActivity host = mePage();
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
    public void aTouristsTapOnTheMePagePromptsToLogIn() throws Exception {
        ShareUtil.putData("fake", "fake");
        FragmentActivity host = mePage();
        click(host.findViewById(R.id.mineCollect));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("游客", text(host, R.id.minename));
    }

    @Test
    public void logOutClearsWhatLoginStoredAndReturnsToLogin() throws Exception {
        signIn();
        FragmentActivity host = mePage();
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
        FragmentActivity host = mePage();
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
        waitFor(() -> server.db.files.size() == 1);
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
}
