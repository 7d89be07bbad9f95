/*
 * Renders each test question as a card: a type label, the stem, an optional picture, a nested
 * option list, and an explanation block. Each bind creates a TestOptionAdapter for that card's
 * options and records the first one made for each position, which getTestOptionAdapterList
 * exposes. Option clicks update the selection flags on the OptionsEntity objects and the entity's
 * lastIndex, then report a number through OnOptionListener. The explanation block is shown per
 * question via isShow() or for all questions via setLook().
 */
package com.garvivel.cyzk.activity.test;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.test.OptionsEntity;
import com.garvivel.cyzk.model.test.TestEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TestAdapter extends BaseQuickAdapter<TestEntity, BaseViewHolder> {
    /**
     * optionAdapterList 各题的选项adapter
     * optionAdapterHashSet 记录已加入optionAdapterList的位置，每个位置只加入一次
     * isLook 查看答案  true：显示  false：不显示
     */
    private List<TestOptionAdapter> optionAdapterList = new ArrayList<>();
    /**
     * Keyed by adapter position. Only clearPositions() empties this set. optionAdapterList is never
     * cleared, so binds after clearPositions() append new adapters for positions already listed.
     */
    private HashSet<Integer> optionAdapterHashSet = new HashSet<>();
    private boolean isLook = false;
    private List<TestOptionAdapter> lastOptionAdapterList = new ArrayList<>();

    private OnOptionListener mOnOptionListener;

    /**
     * Receives, for a multiple-choice click, the total of getNum() over all options, and for any
     * other question type, the clicked option's num.
     */
    public interface OnOptionListener {
        void onOptionListener(int optionFlag);
    }

    public TestAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TestEntity testEntity) {
        // stlx 1 is single choice, 2 is true/false, and any other value is labelled multiple
        // choice, which the click handler treats as 3.
        if (testEntity.getStlx() == 1) {
            helper.setText(R.id.t_type, "单选");
        } else if (testEntity.getStlx() == 2) {
            helper.setText(R.id.t_type, "判断");
        } else {
            helper.setText(R.id.t_type, "多选");
        }

        helper.setText(R.id.tv_stem, testEntity.getTg());

        ImageView imageView = helper.getView(R.id.iv_pic);
        if (!TextUtils.isEmpty(testEntity.getTuURL())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(testEntity.getTuURL())
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new option adapter is built on every bind, including when a recycled holder is
        // rebound.
        TestOptionAdapter testOptionAdapter = new TestOptionAdapter(R.layout.item_test_option);
        testOptionAdapter.bindToRecyclerView(recyclerView);
        testOptionAdapter.addData(testEntity.getXx());
        // Only the adapter from the first bind of a position is recorded, so the list follows
        // first-bind order. Later binds of that position create adapters the list does not hold.
        if (!optionAdapterHashSet.contains(helper.getAdapterPosition())) {
            optionAdapterList.add(testOptionAdapter);
            optionAdapterHashSet.add(helper.getAdapterPosition());
        }
        // Ended questions get no click listener, so their options cannot be changed.
        if (!testEntity.isEnd()) {
            testOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OptionsEntity optionsEntity = (OptionsEntity) adapter.getData().get(position);
                    // Multiple choice toggles the clicked option's flag between 0 and 1
                    // independently of the other options.
                    if (testEntity.getStlx() == 3) {
                        if (optionsEntity.getFlag() != 0) {
                            optionsEntity.setFlag(0);
                        } else {
                            optionsEntity.setFlag(1);
                        }
                        adapter.notifyItemChanged(position);

                        int optionFlag = 0;
                        for (OptionsEntity option : (List<OptionsEntity>) adapter.getData()) {
                            optionFlag += option.getNum();
                        }
                        // mOnOptionListener must be set through setmOnOptionListener before any
                        // option is clicked, since it is called without a null check.
                        mOnOptionListener.onOptionListener(optionFlag);
                    } else {
                        // lastIndex of -1 means nothing is selected. With 2 selected, clicking 2
                        // clears it and leaves nothing selected, while clicking 0 clears 2 and
                        // selects 0. The listener gets the clicked option's num in both cases.
                        int lastIndex = testEntity.getLastIndex();
                        OptionsEntity clickOptionsEntity = (OptionsEntity) adapter.getData().get(position);
                        //取消上一次的选择
                        if (lastIndex != -1) {
                            testEntity.setLastIndex(-1);
                            ((OptionsEntity) adapter.getData().get(lastIndex)).setFlag(0);
                            adapter.notifyItemChanged(lastIndex);
                        }
                        //点击的不是上一次选中项时选中它
                        if (lastIndex != position) {
                            testEntity.setLastIndex(position);
                            clickOptionsEntity.setFlag(1);
                            adapter.notifyItemChanged(position);
                        }
                        //回传选择的num
                        mOnOptionListener.onOptionListener(optionsEntity.getNum());
                    }
                }
            });
        }
        // A question's own isShow() or the adapter-wide isLook flag is enough to reveal its answer
        // and explanation.
        if (testEntity.isShow() || isLook) {
            helper.setVisible(R.id.ll_des, true);

            helper.setText(R.id.tv_answer, "答案：" + testEntity.getZqda());
            helper.setText(R.id.tv_desc, testEntity.getZjjd());
            // An empty value or a single space shows the "暂无" placeholder.
            if (TextUtils.isEmpty(testEntity.getZsd()) || " ".equals(testEntity.getZsd())) {
                helper.setText(R.id.tv_test, "暂无");
            } else {
                helper.setText(R.id.tv_test, testEntity.getZsd());
            }
            if (TextUtils.isEmpty(testEntity.getLy()) || " ".equals(testEntity.getLy())) {
                helper.setText(R.id.tv_from, "暂无");
            } else {
                helper.setText(R.id.tv_from, testEntity.getLy());
            }
            // stfw 0 maps to "所有", and every other value to "中级及以上".
            helper.setText(R.id.tv_range, testEntity.getStfw() == 0 ? "所有" : "中级及以上");
        } else {
            helper.setGone(R.id.ll_des, false);
        }
    }

    public boolean isLook() {
        return isLook;
    }

    /**
     * This only sets the flag. Rows already bound keep their current state until they are bound
     * again.
     */
    public void setLook(boolean look) {
        isLook = look;
    }

    /**
     * Returns the live list itself, so callers see later additions.
     */
    public List<TestOptionAdapter> getTestOptionAdapterList() {
        return optionAdapterList;
    }

    /**
     * Empties only the position set, leaving optionAdapterList intact.
     */
    public void clearPositions() {
        optionAdapterHashSet.clear();
    }

    public void setmOnOptionListener(OnOptionListener mOnOptionListener) {
        this.mOnOptionListener = mOnOptionListener;
    }
}
