/*
 * Fills one top-level tab of WebDetailActivity, in one of two modes chosen by the
 * "intentWebTitleType" argument. The literal "1" renders the "webDescription" HTML in a WebView.
 * Anything else is parsed as a JSON list of WebTypeInfoTwo, which setData turns into a nested
 * pager of WebShowOneFragment pages with its own tab strip. onCheckedTab moves the tv_checked
 * indicator under the chosen nested tab, and mPosition records that tab so the activity can call
 * onCheckedTab again when this fragment's top tab is selected.
 */
package com.garvivel.cyzk.activity.newproject;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.NoSlidingViewPaper;
import com.garvivel.cyzk.model.home.WebTypeInfoTwo;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebShowFragment extends Fragment {
    /**
     * Argument key under which each nested WebShowOneFragment receives its description.
     */
    public static String KEY = "WebShowFragment";
    String TYPE;
    TextView webshowText;
    SlidingTabLayout tablayout1;
    NoSlidingViewPaper viewPager;
    WebViewWithProgress webshow;
    private View rootView;
    private Context mContext;
    private MyWebShowPagerAdapter mAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<WebTypeInfoTwo> datalist = new ArrayList<>();
    private TextView tv_checked;
    private String intentTypeTwoList;
    private String webDescription;
    /**
     * Last nested tab the user chose; stays 0 until a tab is tapped.
     */
    public int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The view is inflated once and cached. When the pager asks again, the view is detached
        // from its old parent and returned as is, so arguments are parsed and nested fragments
        // built only on the first call.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_web_show, container, false);
        initView(rootView);
        // Callers must supply this argument, since equals is called on it without a null check.
        intentTypeTwoList = getArguments().getString("intentWebTitleType");
        if (!intentTypeTwoList.equals("1")) {
            webshow.setVisibility(View.GONE);
            tablayout1.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            tv_checked.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(intentTypeTwoList)) {
                datalist = JSON.parseObject(intentTypeTwoList, new TypeReference<List<WebTypeInfoTwo>>() {
                });
                if (datalist.size() != 0 && datalist!=null){
                    setData();
                }
            }
        } else {
            webDescription = getArguments().getString("webDescription");
            webshow.setVisibility(View.VISIBLE);
            tablayout1.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tv_checked.setVisibility(View.GONE);
            // setInitialScale takes a percentage, so the page starts at 50% while setTextZoom
            // doubles the text to 200%; the HTML is loaded as data with no base URL.
            webshow.setInitialScale(50);
            webshow.getSettings().setTextZoom(200);
            webshow.loadDataWithBaseURL(null, webDescription, "text/html", "utf-8", null);
        }

        return rootView;
    }

    public WebShowFragment() {
    }

    private void initView(View rootView) {
        tablayout1 = (SlidingTabLayout) rootView.findViewById(R.id.webdetailTablayout2);
        viewPager = (NoSlidingViewPaper) rootView.findViewById(R.id.webdetailViewpager2);
        TYPE = getArguments().getString(WebDetailActivity.KEY);
        webshow = (WebViewWithProgress) rootView.findViewById(R.id.webshowFragment2);
        tv_checked = (TextView) rootView.findViewById(R.id.tv_checked);
    }

    private void setData() {
        //二级数据显示
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i) != null) {
                WebShowOneFragment oneFragment = WebShowOneFragment.getInstance();
                Bundle args = new Bundle();
                args.putString(KEY, datalist.get(i).getDescription());
                oneFragment.setArguments(args);
                fragments.add(oneFragment);
            }
        }
        // With three or fewer items, the tab strip is stretched to full width and the tabs split
        // it evenly; larger lists keep the layout's own tab width.
        if (datalist.size() <= 3) {
            LinearLayout.LayoutParams topTabLayoutLayoutParams = (LinearLayout.LayoutParams) tablayout1.getLayoutParams();
            topTabLayoutLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            tablayout1.setLayoutParams(topTabLayoutLayoutParams);
            tablayout1.setTabWidth(0);
            tablayout1.setTabSpaceEqual(true);
        }
        // A pager nested inside a fragment has to use the child fragment manager.
        mAdapter = new MyWebShowPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tablayout1.setViewPager(viewPager);
        // The tab strip has normally not been laid out yet at this point, so its width is 0 and
        // onCheckedTab falls back to the screen-based position.
        onCheckedTab(0);
        tablayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tablayout1.hideMsg(position);
                viewPager.setCurrentItem(position);
                onCheckedTab(position);
                // Stored after the indicator moves, so WebDetailActivity can place the indicator
                // at this tab again later.
                mPosition = position;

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
                viewPager.setCurrentItem(position);
                tablayout1.hideMsg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tablayout1.setCurrentTab(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Places tv_checked under the nested tab at position by setting its X translation from the tab
     * layout's measured widths. It returns early when this fragment shows HTML and position is 0,
     * or when there are no items; the second case covers calls from the activity before setData
     * has run.
     */
    public void onCheckedTab(int position) {
        //宽度是tab的一半，所以要向左偏移自身宽度的一半
        if (intentTypeTwoList!=null){
            if (intentTypeTwoList.equals("1")) {
                if (position==0){
                    return;
                }
            }
        }
        if (datalist.isEmpty()) {
            return;
        }
        // The division is done on ints before conversion: a 1000-pixel strip with 3 items gives
        // 333, and position 1 then yields 333*2 - 166.5 - 15 = 484.5.
        float tabWidth = tablayout1.getWidth() / datalist.size();
        // How far the total tab width exceeds the visible strip: 5 tabs of 250 in a 1000-pixel
        // strip give 250.
        float overflowWidth = tablayout1.getTabWidth() * datalist.size() - tablayout1.getWidth();
        float center;
        if (datalist.size() <= 3) {
            center = tabWidth * (position + 1) - (tabWidth / 2) - 30 / 2f;
        } else if (position == 2 || position == 3) {
            tabWidth = tablayout1.getTabWidth();
            center = tabWidth * (position + 1) - tabWidth / 2 - overflowWidth - 30 / 2f;
        } else {
            tabWidth = tablayout1.getTabWidth();
            center = tabWidth * (position + 1) - tabWidth / 2 - 30 / 2f;
        }
        // Any non-positive result is replaced by half of one item's share of the screen width, in
        // integer steps. An example is -15 when the strip still has width 0; 1080 pixels and 4
        // items then give 135.
        if (center <= 0) {
            //设置红线暂时的默认位置
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            center = width / datalist.size() / 2;
        }
        tv_checked.setTranslationX(center);
        Log.e("zzw", "=============================================");
        Log.e("zzw", "center=" + center);
        Log.e("zzw", "tabWidth()=" + tablayout1.getWidth());
        Log.e("zzw", "getScrollX()=" + tablayout1.getScrollX());
        Log.e("zzw", "getTabWidth()=" + tablayout1.getTabWidth());

        // setOnScrollChangeListener exists on View only from API 23; this listener only logs
        // scroll offsets and is replaced on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tablayout1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("zzw", "OnScrollChangeListener()=" + scrollX + "=" + scrollY + "=" + oldScrollX + "=" + oldScrollY);
                }
            });
        }
    }

    private class MyWebShowPagerAdapter extends FragmentPagerAdapter {
        public MyWebShowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from datalist by position; an empty slabel gives a null title.
            if (!TextUtils.isEmpty(datalist.get(position).getSlabel())) {
                return datalist.get(position).getSlabel();
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 返回实例
     */
    public static WebShowFragment getInstance() {
        return new WebShowFragment();
    }

    @Override
    public void onDestroyView() {
        // rootView is kept after the view is destroyed, which is what lets onCreateView hand back
        // the cached view next time.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
