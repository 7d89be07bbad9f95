/*
 * Numbers each question cell from 1 by adapter position, so position 0 shows "1". Every bind
 * resets the cell to grey text on a white background, and the bound item itself is never read.
 */
package com.garvivel.cyzk.activity.exam;

import android.graphics.Color;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ExamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamSelectNumAdapter extends BaseQuickAdapter<ExamBean.DetailBean, BaseViewHolder> {

    public ExamSelectNumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamBean.DetailBean item) {
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setTextColor(R.id.tv_num, Color.parseColor("#808080"));
        helper.setBackgroundColor(R.id.tv_num, Color.parseColor("#FFFFFF"));
    }
}
