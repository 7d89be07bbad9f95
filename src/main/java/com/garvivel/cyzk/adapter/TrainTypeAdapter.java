/*
 * Shows each string in tv_type of item_train_type; TrainListAdapter creates one per row for its
 * horizontal attribute list.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrainTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TrainTypeAdapter() {
        super(R.layout.item_train_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type,item);
    }


}
