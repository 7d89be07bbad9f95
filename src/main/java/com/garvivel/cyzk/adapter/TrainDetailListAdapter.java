/*
 * Binds a training's course rows from item_train_detail: course name, lecturer with a 授课人 label,
 * hours with a 学时 label and suffix, and a done mark.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.TrainDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrainDetailListAdapter extends BaseQuickAdapter<TrainDetailBean.DetailBean.CoursesBean, BaseViewHolder> {

    public TrainDetailListAdapter() {
        super(R.layout.item_train_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainDetailBean.DetailBean.CoursesBean item) {
        helper.setText(R.id.tv_title,item.getCourseName());
        helper.setText(R.id.tv_teacher,"授课人："+item.getLecturerName());
        helper.setText(R.id.tv_study_time,"学时："+item.getCourseHours()+"学时");
        // The done mark follows isLearnCompletion both ways, so a reused row is reset.
        if (item.isLearnCompletion()){
            helper.setVisible(R.id.iv_done,true);
        }else {
            helper.setVisible(R.id.iv_done,false);
        }
    }
}
