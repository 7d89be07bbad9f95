/*
 * Tests the full lists of businesses and check items and the editing of their eight shortcuts. The
 * setup signs in and caches the home data, so twelve businesses and eight shortcuts come from the
 * cache. Edits are made in the edit screens and saved with the top-right button, which writes the
 * eight into the cache; the screens built with ActivityController are paused and resumed to make
 * them reread it. A save with fewer than eight is refused with a toast.
 */
package com.garvivel.cyzk.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.CheckChoiceActivity;
import com.garvivel.cyzk.activity.newproject.CheckProjectActivity;
import com.garvivel.cyzk.activity.newproject.EditActivity;
import com.garvivel.cyzk.activity.newproject.EditProjectActivity;
import com.garvivel.cyzk.activity.newproject.WebDetailActivity;
import com.garvivel.cyzk.adapter.CheckOnlyImageAdapter;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All business types and check items, and editing their eight shortcuts. */
public class ShortcutEditTest extends HomeAreaTest {

    @Before
    public void home() throws Exception {
        signIn();
        cacheHome();
    }

    /** Taps a view inside a row of a list. */
    static void tapIn(RecyclerView rv, int position, int viewId) {
        // Clicks the view inside the row, not the row itself; HomeTest also uses this.
        row(rv, position).findViewById(viewId).performClick();
    }

    @Test
    public void editedBusinessShortcutsAreSavedAndShown() {
        // Built through a controller rather than started, so the screen can be paused and resumed
        // later.
        ActivityController<CheckChoiceActivity> choice = Robolectric.buildActivity(CheckChoiceActivity.class).setup();
        RecyclerView all = choice.get().findViewById(R.id.checkChoiceListAllProject);
        // All twelve cached businesses are listed.
        assertEquals(12, count(all));
        choice.get().findViewById(R.id.checkChoiceLinEdit).performClick();
        EditActivity edit = follow(choice.get(), EditActivity.class);

        // Removing the first shortcut moves the others up, so "转移登记" becomes first and the added
        // business lands at index 7.
        tapIn(edit.findViewById(R.id.editListOften), 0, R.id.typeChoiceImageDelete);     //移除 注册登记
        tapIn(edit.findViewById(R.id.editListAllProject), 10, R.id.typeChoiceLinDeleteType); //添加 事故车辆查验
        tapRight(edit);                            //完成
        assertTrue(edit.isFinishing());

        List<BusinessBean> eight = JSON.parseArray(ShareUtil.getString("homeBussinessListEight"), BusinessBean.class);
        assertEquals("转移登记", eight.get(0).getLabel());
        assertEquals("事故车辆查验", eight.get(7).getLabel());
        //回到业务选择页时重读缓存
        choice.pause().resume();
        RecyclerView often = choice.get().findViewById(R.id.checkChoiceListOften);
        assertEquals("事故车辆查验", ((CheckOnlyImageAdapter) often.getAdapter()).getDatas().get(7).getLabel());
    }

    @Test
    public void savedShortcutsAreMarkedChosenWhenEditedAgain() {
        EditActivity edit = start(EditActivity.class, new Intent());
        tapIn(edit.findViewById(R.id.editListOften), 0, R.id.typeChoiceImageDelete);     //移除 注册登记
        tapIn(edit.findViewById(R.id.editListAllProject), 10, R.id.typeChoiceLinDeleteType); //添加 事故车辆查验
        tapRight(edit);
        RecyclerView all = start(EditActivity.class, new Intent()).findViewById(R.id.editListAllProject);
        // A saved shortcut shows the delete icon in the full list, and the removed one shows the
        // add icon.
        assertEquals(View.VISIBLE, row(all, 10).findViewById(R.id.typeChoiceImageDelete).getVisibility());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.typeChoiceImageAdd).getVisibility());
    }

    @Test
    public void fewerThanEightShortcutsAreNotSaved() {
        EditActivity edit = start(EditActivity.class, new Intent());
        String before = ShareUtil.getString("homeBussinessListEight");
        // Only a removal leaves seven shortcuts, so the save is refused and the cache keeps its
        // earlier value.
        tapIn(edit.findViewById(R.id.editListOften), 0, R.id.typeChoiceImageDelete);
        tapRight(edit);
        assertEquals("常用必须为8个", toast());
        assertEquals(before, ShareUtil.getString("homeBussinessListEight"));
    }

    @Test
    public void editedItemShortcutsAreSavedAndAnItemOpensItsPages() {
        ActivityController<CheckProjectActivity> project = Robolectric.buildActivity(CheckProjectActivity.class).setup();
        project.get().findViewById(R.id.checkProjectLinEdit).performClick();
        EditProjectActivity edit = follow(project.get(), EditProjectActivity.class);
        // Removing shortcut 7 and adding row 9 keeps eight, with the new item at index 7.
        tapIn(edit.findViewById(R.id.editListOften), 7, R.id.typeChoiceImageDelete);     //移除 行车记录仪
        tapIn(edit.findViewById(R.id.editListAllProject), 9, R.id.typeChoiceLinDeleteType);  //添加 号牌板（架）
        tapRight(edit);
        List<ItemsBean> eight = JSON.parseArray(ShareUtil.getString("homeItemListEight"), ItemsBean.class);
        assertEquals("号牌板（架）", eight.get(7).getLabel());

        project.pause().resume();
        tap(project.get().findViewById(R.id.checkProjectListAllProject), 0);
        WebDetailActivity pages = follow(project.get(), WebDetailActivity.class);
        // An item stores its id under the same key the businesses use.
        assertEquals("101", ShareUtil.getString("SaveBussiness"));
        com.flyco.tablayout.SlidingTabLayout tabs = pages.findViewById(R.id.webdetailTablayout1);
        // The item page fills its two tabs after it opens, so the test waits for them.
        waitFor(() -> tabs.getTabCount() == 2);     //查验要求, 查验方法
    }
}
