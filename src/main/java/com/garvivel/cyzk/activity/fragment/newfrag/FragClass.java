/*
 * Shows the user's chosen content categories as tabs over a ViewPager of FragClassClass pages, and
 * lets the user edit that choice in a bottom dialog. getClassTypeAll downloads the full category
 * list and keeps the chosen subset, at most six and stored as JSON through ShareUtil under
 * CLASS_MY_TYPE. It then rebuilds the parallel listTitle and fragments lists that
 * MySearchNewPagerAdapter reads. The more icon fetches again and opens the dialog with two grids:
 * chosen categories, which can be reordered by drag through onMove, and the remaining ones. Edits
 * stay in classMyList and classAllList until the edit toggle saves them; closing while still
 * editing restores the saved choice.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.Entity.ClassType;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.ClassSearchActivity;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.activity.widget.drag.DragItemCallBack;
import com.garvivel.cyzk.activity.widget.drag.RecycleCallBack;
import com.garvivel.cyzk.adapter.DragAllClassTypeAdapter;
import com.garvivel.cyzk.adapter.DragMyClassTypeAdapter;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Implements RecycleCallBack so the DragItemCallBack attached to the chosen-categories grid
 * reports drags to onMove here.
 */
public class FragClass extends BaseFragementNoview implements RecycleCallBack {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Set when views are bound in onCreateView and released in onDestroyView; after that the bound
     * view fields are cleared, which the network callbacks check before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Kept index-aligned with fragments and with classMyList: entry i is the title of the tab
     * whose page is fragments[i].
     */
    private List<String> listTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MySearchNewPagerAdapter mAdapter;
    private FragmentManager fragmentManager;
    /**
     * Last full category list from the server; resetData rebuilds classAllList from it when edits
     * are discarded.
     */
    private List<ClassType.DetailBean> allList = new ArrayList<>();
    /**
     * Chosen categories in tab order; this list object is replaced by parseArray in
     * getClassTypeAll and resetData, so the dialog adapter has to be handed the new list each
     * time.
     */
    private List<ClassType.DetailBean> classMyList = new ArrayList<>();
    /**
     * Categories not in classMyList, shown in the lower grid; only ever cleared and refilled, so
     * allClassAdapter keeps pointing at the same object.
     */
    private List<ClassType.DetailBean> classAllList = new ArrayList<>();
    /**
     * ShareUtil key for the JSON array of chosen categories; written on first load and when the
     * edit toggle is turned off.
     */
    private final String CLASS_MY_TYPE = "CLASS_MY_TYPE";
    private final String CLASS_TYPE_ALL = "CLASS_TYPE_ALL";
    private ItemTouchHelper mItemTouchHelper;
    private DragMyClassTypeAdapter myClassAdapter;
    private DragAllClassTypeAdapter allClassAdapter;
    /**
     * Category of the selected tab, used after a reload to find the same category again by _id
     * even if its index moved.
     */
    private ClassType.DetailBean currentBean;
    /**
     * True while the dialog is in edit mode; gates drag reordering and adding from the lower grid,
     * and tells the close handler to discard unsaved changes.
     */
    private boolean isEdit = false;
    private int currentPosition = 0;
    @Override
    public int getLayoutId() {
        return R.layout.frag_class;
    }

