package com.garvivel.cyzk.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.CheckActivityContainer;
import com.garvivel.cyzk.activity.CheckFlowActivity;
import com.garvivel.cyzk.activity.CheckMenuActivity;
import com.garvivel.cyzk.activity.CheckMenuRecordActivity;
import com.garvivel.cyzk.activity.CheckMenuSchoolActivity;
import com.garvivel.cyzk.activity.CheckStandarActivity;
import com.garvivel.cyzk.activity.CheckUsageActivity;
import com.garvivel.cyzk.activity.CheckXYCLListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CK-11 to CK-15: the older check page, its menus, report list, usages and flow methods. */
public class LegacyCheckTest extends HomeAreaTest {
    private FragmentActivity host;

    @Before
    public void checkPage() throws Exception {
        signIn();
        cacheHome();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CheckActivityContainer()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return host.getSupportFragmentManager().findFragmentById(R.id.checkmenucontainer);
    }

    private RecyclerView list(android.app.Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    @Test
    public void theMenuSwitchesToTheStaticMenusAndBack() {
        assertTrue(shown() instanceof CheckMenuActivity);
        host.findViewById(R.id.checkMenuRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof CheckMenuRecordActivity);
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.checkMenuSchool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof CheckMenuSchoolActivity);
    }

    @Test
    public void theReportListLoadsFiltersAndOpensAFile() {
        host.findViewById(R.id.reportmenu).performClick();
        CheckXYCLListActivity reports = follow(host, CheckXYCLListActivity.class);
        RecyclerView rv = list(reports, R.id.recyclerviewXYC);
        waitFor(() -> count(rv) == 2);
        reports.search("（二）");
        assertEquals(1, count(rv));
        tap(rv, 0);
        Intent file = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(file.getDataString().endsWith("/files/home-xycl-2.html"));
    }

    @Test
    public void aBusinessLeadsToItsUsagesFlowAndMethod() {
        tap((RecyclerView) host.findViewById(R.id.checkMenuBusiness), 4);       //校车登记
        CheckUsageActivity usages = follow(host, CheckUsageActivity.class);
        RecyclerView rv = list(usages, R.id.recyclerviewusage);
        waitFor(() -> count(rv) == 2);
        tap(rv, 0);                                                              //幼儿校车
        CheckFlowActivity flow = follow(usages, CheckFlowActivity.class);
        RecyclerView steps = list(flow, R.id.checkFlowList);
        waitFor(() -> count(steps) == 2);
        tap(steps, 1);                                                           //查验校车安全带
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> {
            android.webkit.WebView web = (android.webkit.WebView) flow.findViewById(R.id.flowdetailmethod);
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("查验校车安全带");
        });
    }

    @Test
    public void aStructureUnderAnotherStandardHasNoUsages() {
        RecyclerView groups = (RecyclerView) host.findViewById(R.id.checkMenuStructure);
        waitFor(() -> count(groups) == 2);
        RecyclerView cells = (RecyclerView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.structureRecyclerView);
        tap(cells, 1);                                                           //大型普通客车
        CheckStandarActivity standards = follow(host, CheckStandarActivity.class);
        assertEquals("11", standards.getIntent().getStringExtra("structureIndex"));
        RecyclerView rv = list(standards, R.id.checkStandarList);
        waitFor(() -> count(rv) == 3);
        tap(rv, 1);                                                              //GB 1589-2016
        CheckUsageActivity usages = follow(standards, CheckUsageActivity.class);
        waitFor(() -> count(list(usages, R.id.recyclerviewusage)) == 0);
    }
}
