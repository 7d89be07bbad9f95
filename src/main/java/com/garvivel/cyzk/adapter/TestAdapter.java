/*
 * Binds exam records from item_class_train: exam name, score with the 分 suffix, time, department
 * and a pass or fail icon.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.me.TestEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TestAdapter extends BaseQuickAdapter<TestEntity.DetailBean, BaseViewHolder> {

    public TestAdapter() {
        super(R.layout.item_class_train);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestEntity.DetailBean item) {
        helper.setText(R.id.tv_name, item.getExamName());
        helper.setText(R.id.tv_score, item.getExamScore() + "分");
        helper.setText(R.id.tv_date, item.getExamTime());
        helper.setText(R.id.tv_department, item.getExamDepartment());
        // Only the exact result text "未通过" picks is_loss, and any other value picks is_pass;
        // getExamResult must return non-null.
        if (item.getExamResult().equals("未通过")) {
            helper.setImageResource(R.id.iv_pass, R.mipmap.is_loss);
        } else {
            helper.setImageResource(R.id.iv_pass, R.mipmap.is_pass);
        }
    }
}
