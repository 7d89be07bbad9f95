/*
 * Shows each string in the list as the text of one label view, in rows built from the layout given
 * to the constructor.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExamLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
