/*
 * Draws one answer option per row and picks its image and text colour from the option's flag,
 * which judgeAnswer in TestCollectionActivity sets.
 */
package com.garvivel.cyzk.activity.test;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.test.OptionsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TestOptionAdapter extends BaseQuickAdapter<OptionsEntity, BaseViewHolder> {
    public TestOptionAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Letter images are indexed by adapter position, so only positions 0 to 3 can be drawn with
     * flag 0 or 1; a fifth option would index past these arrays.
     */
    private int[] options = {R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d,};
    private int[] optionsChecked = {R.mipmap.a_checked, R.mipmap.b_checked, R.mipmap.c_checked, R.mipmap.d_checked,};
    private int[] rw = {R.mipmap.right, R.mipmap.wrong};

    @Override
    protected void convert(BaseViewHolder helper, OptionsEntity item) {
        if (item.getFlag() == 1) { //已选中
            helper.setImageResource(R.id.iv_option, optionsChecked[helper.getAdapterPosition()]);
            helper.setTextColor(R.id.tv_desc, helper.getConvertView().getContext().getResources().getColor(R.color.black));
        } else if (item.getFlag() == 2) { //已选中正确
            // Flags 2 and 3 replace the letter with the right or wrong image and tint the text
            // titleblue or red.
            helper.setImageResource(R.id.iv_option, rw[0]);
            helper.setTextColor(R.id.tv_desc, helper.getConvertView().getContext().getResources().getColor(R.color.titleblue));
        } else if (item.getFlag() == 3) { //错误
            helper.setImageResource(R.id.iv_option, rw[1]);
            helper.setTextColor(R.id.tv_desc, helper.getConvertView().getContext().getResources().getColor(R.color.red));
        } else {
            helper.setImageResource(R.id.iv_option, options[helper.getAdapterPosition()]);
            helper.setTextColor(R.id.tv_desc, helper.getConvertView().getContext().getResources().getColor(R.color.black));
        }
        helper.setText(R.id.tv_desc, item.getXxnr());
    }
}
