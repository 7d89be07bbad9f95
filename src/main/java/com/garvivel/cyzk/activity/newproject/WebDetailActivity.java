/*
 * Shows a two-level tabbed page: the top tab strip holds one WebShowFragment per item of datalist,
 * and each fragment either renders an HTML description or builds its own nested tabs. The items
 * come either as JSON in the "listChild" extra or from a GET request, chosen by the stored
 * "isWebNeedNet" value. Both paths end in setLoadData, which builds the fragments, links the pager
 * to the tab strip and styles the selected title. A reading-credit timer runs through CreditUtils
 * while the activity is in the foreground.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.NoSlidingViewPaper;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.model.home.WebTypeEntity;
import com.garvivel.cyzk.model.home.WebTypeInfoOne;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WebDetailActivity extends BaseActivity {
    /**
     * Argument key for each child fragment's label; WebShowFragment reads the label back through
     * this same field.
     */
    public static String KEY = "WebShowOneFragment";
    TopbarView topbview;
    SlidingTabLayout tablayout1;
    NoSlidingViewPaper viewPager;
    private MyWebPagerAdapter mAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Title view of the currently highlighted tab, kept so the next selection can undo its larger,
     * bold, shadowed style.
     */
    private TextView oldTextView;
    private Context context;
    private String titleName, webTitleIndex, listChildWeb;
    /**
     * Copied from the ShareUtil value "isWebNeedNet": 1 means the items arrive in the intent, and
     * any other value means they are fetched.
     */
    private int isNeedLood;
    private List<WebTypeInfoOne> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail);
        ButterKnife.bind(this);
        context = this;
        // Both extras are read before initView, which uses titleName for the top bar and
        // webTitleIndex in the request URL.
        titleName = getIntent().getExtras().getString("webTitleName");
        webTitleIndex = getIntent().getExtras().getString("webTitleIndex");
        initView();
    }

    private void initView() {

        viewPager = (NoSlidingViewPaper) findViewById(R.id.webdetailViewpager);
        topbview = (TopbarView) findViewById(R.id.topbview);
        tablayout1 = (SlidingTabLayout) findViewById(R.id.webdetailTablayout1);
        topbview.setCenterText(titleName);
        topbview.setLeftViewFrag(true, true);
        // An int extra "flag" of 1 spreads the top tabs evenly; otherwise the tab layout keeps its
        // own spacing.
        if (getIntent().getExtras().getInt("flag") == 1) {
            tablayout1.setTabSpaceEqual(true);
        }
        isNeedLood = ShareUtil.getInt("isWebNeedNet");
        //如果传入的是数据
        if (isNeedLood == 1) {
            listChildWeb = getIntent().getExtras().getString("listChild");
            datalist = JSON.parseObject(listChildWeb, new TypeReference<List<WebTypeInfoOne>>() {
            });
            // A null or empty parse result leaves the pager without an adapter, so no tabs appear.
            if (datalist != null && datalist.size() != 0) {
                setLoadData();
            }
        } else {
            initNetGuide();
        }
    }

    private void setLoadData() {
        // One fragment is built per item, so fragments and datalist have the same size and order;
        // the adapter relies on this when it reads titles from datalist by position.
        for (int i = 0; i < datalist.size(); i++) {
            WebShowFragment oneFragment = WebShowFragment.getInstance();
            Bundle args = new Bundle();
            args.putString(KEY, datalist.get(i).getLabel());
            args.putString("", i + "");
            // Items with child lists pass them on as JSON for the fragment's nested tabs. Items
            // without get the literal "1", which the fragment takes as the signal to render
            // webDescription as HTML instead; a null description becomes the text "null" through
            // the string concatenation.
            if (datalist.get(i).getLists() != null) {
                args.putString("intentWebTitleType", JSON.toJSONString(datalist.get(i).getLists()));
                oneFragment.setArguments(args);
                fragments.add(oneFragment);
            } else {
                args.putString("intentWebTitleType", "1");
                args.putString("webDescription", datalist.get(i).getDescription() + "");
                oneFragment.setArguments(args);
                fragments.add(oneFragment);
            }
        }
        mAdapter = new MyWebPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tablayout1.setViewPager(viewPager);
        tablayout1.setCurrentTab(0);
        viewPager.setCurrentItem(0);
        // Tab 0 is styled by hand so the first title starts highlighted; onTabSelect below
        // restyles on each later selection, using 16 for the selected and 15 for the unselected
        // text size.
        TextView text = tablayout1.getTitleView(0);
        oldTextView = text;
        oldTextView.setTextSize(16);
        text.getPaint().setFakeBoldText(true);
        text.setShadowLayer(10f, 5f, 5f, Color.parseColor("#003384"));

        tablayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // After restyling, the selected fragment's onCheckedTab is called with the nested
                // position it last stored, so its indicator is placed again from the tab layout's
                // width at that moment.
                viewPager.setCurrentItem(position);
                TextView selTextview = tablayout1.getTitleView(position);
                if (oldTextView != null) {
                    oldTextView.setTextSize(15);
                    oldTextView.getPaint().setFakeBoldText(false);
                    // A zero shadow radius removes the shadow layer, returning the old title to
                    // plain text.
                    oldTextView.setShadowLayer(0f, 0f, 0f, Color.parseColor("#00000000"));
                }
                oldTextView = selTextview;
                selTextview.setTextSize(16);
                selTextview.getPaint().setFakeBoldText(true);
                selTextview.setShadowLayer(10f, 5f, 5f, Color.parseColor("#003384"));
                ((WebShowFragment) fragments.get(position)).onCheckedTab(((WebShowFragment) fragments.get(position)).mPosition);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change also hides any message badge on the matching tab.
                viewPager.setCurrentItem(position);
                tablayout1.hideMsg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initNetGuide() {
        // The stored token goes in the Authorization header. The "in" extra picks the endpoint: 1
        // gives CHECK_FLOW with a slash before webTitleIndex, and any other value gives GETALL
        // with the index appended directly.
        String token = ShareUtil.getString("TOKEN");
        int i = getIntent().getExtras().getInt("in");
        String url = Constants.URL_PREFIX + Constants.GETALL + webTitleIndex;
        if (i == 1) {
            url = Constants.URL_PREFIX + Constants.CHECK_FLOW + "/" + webTitleIndex;
        }
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the screen stays without tabs.
                        LogUtils.i("aaa", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("aaa", response);
                        BaseResponseEntity baseResponse = new Gson().fromJson(response, BaseResponseEntity.class);
                        // The body is parsed twice: first as BaseResponseEntity to check that
                        // result equals "success", then as WebTypeEntity for the detail list. Any
                        // other result leaves the page empty.
                        if (baseResponse.getResult().equals("success")) {
                            WebTypeEntity webTitle = new Gson().fromJson(response, WebTypeEntity.class);
                            if (webTitle != null && webTitle.getDetail().size() != 0) {
                                datalist = webTitle.getDetail();
                                setLoadData();
                            }
                        }
                    }
                });
    }

    /**
     * Pages and titles are served from the activity's two lists; getPageTitle returns null when an
     * item's label is empty.
     */
    private class MyWebPagerAdapter extends FragmentPagerAdapter {
        public MyWebPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (!TextUtils.isEmpty(datalist.get(position).getLabel())) {
                return datalist.get(position).getLabel();
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reading-credit timer restarts on every resume and stops on every pause.
        CreditUtils.getInstance().startCredit(Constants.READINGSCORE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CreditUtils.getInstance().stopCredit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CreditUtils.getInstance().stopCredit();
    }
}
