/*
 * Binds BusinessBean cells for an editable choice grid. The isChoice value picks whether the
 * delete marker or the add marker is shown. Only the delete area forwards taps, calling the delete
 * listener with the row's position. Cells without an icon clear any Glide load and show their own
 * fallback image.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.BusinessBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckAllChoiceProjectAdapter extends CommonAdapter<BusinessBean> {
    public interface onAddClickListener{
        void onCollectItemOnclick(int position);
    }
    /**
     * Set through setOnAddClickListener but never read by convert.
     */
    private onAddClickListener onAddClickListener;

    public void setOnAddClickListener(CheckAllChoiceProjectAdapter.onAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public interface onDeleteClickListener{
        void onCollectItemOnclick(int position);
    }
    private onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(CheckAllChoiceProjectAdapter.onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
    public CheckAllChoiceProjectAdapter(Context context, int layoutId, List<BusinessBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, BusinessBean businessBean, int position) {

        // 1 shows the delete marker and 2 the add marker; for any other value both markers keep
        // the recycled view's state.
        if (businessBean.getIsChoice()==1){
            holder.setVisible(R.id.typeChoiceImageDelete,true);
            holder.setVisible(R.id.typeChoiceImageAdd,false);
        }
        if (businessBean.getIsChoice()==2){
            holder.setVisible(R.id.typeChoiceImageDelete,false);
            holder.setVisible(R.id.typeChoiceImageAdd,true);
        }

        holder.setText(R.id.homeCheckAllText,businessBean.getLabel()+"");

        // Reports the position this row was bound with, and does nothing when no delete listener
        // is set.
        holder.setOnClickListener(R.id.typeChoiceLinDeleteType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckAllChoiceProjectAdapter.this.onDeleteClickListener!=null){
                    CheckAllChoiceProjectAdapter.this.onDeleteClickListener.onCollectItemOnclick(position);
                }
            }
        });

        // Glide is cleared first so a load started for the recycled view can't later cover the
        // fallback image.
        if (!TextUtils.isEmpty(businessBean.getIcon())){
            holder.setImageUrl(R.id.homeCheckAllImage,businessBean.getIcon());
        }else {
            Glide.with(mContext).clear(holder.<View>getView(R.id.homeCheckAllImage));
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_sex_boy);
        }
    }
}
