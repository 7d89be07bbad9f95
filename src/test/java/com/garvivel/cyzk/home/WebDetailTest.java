/*
 * Drives the check-info screen into one check step's detail and asserts that the detail shows two
 * tabs whose pages hold HTML. The test taps position 1 of the steps list and follows the detail
 * activity that opens. It then checks the tab count, the second tab's title and the HTML of the
 * first page. Finally it selects the second tab and expects a nested pager with two sub-pages, the
 * first of which holds its own HTML.
 */
package com.garvivel.cyzk.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity;
import com.garvivel.cyzk.activity.newproject.WebDetailActivity;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A check step read as tabbed HTML, first level and second level. */
public class WebDetailTest extends HomeAreaTest {

    @Test
    public void aCheckStepIsReadAsTabbedHtml() throws Exception {
        signIn();
        // These shared values are written before start(...) rather than after, so they already
        // exist when CheckInfoActivity is created.
        ShareUtil.putData("SaveBussiness", "1");
        ShareUtil.putData("isWebNeedNet", 0);
        CheckInfoActivity info = start(CheckInfoActivity.class, new Intent());
        // The flow pager is laid out first, and only then is the steps list looked up.
        layout(info.findViewById(R.id.checkinfoFlowviewpager));
        RecyclerView steps = info.findViewById(R.id.frag_look_check_project);
        waitFor(() -> count(steps) > 0);
        tap(steps, 1);                                         //查验车辆识别代号

        WebDetailActivity detail = follow(info, WebDetailActivity.class);
        SlidingTabLayout tabs = detail.findViewById(R.id.webdetailTablayout1);
        // The tab count is polled rather than read once, because the detail screen fills its tabs
        // after the activity itself exists.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("查验方法", tabs.getTitleView(1).getText().toString());
        ViewPager pager = detail.findViewById(R.id.webdetailViewpager);
        layout(pager);
        //第一页: 一段 HTML
        assertTrue(html(pager.getChildAt(0).findViewById(R.id.webshowFragment2)).contains("查验车辆识别代号：按规程逐项查验"));
        //第二页: 目视、测量两个子标签, 各是一段 HTML
        pager.setCurrentItem(1);
        // Selecting page 1 is not enough on its own; the pager is laid out again so that
        // getChildAt(1) has a child to return.
        layout(pager);
        ViewPager second = pager.getChildAt(1).findViewById(R.id.webdetailViewpager2);
        layout(second);
        // Two sub-pages are expected under the second tab; only the first has its HTML checked.
        assertEquals(2, second.getAdapter().getCount());
        assertTrue(html(second.getChildAt(0).findViewById(R.id.webshowOneFragment)).contains("目视检查外观与标识"));
    }
}
