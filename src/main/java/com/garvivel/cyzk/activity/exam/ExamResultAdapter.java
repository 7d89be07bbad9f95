/*
 * Renders one question group of a result as its name and a summary line. A null right count or
 * right rate shows as 0; for example, 10 questions with 7 right at rate 70 display as
 * "共10题，答对7题，正确率70%".
 */
package com.garvivel.cyzk.activity.exam;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ExamResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamResultAdapter extends BaseQuickAdapter<ExamResultBean.DetailBean.GroupListBean, BaseViewHolder> {

    public ExamResultAdapter() {
        super(R.layout.item_exam_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamResultBean.DetailBean.GroupListBean item) {
        helper.setText(R.id.tv_group, item.getName());
        int rightRate = item.getRightRate() == null ? 0 : item.getRightRate().intValue();
        int rightCount = item.getRightCount() == null ? 0 : item.getRightCount().intValue();
        helper.setText(R.id.tv_desc, "共" + item.getTotalQuestion() + "题，答对" + rightCount + "题，正确率" + rightRate + "%");
    }
}
