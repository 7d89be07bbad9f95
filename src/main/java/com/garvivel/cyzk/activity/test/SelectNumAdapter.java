/*
 * Binds one numbered cell per TestEntity in a question-number grid, labelling it with its 1-based
 * position and colouring its text and background by the entity's answer state.
 */
package com.garvivel.cyzk.activity.test;

import android.graphics.Color;
import android.support.annotation.LayoutRes;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.test.TestEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectNumAdapter extends BaseQuickAdapter<TestEntity, BaseViewHolder> {
    public SelectNumAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestEntity item) {
        // The number comes from the holder's adapter position rather than from the entity, so the
        // first row shows 1, the second 2, and so on.
        helper.setText(R.id.tv_num,String.valueOf(helper.getAdapterPosition() + 1));
        // 1正确，2错误
        if(item.getIsRightOrWring() == 1){
            helper.setTextColor(R.id.tv_num, Color.parseColor("#4789F2"));
            helper.setBackgroundColor(R.id.tv_num,Color.parseColor("#104789F2"));
        }else if(item.getIsRightOrWring() == 2){
            helper.setTextColor(R.id.tv_num, Color.parseColor("#ff0000"));
            helper.setBackgroundColor(R.id.tv_num,Color.parseColor("#10FF0909"));
        }else {
            // Any state other than 1 or 2 falls back to grey text on a white background.
            helper.setTextColor(R.id.tv_num, Color.parseColor("#808080"));
            helper.setBackgroundColor(R.id.tv_num,Color.parseColor("#FFFFFF"));
        }
    }
}
