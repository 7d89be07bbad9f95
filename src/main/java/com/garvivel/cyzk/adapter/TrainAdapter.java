/*
 * Binds training records into the same item_class_train layout as the exam list: name, class hours
 * with the 学时 suffix, time, department and a result icon.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.me.TrainEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrainAdapter extends BaseQuickAdapter<TrainEntity.DetailBean, BaseViewHolder> {

    public TrainAdapter() {
        super(R.layout.item_class_train);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainEntity.DetailBean item) {
        helper.setText(R.id.tv_name, item.getTrainingName());
        // e.g. 3 class hours shows "3学时".
        helper.setText(R.id.tv_score, item.getClassHour() + "学时");
        helper.setText(R.id.tv_date, item.getTrainingTime());
        helper.setText(R.id.tv_department, item.getTrainDepartment());
        // A false training result shows is_loss; true shows is_pass.
        if (item.isTrainingResult() == false) {
            helper.setImageResource(R.id.iv_pass, R.mipmap.is_loss);
        } else {
            helper.setImageResource(R.id.iv_pass, R.mipmap.is_pass);
        }
    }
}
