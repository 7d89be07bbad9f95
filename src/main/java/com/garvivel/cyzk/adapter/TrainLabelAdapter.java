/*
 * Shows each String in the list as the text of tv_label in an item_train_lable row, through
 * BaseQuickAdapter.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrainLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TrainLabelAdapter() {
        super(R.layout.item_train_lable);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