    public static FragClass getInstance() {
        return new FragClass();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getDataFromServer() {

    }

    /**
     * The base class inflates the layout; binding must happen before any listener is attached
     * because the fields below are null until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Both the search row and its EditText open ClassSearchActivity instead of accepting
        // typing here.
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ClassSearchActivity.class));
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ClassSearchActivity.class));
            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not shown directly; refreshClassTypeAll opens it only after fresh
                // data arrives.
                refreshClassTypeAll();
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                FragClassClass fragmentNew = (FragClassClass) fragments.get(position);
                fragmentNew.initNetAll();
                currentPosition = position;
                currentBean = classMyList.get(position);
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
                // Mirrors the tab handler for swipes, keeping currentPosition, currentBean and the
                // tab strip in step with the pager.
                currentPosition = position;
                currentBean = classMyList.get(position);
                tabLayout.setCurrentTab(position);
                FragClassClass fragmentNew = (FragClassClass) fragments.get(position);
                fragmentNew.initNetAll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Fetches all categories with the saved token as Authorization, then settles classMyList and
     * currentPosition and rebuilds the tabs; a failed request leaves everything as it was.
     */
    public void getClassTypeAll() {
        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.CLASS_TYPE_ALL)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first only to check the result field, then as
                        // ClassType for the category list.
                        Gson gson = new Gson();
                        BaseResponseEntity baseEntity = gson.fromJson(response, BaseResponseEntity.class);
                        if (baseEntity.getResult().equals("success")) {
                            ClassType classType = gson.fromJson(response, ClassType.class);
                            allList = classType.getDetail();

                            // With nothing saved yet, the first six categories become the choice;
                            // with 10 from the server, items 0 to 5 are stored, with 4, all 4 are.
                            // Reading back from storage makes classMyList a separate parsed list.
                            if (TextUtils.isEmpty(ShareUtil.getString(CLASS_MY_TYPE))) {
                                if (classType.getDetail().size() > 6) {
                                    ShareUtil.putData(CLASS_MY_TYPE, com.alibaba.fastjson.JSON.toJSONString(classType.getDetail().subList(0, 6)));
                                } else {
                                    ShareUtil.putData(CLASS_MY_TYPE, com.alibaba.fastjson.JSON.toJSONString(classType.getDetail()));
                                }
                                classMyList = com.alibaba.fastjson.JSON.parseArray(ShareUtil.getString(CLASS_MY_TYPE), ClassType.DetailBean.class);

                            } else {
                                // With a saved choice, its order is kept but each entry is
                                // replaced by the server's current bean of the same _id, so titles
                                // are refreshed and ids gone from the server drop out. Saved [B,
                                // A] with server [A, B, C] gives [B, A] built from the server
                                // objects.
                                classMyList = com.alibaba.fastjson.JSON.parseArray(ShareUtil.getString(CLASS_MY_TYPE), ClassType.DetailBean.class);
                                List<ClassType.DetailBean> temp = new ArrayList<>();
                                for (ClassType.DetailBean bean : classMyList) {

                                    for (ClassType.DetailBean all : classType.getDetail()) {
                                        if (bean.get_id().equals(all.get_id())) {
                                            temp.add(all);
                                        }
                                    }

                                }
                                // Cleared and refilled rather than replaced, so classMyList stays
                                // the list parseArray returned just above.
                                classMyList.clear();
                                classMyList.addAll(temp);
                                // Restores the selected tab by _id: each mismatch sets 0 and a
                                // match breaks, so the result is the match index or 0. With
                                // currentBean's id at index 2, the loop sets 0, 0, then 2.
                                if (currentBean != null) {
                                    for (ClassType.DetailBean bean : classMyList) {
                                        if (bean.get_id().equals(currentBean.get_id())) {
                                            currentPosition = classMyList.indexOf(bean);
                                            break;
                                        } else {
                                            currentPosition =0;
                                        }

                                    }
                                }

                            }

                            // classMyList and currentPosition are already updated at this point,
                            // so a later rebuild still uses this response.
                            if (viewPager == null) {
                                return;    //视图已销毁, 仅保存选择
                            }
                            // Emptying the lists and notifying before refilling lets the old
                            // adapter drop its pages while it still exists.
                            listTitle.clear();
                            fragments.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            for (int i = 0; i < classMyList.size(); i++) {
                                ClassType.DetailBean classTypeBean = classMyList.get(i);
                                listTitle.add(classTypeBean.getTitle());
                                // A category without an _id is passed to its page as "0".
                                FragClassClass fragment = FragClassClass.getInstance(classTypeBean.get_id() == null ? "0" : classTypeBean.get_id());
                                fragments.add(fragment);
                            }
                            // A fresh adapter on the child fragment manager is made for each
                            // reload; the page limit equal to the tab count keeps every page alive
                            // once created.
                            fragmentManager = getChildFragmentManager();
                            mAdapter =  new MySearchNewPagerAdapter(fragmentManager);
                            viewPager.setAdapter(mAdapter);
                            viewPager.setOffscreenPageLimit(classMyList.size());
                            // The tab strip takes its titles from the adapter, so it must be
                            // linked after setAdapter; the stored position is then applied to
                            // both.
                            tabLayout.setViewPager(viewPager);

                            tabLayout.setCurrentTab(currentPosition);
                            viewPager.setCurrentItem(currentPosition);
                            tabLayout.notifyDataSetChanged();
                            // myClassAdapter exists only once the dialog has been opened, so its
                            // highlight is synced only in that case.
                            if (myClassAdapter != null) {
                                myClassAdapter.setChoicePosition(currentPosition);
                            }
                            Log.e("zzw",currentPosition+"----------");

                        }
                    }
                });
    }

    /**
     * Same request as getClassTypeAll but nothing is written to storage: classMyList is refreshed
     * in place against the server list and classAllList becomes its complement, then the dialog
     * opens.
     */
    private void refreshClassTypeAll() {
        String token = ShareUtil.getString("TOKEN");

        OkHttpUtils.get()
                .url(Constants.URL_PREFIX + Constants.CLASS_TYPE_ALL)
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseResponseEntity baseEntity = gson.fromJson(response, BaseResponseEntity.class);
                        if (baseEntity.getResult().equals("success")) {
                            ClassType classType = gson.fromJson(response, ClassType.class);
                            allList = classType.getDetail();

                            List<ClassType.DetailBean> temp = new ArrayList<>();
                            for (ClassType.DetailBean bean : classMyList) {
                                for (ClassType.DetailBean all : classType.getDetail()) {
                                    if (bean.get_id().equals(all.get_id())) {
                                        temp.add(all);
                                    }
                                }
                            }
                            classMyList.clear();
                            classMyList.addAll(temp);
                            classAllList.clear();
                            for (ClassType.DetailBean bean : classType.getDetail()) {
                                // contains compares with DetailBean's equals, so this works only
                                // because classMyList was just filled with objects from this same
                                // server list.
                                if (!classMyList.contains(bean)) {
                                    classAllList.add(bean);
                                }
                            }
                            // A null tab strip means the view has been torn down, so the dialog is
                            // not opened.
                            if (tabLayout != null) {
                                showClassTypeDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Discards unsaved dialog edits: reloads the stored choice, recomputes the remaining
     * categories from allList and hands both to the adapters. Needs both adapters to exist, so it
     * is only reached from the dialog.
     */
    private void resetData() {
        classMyList = com.alibaba.fastjson.JSON.parseArray(ShareUtil.getString(CLASS_MY_TYPE), ClassType.DetailBean.class);
        classAllList.clear();
        for (ClassType.DetailBean bean : allList) {
            if (!classMyList.contains(bean)) {
                classAllList.add(bean);
            }
        }
        myClassAdapter.setData(classMyList);
        allClassAdapter.setList(classAllList);
    }

    /**
     * 弹出更多对话框
     */
    private void showClassTypeDialog() {
        // Bottom sheet built for each opening; its grids share the fragment's adapters and lists
        // with earlier openings.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.ClassDialogStyle);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_class_type, null);
        bottomDialog.setContentView(contentView);
        // Back is swallowed, so the dialog closes through the close icon, a tap on an item outside
        // edit mode, or a touch outside, which acts as the close icon.
        bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
       final TextView tv_edit = contentView.findViewById(R.id.tv_edit);
        final TextView tv_desc = contentView.findViewById(R.id.tv_desc);
        final ImageView ivClose = contentView.findViewById(R.id.iv_close);
        RecyclerView recyclerMy = contentView.findViewById(R.id.recycler_view_my);
        RecyclerView recyclerAll = contentView.findViewById(R.id.recycler_view_all);
        // Both grids use three columns with the same spacing; only the upper grid gets the drag
        // helper.
        recyclerMy.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // DragItemCallBack receives this fragment and passes drag moves to onMove, which changes
        // classMyList directly.
        mItemTouchHelper = new ItemTouchHelper(new DragItemCallBack(this));
        mItemTouchHelper.attachToRecyclerView(recyclerMy);
        recyclerMy.addItemDecoration(new SpaceItemGridDecoration(3, 20));
        recyclerMy.setNestedScrollingEnabled(false);

        recyclerAll.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerAll.setNestedScrollingEnabled(false);
        recyclerAll.addItemDecoration(new SpaceItemGridDecoration(3, 20));


        // Must run before setChoicePosition below, because the first opening is where
        // myClassAdapter is created.
        setMyAdapter(recyclerMy, tv_edit, bottomDialog);

        setAllAdapter(recyclerAll);
        myClassAdapter.setChoicePosition(tabLayout.getCurrentTab());
        // The button label holds the mode. Entering edit mode switches both grids and hides the
        // hint; leaving it saves classMyList, the only place edited choices are written to
        // storage. Tabs are rebuilt only when the dialog closes.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_edit.getText().toString().trim().equals("编辑")){

                    tv_edit.setText("完成");
                    myClassAdapter.setEdit(true);
                    myClassAdapter.notifyDataSetChanged();
                    allClassAdapter.setEdit(true);
                    allClassAdapter.notifyDataSetChanged();
                    tv_desc.setVisibility(View.GONE);
                    isEdit = true;
                }else {
                    isEdit = false;
                    tv_edit.setText("编辑");
                    myClassAdapter.setEdit(false);
                    myClassAdapter.notifyDataSetChanged();
                    allClassAdapter.setEdit(false);
                    allClassAdapter.notifyDataSetChanged();
                    tv_desc.setVisibility(View.VISIBLE);
                    ShareUtil.putData(CLASS_MY_TYPE, com.alibaba.fastjson.JSON.toJSONString(classMyList));

                }
            }
        });

        // After leaving edit mode, close rebuilds titles and pages from classMyList so saved
        // reordering and removals show as tabs. If still in edit mode, the unsaved changes are
        // thrown away instead.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                myClassAdapter.setEdit(false);
                allClassAdapter.setEdit(false);
                if (isEdit) {
                    resetData();
                    isEdit = false;
                } else {
                    listTitle.clear();
                    fragments.clear();
                    for (int i = 0; i < classMyList.size(); i++) {
                        ClassType.DetailBean classTypeBean = classMyList.get(i);
                        listTitle.add(classTypeBean.getTitle());
                        FragClassClass fragment = FragClassClass.getInstance(classTypeBean.get_id() == null ? "0" : classTypeBean.get_id());
                        fragments.add(fragment);
                    }
                    tabLayout.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // A touch outside cancels the dialog, and cancel clicks the close icon, so both exits
        // share one path.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ivClose.performClick();
            }
        });
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * The adapter is reused across dialog openings and rebound to the current classMyList, which
     * may be a new list object after a reload.
     */
    private void setMyAdapter(RecyclerView recyclerView, final TextView tv_edit, final Dialog bottomDialog) {
        if (myClassAdapter == null) {
            myClassAdapter = new DragMyClassTypeAdapter(this, classMyList, getActivity());
        } else {
            myClassAdapter.setData(classMyList);
            myClassAdapter.notifyDataSetChanged();
        }

        recyclerView.setAdapter(myClassAdapter);
        // Despite its name, this listener handles every tap on the upper grid; what it does
        // depends on the edit button label.
        myClassAdapter.setOnDeleteClickListener(new DragMyClassTypeAdapter.onDeleteClickListener() {
            @Override
            public void onDeletetemOnclick(int position) {
                // Outside edit mode a tap selects a category: tabs are rebuilt from classMyList,
                // the dialog closes and both the tab strip and pager jump to the tapped position.
                if (tv_edit.getText().toString().trim().equals("编辑")){
                    if (isEdit) {
                        resetData();
                        isEdit = false;
                        return;
                    }
                    listTitle.clear();
                    fragments.clear();
                    for (int i = 0; i < classMyList.size(); i++) {
                        ClassType.DetailBean classTypeBean = classMyList.get(i);
                        listTitle.add(classTypeBean.getTitle());
                        FragClassClass fragment = FragClassClass.getInstance(classTypeBean.get_id() == null ? "0" : classTypeBean.get_id());
                        fragments.add(fragment);
                    }

                    tabLayout.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    bottomDialog.dismiss();
                    myClassAdapter.setChoicePosition(position);
                    tabLayout.setCurrentTab(position);
                    viewPager.setCurrentItem(position);
                }else {
                    // In edit mode a tap removes the category, except at position 0, which stays
                    // fixed. The highlight follows: removing the highlighted item clears it and
                    // shows tab 0; removing an earlier one shifts it down, so highlight 3 with
                    // item 1 removed becomes 2.
                    if(position==0)return;
                    if (position == myClassAdapter.getChoicePosition()){
                        myClassAdapter.setChoicePosition(-1);
                        tabLayout.setCurrentTab(0);
                        viewPager.setCurrentItem(0);
                    }else if (position<myClassAdapter.getChoicePosition()){
                        myClassAdapter.setChoicePosition(myClassAdapter.getChoicePosition()-1);
                        tabLayout.setCurrentTab(myClassAdapter.getChoicePosition());
                        viewPager.setCurrentItem(myClassAdapter.getChoicePosition());
                    }
                    // The removed category is appended to the lower grid; both lists change only
                    // in memory until the edit toggle saves.
                    classAllList.add(classMyList.get(position));
                    classMyList.remove(position);
                    allClassAdapter.notifyDataSetChanged();
                    myClassAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The adapter keeps the classAllList object, so later changes only need a notify.
     */
    private void setAllAdapter(RecyclerView recyclerView) {
        if (allClassAdapter == null) {
            allClassAdapter = new DragAllClassTypeAdapter(getActivity(), R.layout.item_all_class_type, classAllList);
        } else {
            allClassAdapter.notifyDataSetChanged();
        }

        recyclerView.setAdapter(allClassAdapter);

        allClassAdapter.setOnDeleteClickListener(new DragAllClassTypeAdapter.onDeleteClickListener() {
            @Override
            public void onCollectItemOnclick(int position) {
                // Adding only works in edit mode and is capped at six chosen categories, matching
                // the six seeded on first load; the tapped item moves to the end of the chosen
                // list.
                if (!isEdit) return;
                if (classMyList.size() >= 6) {
                    ToastUtil.show(getActivity(), "只能选6个");
                } else {
                    classMyList.add(classAllList.get(position));
                    classAllList.remove(position);
                    allClassAdapter.notifyDataSetChanged();
                    myClassAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void itemOnClick(int position, View itemView) {

    }

    /**
     * Only reorders in edit mode, and never to or from position 0, so the first category stays
     * pinned.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (!isEdit)return;
        if (fromPosition == 0 || toPosition == 0) return;
        synchronized (this) {
            // Moves the dragged item by adjacent swaps so the others shift by one. From 4 to 1 the
            // swaps are (4,3), (3,2), (2,1); the item ends at 1 and items 1 to 3 move to 2 to 4.
            if (fromPosition > toPosition) {
                for (int i = 0; i < fromPosition - toPosition; i++) {
                    Collections.swap(classMyList, fromPosition - i, fromPosition - i - 1);
                }

            }
            if (fromPosition < toPosition) {
                for (int i = 0; i < toPosition - fromPosition; i++) {
                    Collections.swap(classMyList, fromPosition + i, fromPosition + i + 1);
                }

            }
            myClassAdapter.setList(classMyList);
            myClassAdapter.notifyItemMoved(fromPosition, toPosition);
            // The highlight follows the dragged item to its new position.
            myClassAdapter.setChoicePosition(toPosition);
            myClassAdapter.show.clear();
            myClassAdapter.show.put(toPosition, toPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       unbinder.unbind();
    }

    /**
     * Pages come from fragments and titles from listTitle, so the pager reflects whatever those
     * lists hold at the time of each notify.
     */
    private class MySearchNewPagerAdapter extends FragmentStatePagerAdapter {

        public MySearchNewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title gives the tab a null title.
            if (!TextUtils.isEmpty(listTitle.get(position))) {
                return listTitle.get(position);
            }

            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, which is how
         * a rebuilt fragments list replaces the old pages.
         */
        @Override
        public int getItemPosition(Object object) {

            return PagerAdapter.POSITION_NONE;

        }
    }
}
