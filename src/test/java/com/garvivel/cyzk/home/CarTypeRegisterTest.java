/*
 * Walks the vehicle choice from the business list to its check content. The setup signs in, caches
 * the home data and stores business "1" with its name; the screens read these, so the check page
 * title begins with that name. The helpers find a screen's group list, the grid inside one group
 * row, and the step labels a check-content page shows. The tests cover the three steps of
 * standard, structure and use, a preset that skips them, the use-nature screen of business "5",
 * and the empty page of business "8".
 */
package com.garvivel.cyzk.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity;
import com.garvivel.cyzk.activity.fragment.CheckInfoActivity2;
import com.garvivel.cyzk.activity.newproject.CarTypeRegister2Activity;
import com.garvivel.cyzk.activity.newproject.CarTypeRegister3Activity;
import com.garvivel.cyzk.activity.newproject.CarTypeRegisterActivity;
import com.garvivel.cyzk.activity.newproject.CarTypeUseNatureActivity;
import com.garvivel.cyzk.model.home.CheckFragListInfo;
import com.garvivel.cyzk.adapter.CheckFragAdapter;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.Before;
import org.junit.Test;

import android.content.Intent;

import static org.junit.Assert.assertEquals;

/** Choosing the vehicle in three steps, by use nature or by a preset. */
public class CarTypeRegisterTest extends HomeAreaTest {

    @Before
    public void business() throws Exception {
        signIn();
        cacheHome();
        // The keys are spelled as the app reads them; the tests below that need another business
        // overwrite "SaveBussiness" after this runs.
        ShareUtil.putData("SaveBussiness", "1");
        ShareUtil.putData("SaveBussinessName", "注册登记");
    }

    /** The inner grid of a group row of a car-type list. */
    static RecyclerView cells(RecyclerView list, int group) {
        // Each group row holds its own grid of cells, so tap(cells(list, 0), 1) picks the second
        // cell of the first group.
        return row(list, group).findViewById(R.id.itemCheckTypeRecyclerview);
    }

    static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.checkChoiceListAllProject);
    }

    /** The labels of the check steps the list page of a check-content screen shows. */
    static String steps(android.app.Activity a) {
        // The pager is laid out first so that the step list inside its page can be found.
        layout(a.findViewById(R.id.checkinfoFlowviewpager));
        final RecyclerView rv = a.findViewById(R.id.frag_look_check_project);
        // The adapter fills after the page opens; without this wait the result would be an empty
        // string.
        waitFor(() -> count(rv) > 0);
        StringBuilder out = new StringBuilder();
        // Every label is followed by ';', so three steps give "a;b;c;" with a trailing semicolon,
        // as the expected strings show.
        for (CheckFragListInfo s : ((CheckFragAdapter) rv.getAdapter()).getDatas()) out.append(s.getLabel()).append(';');
        return out.toString();
    }

    @Test
    public void threeStepsEndAtTheCheckContentOfTheVehicle() {
        CarTypeRegisterActivity standards = start(CarTypeRegisterActivity.class, new Intent());
        // The groups load after the screen starts, so the test waits for both before tapping into
        // the first.
        waitFor(() -> count(list(standards)) == 2);
        tap(cells(list(standards), 0), 1);    //国家标准 / GB 1589-2016

        CarTypeRegister2Activity structs = follow(standards, CarTypeRegister2Activity.class);
        waitFor(() -> count(list(structs)) == 2);
        tap(cells(list(structs), 0), 0);      //载客汽车 / 小型普通客车

        CarTypeRegister3Activity uses = follow(structs, CarTypeRegister3Activity.class);
        // The standard picked on the first screen is carried to the third and shown in its first
        // field.
        assertEquals("GB 1589-2016", text(uses, R.id.typecarEditOne));
        waitFor(() -> count(list(uses)) == 3);
        tap(cells(list(uses), 1), 0);         //非营运

        CheckInfoActivity info = follow(uses, CheckInfoActivity.class);
        // The title joins the stored business name, '|', then standard, structure and use with
        // '-'.
        assertEquals("注册登记|GB 1589-2016-小型普通客车-非营运", text(info, R.id.textview_topbar_center_text_bottom));
        //只有适用于该标准、结构和使用性质的步骤
        assertEquals("核对车辆资料;查验车辆识别代号;查验外廓尺寸;", steps(info));
        LinearLayout image = info.findViewById(R.id.checkFlowImageSteps);
        waitFor(() -> image.getChildCount() == 8);
    }

    @Test
    public void aPresetOpensTheCheckContentAtOnce() {
        CarTypeRegisterActivity a = start(CarTypeRegisterActivity.class, new Intent());
        tap(a.findViewById(R.id.checkChoiceListOften), 1);    //大型普通客车 公路客运
        CheckInfoActivity info = follow(a, CheckInfoActivity.class);
        // The preset stores its structure index before the check content opens.
        assertEquals("11", ShareUtil.getString("SaveOneListSructIndex"));
        assertEquals("核对车辆资料;查验车辆识别代号;查验乘客座位及安全出口;查验营运车辆标识;", steps(info));
    }

    @Test
    public void aBusinessWithUseNatureListsOnlyItsUses() {
        // Overrides the "1" stored by the setup; the intent extra carries the same "5".
        ShareUtil.putData("SaveBussiness", "5");
        CarTypeUseNatureActivity a = start(CarTypeUseNatureActivity.class, new Intent().putExtra("isUseIndex", "5"));
        waitFor(() -> count(list(a)) == 1);
        RecyclerView uses = cells(list(a), 0);
        assertEquals(2, count(uses));         //幼儿校车, 中小学生校车
        tap(uses, 0);
        assertEquals("查验校车标志灯与停车指示牌;查验校车安全带;", steps(follow(a, CheckInfoActivity.class)));
    }

    @Test
    public void aBusinessWithoutStepsShowsTheEmptyPage() {
        // Business "8" has no steps, so CheckInfoActivity2 shows its empty view instead of a list.
        ShareUtil.putData("SaveBussiness", "8");
        CheckInfoActivity2 info = start(CheckInfoActivity2.class, new Intent());
        layout(info.findViewById(R.id.checkinfoFlowviewpager));
        View none = info.findViewById(R.id.rl_none);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
    }
}
