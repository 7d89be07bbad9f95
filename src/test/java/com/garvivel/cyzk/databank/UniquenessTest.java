/*
 * Robolectric tests that walk the vehicle data screens, from the lettered brand list through a
 * model's variants to the seven photo tabs, and then the round trip of picking and clipping an own
 * photo. Each test signs in before starting any screen. firstVariant feeds the photo tests: it
 * opens the variants of one fixed model and returns the intent that the first variant starts, and
 * those tests run it as CarInfoPhotoActivity. page waits until the view pager has laid out all
 * seven pages, then finds a tab's view through the fragment whose "flag" argument matches.
 */
package com.garvivel.cyzk.databank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.uniqueness.CarInfoPhotoActivity;
import com.garvivel.cyzk.activity.uniqueness.CarInfoPhotoFragment;
import com.garvivel.cyzk.activity.uniqueness.ModelDetailActivity;
import com.garvivel.cyzk.activity.uniqueness.UniquenessActivity;
import com.garvivel.cyzk.activity.uniqueness.clippingPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UniquenessTest extends AppTest {

    @Test
    public void brandsListAtoZAndOpenAModel() throws Exception {
        signIn();
        UniquenessActivity a = start(UniquenessActivity.class, new Intent());
        // Waits for three rows in the letter-section list; each row holds a letter and its own
        // nested brand list.
        RecyclerView sections = loaded(a, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("A", "B", "D"), texts(sections, R.id.tv_letter));
        // The nested list shares the id recycler_view with the outer one, so it is looked up under
        // the row; row 1 is the B section.
        RecyclerView brandsOfB = row(sections, 1).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("宝马", "奔驰"), texts(brandsOfB, R.id.tv_brand));

        // the name filter lists the matching brands alone, without the letter column
        type(a, R.id.et_brand, "奔");
        // While filtering, the same id resolves to a flat brand list, so row 0 here is a brand and
        // not a letter section.
        RecyclerView brands = a.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("奔驰"), texts(brands, R.id.tv_brand));
        assertEquals(View.GONE, a.findViewById(R.id.side_bar).getVisibility());

        // a brand unfolds its models; a model opens its variants
        View benz = row(brands, 0);
        // Clicking the brand row unfolds its models into a list nested in that row; no screen
        // opens.
        benz.performClick();
        RecyclerView models = benz.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, models.getVisibility());
        // Index 1 is the second model; its id, title and parent brand are the extras the variants
        // screen gets.
        tap(models, 1);
        Intent open = next(a);
        assertEquals("m42", open.getStringExtra("id"));
        assertEquals("E300L", open.getStringExtra("title"));
        assertEquals("奔驰", open.getStringExtra("brand"));
    }

    @Test
    public void aBrandTypedWhileTheBrandsLoadLeavesThemToLoad() throws Exception {
        signIn();
        // create() alone runs onCreate without start or resume, so the brand request can still be
        // unanswered when the text is typed.
        UniquenessActivity a = Robolectric.buildActivity(UniquenessActivity.class).create().get();
        type(a, R.id.et_brand, "奔");                        // before the answer is in
        loaded(a, R.id.recycler_view, 3);
    }

    /** The variants of 奥迪 A4L; taps the first open, and returns what it starts. */
    private Intent firstVariant(boolean unfold) {
        Intent i = new Intent().putExtra("id", "m11").putExtra("title", "A4L").putExtra("brand", "奥迪");
        ModelDetailActivity a = start(ModelDetailActivity.class, i);
        RecyclerView rows = loaded(a, R.id.recycler_view, 2);
        if (unfold) {
            row(rows, 0).findViewById(R.id.tv_detail).performClick();
            View first = row(rows, 0);
            assertEquals(View.VISIBLE, first.findViewById(R.id.ll_detail).getVisibility());
            assertEquals("一汽-大众奥迪", text(first, R.id.tv_new));
        }
        // next returns the intent for the photo screen without running it, so each caller chooses
        // how to start it.
        tap(rows, 0);
        return next(a);
    }

    /** The page of a photo tab (0 车辆识别代号 … 6 其他). */
    private View page(CarInfoPhotoActivity p, int flag) {
        ViewPager pager = p.findViewById(R.id.view_pager);
        // Layout runs on every check, so the wait ends only once the pager holds seven child
        // pages, one per tab.
        waitFor(() -> {
            layout(pager);
            return pager.getChildCount() == 7;
        });
        // Tabs are matched by the fragment's "flag" argument, not by pager position; a flag with
        // no fragment ends in the AssertionError.
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarInfoPhotoFragment && f.getArguments().getInt("flag") == flag) return f.getView();
        }
        throw new AssertionError("no tab " + flag);
    }

    @Test
    public void variantsShowTheirDetailsAndPhotos() throws Exception {
        signIn();
        Intent photos = firstVariant(true);
        assertEquals("A4L", photos.getStringExtra("model"));
        CarInfoPhotoActivity p = start(CarInfoPhotoActivity.class, photos);
        ViewPager pager = p.findViewById(R.id.view_pager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("车辆识别代号", pager.getAdapter().getPageTitle(0));
        // the VIN and 柔性标签 tabs show their pictures and close-ups; 车辆右后 has no picture: the placeholder shows
        assertEquals(View.VISIBLE, page(p, 0).findViewById(R.id.ll_vin).getVisibility());
        assertEquals(View.VISIBLE, page(p, 0).findViewById(R.id.photoview_1).getVisibility());
        assertEquals(View.VISIBLE, page(p, 1).findViewById(R.id.photoview_1).getVisibility());
        assertEquals(View.VISIBLE, page(p, 4).findViewById(R.id.photoview_11).getVisibility());
        assertEquals(View.GONE, page(p, 4).findViewById(R.id.sr_view).getVisibility());
    }

    @Test
    public void aClippedPhotoIsShownWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        signIn();
        // setup() brings the screen to resumed and visible, built from the first variant's intent
        // with its details left folded.
        ActivityController<CarInfoPhotoActivity> c = Robolectric.buildActivity(CarInfoPhotoActivity.class, firstVariant(false)).setup();
        c.recreate();                                        // turned while the clipping screen was open
        // The request code 123 and the path and fileName extras stand for the clipping screen's
        // answer; the controller's get() now returns the recreated instance.
        shadowOf(c.get()).callOnActivityResult(123, Activity.RESULT_OK,
                new Intent().putExtra("path", Environment.getExternalStorageDirectory().getPath()).putExtra("fileName", "clipped.jpg"));
        assertEquals(View.VISIBLE, page(c.get(), 0).findViewById(R.id.photoview_2).getVisibility());
    }

    @Test
    public void ownPhotoIsPickedClippedAndShownBesideTheReference() throws Exception {
        signIn();
        CarInfoPhotoActivity p = start(CarInfoPhotoActivity.class, firstVariant(false));
        // iv_2 on the VIN tab opens a chooser dialog; its dialogPhoto entry starts a content pick
        // for a result.
        page(p, 0).findViewById(R.id.iv_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPhoto).performClick();
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent clipping = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(picked.getPath(), clipping.getStringExtra("path"));
        clippingPicActivity clip = start(clippingPicActivity.class, clipping);
        // tv_done sets RESULT_OK with a path and a file name; the file they name must exist on
        // disk.
        clip.findViewById(R.id.tv_done).performClick();
        Intent result = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertTrue(new File(result.getStringExtra("path"), result.getStringExtra("fileName")).exists());

        // Handing the clip result back shows the photoview_2 image and hides the empty iv_2 slot.
        shadowOf(p).receiveResult(clipping, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, page(p, 0).findViewById(R.id.photoview_2).getVisibility());
        assertEquals(View.GONE, page(p, 0).findViewById(R.id.iv_2).getVisibility());
    }
}
