/*
 * Covers the ball's forum place (index 3), its learn place (index 4), and posting pictures. The
 * forum test posts a new dynamic through SendDynamicActivity and waits until the server database
 * holds four blogs. It then opens the place again and expects the new post on row 1 of the feed.
 * The picture test checks that adding pictures first goes to the permissions screen. Once
 * permissions are granted, the same button opens the image picker, whose result is fed back to
 * fill the nine-image view.
 */
package com.garvivel.cyzk.legacy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.InfoQaAdd;
import com.garvivel.cyzk.activity.LearnDeatilActivity;
import com.garvivel.cyzk.activity.LegacyActivity;
import com.garvivel.cyzk.activity.forum.ForumUserInfoActivity;
import com.garvivel.cyzk.activity.forum.SendDynamic.SendDynamicActivity;
import com.garvivel.cyzk.util.ImageUtils.PermissionsActivity;
import com.garvivel.cyzk.util.imageCheckUtil.ImageSelectActivity;
import com.garvivel.cyzk.util.imageCheckUtil.bean.ImageBean;
import com.garvivel.cyzk.util.imageCheckUtil.widget.NineImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ball's 论坛 and 学习 places: the forum feeds and posting, the lecture hall's lists. */
public class PlacesTest extends LegacyTest {

    /**
     * Waits for more than one row, so there is at least one row past row 0, then returns the list
     * for the caller to read.
     */
    static RecyclerView dynamicFeed(Activity a) {
        final RecyclerView rv = a.findViewById(R.id.fragForumDynasicList);
        waitFor(() -> count(rv) > 1);
        return rv;
    }

    @Test
    public void forumPlacePostsADynamicThatTheFeedShows() throws Exception {
        signIn();
        LegacyActivity a = place(3);
        RecyclerView feed = dynamicFeed(a);
        // After the wait the feed must hold exactly four rows.
        assertEquals(4, count(feed));
        assertEquals("新规请教", text(row(feed, 1), R.id.itemForumTextTitle));
        // The title, ask and send controls are all tapped on the same activity; each follow checks
        // the screen that control opens.
        click(a.findViewById(R.id.layout_title));
        follow(a, ForumUserInfoActivity.class);
        click(a.findViewById(R.id.forumShowAsk));
        follow(a, InfoQaAdd.class);
        click(a.findViewById(R.id.forumShowSend));
        SendDynamicActivity send = follow(a, SendDynamicActivity.class);
        type(send, R.id.transmitEditTitle, "查验区照明");
        type(send, R.id.transmitEditInput, "夜间查验要补光");
        tapRight(send);
        // Four blogs in the server database show the post arrived; the feed is then read from a
        // freshly opened place, not from the old list.
        waitFor(() -> server.db.list("blogs").size() == 4);
        RecyclerView again = dynamicFeed(place(3));
        assertEquals("查验区照明", text(row(again, 1), R.id.itemForumTextTitle));
        assertEquals("张查验", text(row(again, 1), R.id.itemForumTextName));
    }

    @Test
    public void postingPicturesAsksForPermissionsFirst() throws Exception {
        signIn();
        SendDynamicActivity send = start(SendDynamicActivity.class, new Intent());
        click(send.findViewById(R.id.transmitImageAdd));
        // Without granted permissions, the first tap must open PermissionsActivity instead of the
        // picker.
        follow(send, PermissionsActivity.class);
        // The three permissions are granted on the application's shadow, so the second tap on the
        // same button reaches the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(send.findViewById(R.id.transmitImageAdd));
        Intent pick = next(send, ImageSelectActivity.class);
        ArrayList<ImageBean> images = new ArrayList<>();
        images.add(new ImageBean("/sdcard/a.png"));
        images.add(new ImageBean("/sdcard/b.png"));
        // The picker's result is delivered through the shadow with two image paths under
        // selectImages; the nine-image view then holds one child per image.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectImages", images));
        assertEquals(2, ((NineImageView) send.findViewById(R.id.transmitNineImage)).getChildCount());
    }

    @Test
    public void learnPlaceOpensALectureList() throws Exception {
        signIn();
        LegacyActivity a = place(4);
        // The learn button is looked up only once it exists, because the place's fragment appears
        // after start.
        waitFor(() -> a.findViewById(R.id.trainingLearn2) != null);
        click(a.findViewById(R.id.trainingLearn2));
        LearnDeatilActivity learn = follow(a, LearnDeatilActivity.class);
        // The default 0 is passed to getIntExtra, so a missing extra would read 0 and fail against
        // 2.
        assertEquals(2, learn.getIntent().getIntExtra("learnType", 0));
        final RecyclerView rv = learn.findViewById(R.id.recyclerviewlecturehall);
        // the header and the two lectures of type 3 (LECTUREHALLTRAINING3)
        waitFor(() -> count(rv) == 3);
    }
}
