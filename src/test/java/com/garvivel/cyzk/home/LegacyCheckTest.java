/*
 * Tests the older check page hosted as a fragment. The setup signs in, caches the home data and
 * hosts CheckActivityContainer, then idles before the tests look up views. The fragment in the
 * menu container shows which menu is current; the tests switch menus, filter and open the report
 * list, follow a business to its usages, flow steps and the method page, and follow a structure to
 * a standard that has no usages.
 */
package com.garvivel.cyzk.home;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older check page, its menus, report list, usages and flow methods. */
public class LegacyCheckTest extends HomeAreaTest {
    private FragmentActivity host;

    @Before
    public void checkPage() throws Exception {
        signIn();
        cacheHome();
        host = host(new CheckActivityContainer()).getActivity();
        idle();
    }

    private Fragment shown() {
        // The menu fragment currently in the container, which changes as the menu buttons are
        // clicked.
        return host.getSupportFragmentManager().findFragmentById(R.id.checkmenucontainer);
    }

    @Test
    public void theMenuSwitchesToTheStaticMenusAndBack() {
        assertTrue(shown() instanceof CheckMenuActivity);
        click(host.findViewById(R.id.checkMenuRecord));
        assertTrue(shown() instanceof CheckMenuRecordActivity);
        // Going back restores the main menu, where the school button can be clicked.
        host.onBackPressed();
        idle();
        click(host.findViewById(R.id.checkMenuSchool));
        assertTrue(shown() instanceof CheckMenuSchoolActivity);
    }

    @Test
    public void theReportListLoadsFiltersAndOpensAFile() {
        click(host.findViewById(R.id.reportmenu));
        CheckXYCLListActivity reports = follow(host, CheckXYCLListActivity.class);
        RecyclerView rv = loaded(reports, R.id.recyclerviewXYC, 2);
        // Filters the two loaded reports down to the one whose name contains "（二）".
        reports.search("（二）");
        assertEquals(1, count(rv));
        tap(rv, 0);
        // The tapped report opens its file, the second report's page.
        assertTrue(next(reports).getDataString().endsWith("/files/home-xycl-2.html"));
    }

    @Test
    public void aBusinessLeadsToItsUsagesFlowAndMethod() {
        tap(host.findViewById(R.id.checkMenuBusiness), 4);       //校车登记
        CheckUsageActivity usages = follow(host, CheckUsageActivity.class);
        RecyclerView rv = loaded(usages, R.id.recyclerviewusage, 2);
        tap(rv, 0);                                                              //幼儿校车
        CheckFlowActivity flow = follow(usages, CheckFlowActivity.class);
        RecyclerView steps = loaded(flow, R.id.checkFlowList, 2);
        tap(steps, 1);                                                           //查验校车安全带
        // Retried because the method view and its HTML appear only after the step is tapped and
        // the page loads.
        waitFor(() -> {
            android.webkit.WebView web = flow.findViewById(R.id.flowdetailmethod);
            return web != null && html(web) != null && html(web).contains("查验校车安全带");
        });
    }

    @Test
    public void aStructureUnderAnotherStandardHasNoUsages() {
        RecyclerView groups = loaded(host, R.id.checkMenuStructure, 2);
        RecyclerView cells = row(groups, 0).findViewById(R.id.structureRecyclerView);
        tap(cells, 1);                                                           //大型普通客车
        CheckStandarActivity standards = follow(host, CheckStandarActivity.class);
        // The structure index is passed as a string extra.
        assertEquals("11", standards.getIntent().getStringExtra("structureIndex"));
        RecyclerView rv = loaded(standards, R.id.checkStandarList, 3);
        tap(rv, 1);                                                              //GB 1589-2016
        CheckUsageActivity usages = follow(standards, CheckUsageActivity.class);
        // Structure "11" under this standard has no usages, so the list ends empty.
        waitFor(() -> count(usages.findViewById(R.id.recyclerviewusage)) == 0);
    }
}
