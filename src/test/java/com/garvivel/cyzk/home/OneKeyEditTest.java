/*
 * Edits the first one-key preset and checks that it is saved. The step screens are walked with
 * CarTypeRegisterTest's list and cell helpers, since these screens use the same list ids. The last
 * tap saves the preset into the cached "homeOneKeyTrueList", closes all three step screens, and
 * the preset list reloads with the new use.
 */
package com.garvivel.cyzk.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.EditOneTrueActivity;
import com.garvivel.cyzk.activity.newproject.OneKeyTrue2Activity;
import com.garvivel.cyzk.activity.newproject.OneKeyTrue3Activity;
import com.garvivel.cyzk.activity.newproject.OneKeyTrueActivity;
import com.garvivel.cyzk.adapter.OneTrueEditAdapter;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A one-key car type is edited in three steps, saved, and the list shows it. */
public class OneKeyEditTest extends HomeAreaTest {

    @Test
    public void anEditedPresetIsSavedAndTheStepsClose() throws Exception {
        signIn();
        cacheHome();
        EditOneTrueActivity list = start(EditOneTrueActivity.class, new Intent());
        RecyclerView presets = list.findViewById(R.id.carTypeList);
        tap(presets, 0);                                    //小型普通客车 非营运

        OneKeyTrueActivity standards = follow(list, OneKeyTrueActivity.class);
        // Each step waits for its two groups to load before a cell is tapped.
        waitFor(() -> count(CarTypeRegisterTest.list(standards)) == 2);
        tap(CarTypeRegisterTest.cells(CarTypeRegisterTest.list(standards), 0), 0);    //GB 7258-2017
        OneKeyTrue2Activity structs = follow(standards, OneKeyTrue2Activity.class);
        waitFor(() -> count(CarTypeRegisterTest.list(structs)) == 2);
        tap(CarTypeRegisterTest.cells(CarTypeRegisterTest.list(structs), 1), 0);      //重型厢式货车
        OneKeyTrue3Activity uses = follow(structs, OneKeyTrue3Activity.class);
        waitFor(() -> count(CarTypeRegisterTest.list(uses)) == 2);
        tap(CarTypeRegisterTest.cells(CarTypeRegisterTest.list(uses), 0), 0);         //货运

        OneBean saved = JSON.parseArray(ShareUtil.getString("homeOneKeyTrueList"), OneBean.class).get(0);
        // Standard, structure and use codes joined with '/' to check all three in one comparison.
        assertEquals("1/21/B", saved.getStandard() + "/" + saved.getStruct() + "/" + saved.getUse());
        assertEquals("重型厢式货车", saved.getStructsName());
        // The last tap closes every step screen, not only the current one.
        assertTrue(standards.isFinishing() && structs.isFinishing() && uses.isFinishing());
        // The list that started the edit shows the new use without being reopened.
        OneBean shown = ((OneTrueEditAdapter) presets.getAdapter()).getDatas().get(0);
        assertEquals("货运", shown.getUseName());
        assertEquals(1, presets.getItemDecorationCount());      // the reload keeps one spacing
    }
}
