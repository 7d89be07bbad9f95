/*
 * Renders one answer option as a letter icon plus its text. A flag of 1 picks the checked icon and
 * any other flag picks the plain one, by adapter position. Both icon arrays hold four entries, so
 * positions must be 0 to 3. The text colour is black either way.
 */
package com.garvivel.cyzk.activity.exam;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ExamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamOptionAdapter extends BaseQuickAdapter<ExamBean.DetailBean.OptionBean, BaseViewHolder> {

    private int[] options = new int[]{R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d};
    private int[] optionsChecked = new int[]{R.mipmap.a_checked, R.mipmap.b_checked, R.mipmap.c_checked, R.mipmap.d_checked};

    public ExamOptionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExamBean.DetailBean.OptionBean item) {
        if (item.getFlag() == 1) {
            helper.setImageResource(R.id.iv_option, optionsChecked[helper.getAdapterPosition()]);
            helper.setTextColor(R.id.tv_desc,helper.getConvertView().getContext().getResources().getColor(R.color.black));
        } else {
            helper.setImageResource(R.id.iv_option, options[ helper.getAdapterPosition()]);
            helper.setTextColor(R.id.tv_desc,helper.getConvertView().getContext().getResources().getColor(R.color.black));
        }
        helper.setText(R.id.tv_desc, item.getContent());


    }
}
