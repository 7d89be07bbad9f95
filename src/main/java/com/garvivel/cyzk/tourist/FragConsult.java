package com.garvivel.cyzk.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.StringDetail;
import com.garvivel.cyzk.R;
import com.flyco.tablayout.CommonTabLayout;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.newproject.exchange.AskChaWebActivity;
import com.garvivel.cyzk.activity.newproject.exchange.PublishConsultActivity;
import com.garvivel.cyzk.activity.newproject.exchange.SpecialDataBaseActivity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragConsult extends BaseFragementNoview {
    private static String TAG="FragConsult";
    @BindView(R.id.consultTablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.consultViewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    @BindView(R.id.fragconsultLinPublishConsult)
    LinearLayout fragconsultLinPublishConsult;
    @BindView(R.id.fragconsultLinExpertDatabase)
    LinearLayout fragconsultLinExpertDatabase;
    @BindView(R.id.fragconsultLinAsksmallcheck)
    LinearLayout fragconsultLinAsksmallcheck;


    private List<String> listTitle = new ArrayList<>();//下面标签的集合
    private List<Fragment> fragments = new ArrayList<>();//下面fragment
    MyFragConsultPagerAdapter adapter;


    public static FragConsult getInstance() {
        FragConsult fragConsult = new FragConsult();
        return fragConsult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setLoadData();
        return view;
    }

    private void setLoadData() {
        listTitle.add("动态");
        listTitle.add("热门");
        listTitle.add("我的");




        FragConsultDynamic dynamicFragment1 = FragConsultDynamic.getInstance();
        Bundle args1 = new Bundle();
        args1.putString("typeNum", 1 + "");
        dynamicFragment1.setArguments(args1);
        fragments.add(dynamicFragment1);


        FragConsultDynamic dynamicFragment2 = FragConsultDynamic.getInstance();
        Bundle args2 = new Bundle();
        args2.putString("typeNum", 2 + "");
        dynamicFragment2.setArguments(args2);
        fragments.add(dynamicFragment2);


        FragConsultMine mineFragment = FragConsultMine.getInstance(new FragConsultMine.OnReadListener() {
            @Override
            public void onReadListener() {
                int redPriont = ShareUtil.getInt("redPriont");
                int unReadMsg = ShareUtil.getInt("unReadMsg");
                if (redPriont == 1) {
                    ShareUtil.putData("redPriont", 0);
                    tablayout.hideMsg(2);
                    if(unReadMsg ==0) {
                        ((CommonTabLayout) getActivity().findViewById(R.id.tl_main)).hideMsg(2);
                    }
                } else {
                    tablayout.showMsg(2, redPriont - 1);
                    ShareUtil.putData("redPriont", redPriont - 1);
                }
            }
        });
        Bundle args3 = new Bundle();
        mineFragment.setArguments(args3);
        fragments.add(mineFragment);


        adapter = new MyFragConsultPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        tablayout.setViewPager(viewpager);



        tablayout.setCurrentTab(0);
        viewpager.setCurrentItem(0);
        initNethavemsg();
        //Tabhost点击事件
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                int redPriont = ShareUtil.getInt("redPriont");
                if (redPriont > 0) {
                    tablayout.showMsg(2, redPriont);
                    ((CommonTabLayout) getActivity().findViewById(R.id.tl_main)).showMsg(2, 0);
                    ((CommonTabLayout) getActivity().findViewById(R.id.tl_main)).setMsgMargin(2, -5, 6);
                    MsgView msgView = ((CommonTabLayout) getActivity().findViewById(R.id.tl_main)).getMsgView(2);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
                    lp.height = 25;
                    lp.width = 25;
                    msgView.setLayoutParams(lp);
                }

                viewpager.setCurrentItem(position);
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //ViewPager滑动监听事件
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
                int redPriont = ShareUtil.getInt("redPriont");
                if (redPriont > 0) {
                    tablayout.showMsg(2, redPriont);
                    ((CommonTabLayout) getActivity().findViewById(R.id.tl_main)).showMsg(2, 0);
                    ((CommonTabLayout) getActivity().findViewById(R.id.tl_main)).setMsgMargin(2, 0f, 5f);
                }
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initNethavemsg() {
        String token = ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + Constants.ZIXUNINDEX)
                .addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(TAG, response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                if (baseResponseEntity.getResult().equals("success")) {
                    StringDetail stringDetail = new Gson().fromJson(response, StringDetail.class);
                    if (stringDetail != null) {
                        if (!TextUtils.isEmpty(stringDetail.getDetail())) {
                            if(!stringDetail.getDetail().equals("0")) {
                                tablayout.showMsg(2, Integer.valueOf(stringDetail.getDetail()));
                                ShareUtil.putData("redPriont", Integer.valueOf(stringDetail.getDetail()).intValue());
                                MsgView msgView = new MsgView(getActivity());
                                msgView.setStrokeWidth(10);
                                tablayout.setMsgMargin(2, -5, 10);
                            }
                        } else {
                            tablayout.hideMsg(2);
                            ToastUtil.oneToast(getActivity(), stringDetail.getDetail());
                        }
                    }

                }

            }
        });
    }


    @OnClick({R.id.fragconsultLinPublishConsult, R.id.fragconsultLinExpertDatabase,
            R.id.fragconsultLinAsksmallcheck})
    public void onViewClicked(View view) {
        // 游客只提示登录
        if (MineActivity.isTourist()) {
            DialogUtil.getInstance().show(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.fragconsultLinPublishConsult:
                startActivity(new Intent(getActivity(), PublishConsultActivity.class).putExtra("dataList_bottomStr", ""));
                break;
            case R.id.fragconsultLinExpertDatabase:
                startActivity(new Intent(getActivity(), SpecialDataBaseActivity.class));
                break;
            case R.id.fragconsultLinAsksmallcheck:
                startActivity(new Intent(getActivity(), AskChaWebActivity.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_exchange_consult;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getDataFromServer() {

    }

    private class MyFragConsultPagerAdapter extends FragmentPagerAdapter {

        public MyFragConsultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (!TextUtils.isEmpty(listTitle.get(position))) {
                return listTitle.get(position);
            } else {
                return null;
            }

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
