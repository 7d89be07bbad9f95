/*
 * Binds one finished online exam per row with name, score, time and department, and picks a fail
 * icon when the result equals the fixed fail text and a pass icon for every other result.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.me.TestEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamOnLineAdapter extends BaseQuickAdapter<TestEntity.DetailBean,BaseViewHolder> {
    public ExamOnLineAdapter() {
        super(R.layout.item_on_line_exam);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestEntity.DetailBean item) {
        helper.setText(R.id.tv_name,item.getExamName());
        helper.setText(R.id.tv_score,item.getExamScore()+"分");
        helper.setText(R.id.tv_date,"考试时间:"+item.getExamTime());
        helper.setText(R.id.tv_department,item.getExamDepartment());
        // equals is called on the result, so a null result throws, while empty or unexpected text
        // shows the pass icon.
        if(item.getExamResult().equals("未通过")){
            helper.setImageResource(R.id.iv_pass,R.mipmap.is_loss);
        }else {
            helper.setImageResource(R.id.iv_pass,R.mipmap.is_pass);
        }



    }
}
