/*
 * Binds exam list rows: a cover image through Glide, with one image for the loading, empty and
 * failed cases, then name, department, exam time or a fixed text when the time is null, duration
 * in minutes, and a status icon. The joined flag takes priority for the icon; only when it is
 * false does the state number choose among the wait, examing and end icons.
 */
package com.garvivel.cyzk.adapter;

import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ExamListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamListAdapter extends BaseQuickAdapter<ExamListBean.DataBean, BaseViewHolder> {
    /**
     * Built once for each adapter and reused by every row's image request.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_exam_small)//加载中展示图片
            .fallback(R.mipmap.ic_exam_small)//加载为空时展示图片
            .error(R.mipmap.ic_exam_small);//错误时展示图片
    public ExamListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_exam);

        Glide.with(iv.getContext()).load(item.getCover()).apply(options).into((ImageView)helper.getView(R.id.iv_exam));
        helper.setText(R.id.tv_exam_name,item.getName());
        helper.setText(R.id.tv_exam_department,item.getDepartment());
        if(item.getExamTime()!=null){
            helper.setText(R.id.tv_time,"考试时间："+item.getExamTime());
        }else {
            helper.setText(R.id.tv_time,"更新时间");
        }

        // For example, getMinutes 90 produces the duration prefix, then "90", then the minutes
        // suffix.
        helper.setText(R.id.tv_duration,"考试时长："+String.valueOf(item.getMinutes())+"分钟");
        if(item.getJoin()){
            helper.setImageResource(R.id.iv_in,R.mipmap.ic_exam_in);
        }else {
            // For example, join false with state 3 falls through to the last branch and shows the
            // end icon, as does any state other than 1 or 2.
            if(item.getState()==1){
                helper.setImageResource(R.id.iv_in,R.mipmap.ic_exam_wait);
            }else if(item.getState()==2){
                helper.setImageResource(R.id.iv_in,R.mipmap.ic_examing);
            }else {
                helper.setImageResource(R.id.iv_in,R.mipmap.ic_exam_end);
            }
        }
    }
}
