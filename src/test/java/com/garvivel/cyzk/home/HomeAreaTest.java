package com.garvivel.cyzk.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.model.home.BusinessEntity;
import com.garvivel.cyzk.model.home.BusinessInfoEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the home area's tests share: laying out a screen, tapping a list row, following a start. */
abstract class HomeAreaTest extends AppTest {

    /** Runs what the last frame queued: ButterKnife takes no tap until its flag is reset there. */
    @After
    public void lastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores the home data as the home tab does after INDEX answers 200 (until the home tab
     * compiles; then the tests open it).
     */
    void cacheHome() throws Exception {
        Request r = new Request.Builder().url(server.address() + Constants.INDEX + "?n=1&t=0")
                .header("Authorization", ShareUtil.getString("TOKEN")).build();
        BusinessEntity home = new Gson().fromJson(new OkHttpClient().newCall(r).execute().body().string(),
                BusinessInfoEntity.class).getDetail();
        ShareUtil.putData("homeBussinessListAll", JSON.toJSONString(home.getBusiness()));
        ShareUtil.putData("homeBussinessListEight", JSON.toJSONString(home.getBusiness().subList(0, 8)));
        ShareUtil.putData("homeItemList", JSON.toJSONString(home.getItems()));
        ShareUtil.putData("homeItemListEight", JSON.toJSONString(home.getItems().subList(0, 8)));
        ShareUtil.putData("homeOneKeyTrueList", JSON.toJSONString(home.getOne()));
        ShareUtil.putData("homeGuideList", JSON.toJSONString(home.getGuides()));
    }

    /** Measures and lays out the window of the view, as a frame would. */
    static void layout(View v) {
        View root = v.getRootView();
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Taps the row (or grid cell) at the adapter position. */
    static void tap(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        holder.itemView.performClick();
    }

    /** The screen the activity started last, checked to be of the class, and started itself. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
