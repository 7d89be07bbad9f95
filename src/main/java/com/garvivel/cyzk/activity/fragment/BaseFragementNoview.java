/*
 * Base fragment that loads its data lazily, only once its view exists and it has been marked
 * visible. Subclasses supply the layout id, initView and getDataFromServer. onCreateView and
 * setUserVisibleHint both call prepareGetData, so the load happens on whichever of the two arrives
 * second. The class also provides a reusable loading dialog and static helpers that replace
 * fragments through one shared FragmentManager.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public abstract class BaseFragementNoview extends Fragment {

    protected View mView;

    protected Context mContext;

    protected boolean isVisibleToUser; // 是否对用户可见

    /**
     * Set after the first load, so later visibility changes do not reload unless
     * prepareGetData(true) is called.
     */
    protected boolean isDataRequested; // 数据是否请求过

    protected abstract void getDataFromServer();

    protected boolean isViewInitiated; // 组件是否初始化过

    public abstract int getLayoutId();

    /**
     * Created on the first show and reused, so the hint text from the first call stays on every
     * later show.
     */
    ZLoadingDialog mDialog;
    /**
     * Static, so it holds the manager of whichever fragment last created its view or resumed.
     * changeFragment uses it for every instance.
     */
    protected static FragmentManager fm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fm = getFragmentManager();
        mContext = getContext();
        // Inflating with a null parent means the layout root's layout_* attributes are not
        // applied.
        mView = inflater.inflate(getLayoutId(), null);
        // Must be set before prepareGetData; otherwise a fragment that is already visible would
        // skip its first load.
        isViewInitiated = true;
        initView();
        prepareGetData();
        return mView;
    }
    protected abstract void initView();

    @Override
    public void onResume() {
        super.onResume();
        fm = getFragmentManager();
    }

    @Override
    public void onDestroy() {
        // Clears the shared manager only if it still belongs to this fragment, so destroying an
        // older fragment does not wipe a newer one's manager.
        if (fm == getFragmentManager()) {
            fm = null;
        }
        super.onDestroy();
    }

    public void dialogLoadingShow(String message) {
        if (mDialog == null) {
            mDialog = new ZLoadingDialog(getContext());
            mDialog.setLoadingBuilder(Z_TYPE.CIRCLE)
                    .setLoadingColor(Color.GRAY)//颜色
                    .setHintText(message)//加载时的提示文字
                    .setHintTextSize(16)//提示文字的大小
                    .setHintTextColor(Color.GRAY)//提示文字的颜色
                    .setDurationTime(0.5)//动画时间 double 类型，例如 1.2
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 背景色，注意颜色的透明读设置
                    .show();
        }
        mDialog.show();//展示
    }

    /***
     * 关闭dialog
     */

    public void dialogLoadingDismiss() {
        // Does nothing if no dialog has been created yet.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * 只有组件初始化过，同时页面对用户可见，且数据没有请求过，才能请求数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Visibility can arrive before onCreateView; the check then fails on isViewInitiated, and
        // the load is deferred until onCreateView calls prepareGetData again.
        prepareGetData();
    }
    /**
     * 获取数据时机
     */

    private boolean prepareGetData() {
        return prepareGetData(false);
    }

    protected boolean prepareGetData(boolean forceUpdate) {
        // Example: visible, view created and not yet loaded gives a load and true; a second call
        // returns false unless forceUpdate is true.
        if (isVisibleToUser && isViewInitiated && (!isDataRequested || forceUpdate)) {
            getDataFromServer();
            // Set regardless of what getDataFromServer does, since it returns nothing to check.
            isDataRequested = true;
            return true;
        }
        return false;
    }

    public static void changeFragment(int containerId, Fragment fragment) {
        // Adds the transaction to the back stack, so Back returns to the previous fragment;
        // initFragment does not.
        changeFragment(containerId, fragment, false);
    }

    public static void initFragment(int containerId, Fragment fragment) {
        changeFragment(containerId, fragment, true);
    }

    protected static void changeFragment(int containerId, Fragment fragment, boolean isFirst) {
        // Uses the static fm, so if no fragment has set it, or onDestroy has cleared it, this
        // throws NullPointerException.
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, fragment);
        if (!isFirst) {
            ft.addToBackStack(null);
        }
        // Allowing state loss lets this commit after the host's state is saved without throwing,
        // but the change can then be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
