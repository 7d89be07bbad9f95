/*
 * Binds each exam question to a row by setting its section label, type label and stem, then
 * filling a nested RecyclerView with a fresh ExamOptionAdapter for its options. Tapping an option
 * changes the option flags, which ExamOptionAdapter shows as checked or unchecked icons, and then
 * reports a number to the registered OnOptionListener. The adapter is kept in optionAdapterList,
 * but only the first time each adapter position binds; optionAdapterHashSet records which
 * positions are done. getTestOptionAdapterList exposes that list. clearPositions empties only the
 * set, so the next binds append new adapters to the existing list.
 */
package com.garvivel.cyzk.activity.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.test.TestOptionAdapter;
import com.garvivel.cyzk.model.ExamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ExamAdapter extends BaseQuickAdapter<ExamBean.DetailBean, BaseViewHolder> {

    private OnOptionListener mOnOptionListener;

    private List<ExamOptionAdapter> optionAdapterList = new ArrayList<>();
    private HashSet<Integer> optionAdapterHashSet = new HashSet<>();


    private boolean isLook = false;
    private List<TestOptionAdapter> lastOptionAdapterList = new ArrayList<>();

    public ExamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ExamBean.DetailBean item) {

        // The sfsc flag is recomputed from isCollect on every bind, so the two always agree once a
        // row has been shown.
        if (item.isCollect()) {
            item.setSfsc(true);
        } else {
            item.setSfsc(false);
        }

        // A null section still sets empty text, so a recycled row never keeps the previous
        // question's label.
        if (item.getSection() != null) {
            holder.setText(R.id.tv_group, item.getSection());
        } else {
            holder.setText(R.id.tv_group, "");
        }
        // Only "单选" and "判断" are shown as they are; any other non-empty type string is labelled
        // "多选".
        if (!TextUtils.isEmpty(item.getType())) {
            if (item.getType().equals("单选")) {
                holder.setText(R.id.t_type, "单选");
            } else if (item.getType().equals("判断")) {
                holder.setText(R.id.t_type, "判断");
            } else {
                holder.setText(R.id.t_type, "多选");
            }
        } else {
            holder.setText(R.id.t_type, "");
        }

        holder.setText(R.id.tv_stem, item.getQuestion());

        RecyclerView view = holder.getView(R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Each bind builds a new option adapter, so option state lives in the OptionBean objects
        // rather than in the adapter.
        ExamOptionAdapter adapter = new ExamOptionAdapter(R.layout.item_test_option);
        adapter.bindToRecyclerView(view);
        adapter.addData(item.getOption());

        // keep only the first option adapter created for each position
        if (!optionAdapterHashSet.contains(holder.getAdapterPosition())) {
            optionAdapterList.add(adapter);
            optionAdapterHashSet.add(holder.getAdapterPosition());
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                ExamBean.DetailBean.OptionBean optionBean = (ExamBean.DetailBean.OptionBean) quickAdapter.getData().get(position);
                // Only the exact type "多选" toggles freely; every other type, including "判断", uses
                // the single-selection branch.
                boolean isMultiChoice = item.getType().equals("多选");
                if (isMultiChoice) {
                    if (optionBean.getFlag() != 0) {
                        optionBean.setFlag(0);
                    } else {
                        optionBean.setFlag(1);
                    }
                    quickAdapter.notifyItemChanged(position);
                    // The total adds getNum over every option in the list, whatever its flag, and
                    // that sum is what the listener receives.
                    int total = 0;
                    for (ExamBean.DetailBean.OptionBean bean : (List<ExamBean.DetailBean.OptionBean>) quickAdapter.getData()) {
                        total += bean.getNum();
                    }
                    mOnOptionListener.onOptionListener(total);
                } else {
                    // lastIndex is stored per question, with -1 meaning nothing is selected. For
                    // example, with lastIndex 2 and a tap on 0, option 2 is cleared and option 0
                    // is set, leaving lastIndex 0. A second tap on 0 clears it and leaves
                    // lastIndex at -1.
                    int lastIndex = item.getLastIndex();
                    ExamBean.DetailBean.OptionBean bean = (ExamBean.DetailBean.OptionBean) quickAdapter.getData().get(position);
                    if (lastIndex == -1) {
                    } else {
                        item.setLastIndex(-1);
                        ((ExamBean.DetailBean.OptionBean) quickAdapter.getData().get(lastIndex)).setFlag(0);
                        quickAdapter.notifyItemChanged(lastIndex);
                    }
                    // When the tapped option was already the selected one, the block above has
                    // cleared it and this step is skipped, so a second tap deselects the option.
                    if (lastIndex != position) {
                        item.setLastIndex(position);
                        bean.setFlag(1);
                        quickAdapter.notifyItemChanged(position);
                    }
                    // The clicked option's num is reported even when that tap has just deselected
                    // it.
                    mOnOptionListener.onOptionListener(optionBean.getNum());
                }
            }
        });
    }

    /**
     * Returns the live list. Its order follows the first bind of each position, not the adapter
     * positions themselves.
     */
    public List<ExamOptionAdapter> getTestOptionAdapterList() {
        return optionAdapterList;
    }

    /**
     * Clears only the recorded positions. Adapters already in optionAdapterList stay there.
     */
    public void clearPositions() {
        optionAdapterHashSet.clear();
    }

    /**
     * The listener must be set before any option is tapped, because both click branches call it
     * directly.
     */
    public void setmOnOptionListener(OnOptionListener onOptionListener) {
        this.mOnOptionListener = onOptionListener;
    }

    /**
     * Receives the number computed for each option tap.
     */
    public interface OnOptionListener {
        void onOptionListener(int num);
    }

}
