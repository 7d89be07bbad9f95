/*
 * Binds ItemsBean cells for an editable choice grid. The isChoice value picks whether the delete
 * marker or the add marker is shown. Taps on the delete area and on the delete marker both go to
 * the delete listener with the row's position. The label and icon are shown as in the other
 * check-all adapters.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckAllChoiceAdapter extends CommonAdapter<ItemsBean> {
    public interface onAddClickListener{
        void onCollectItemOnclick(int position);
    }
    /**
     * Set through setOnAddClickListener; convert doesn't read it.
     */
    private onAddClickListener onAddClickListener;

    public void setOnAddClickListener(CheckAllChoiceAdapter.onAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public interface onDeleteClickListener{
        void onCollectItemOnclick(int position);
    }
    /**
     * May be null, in which case delete taps do nothing.
     */
    private onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(CheckAllChoiceAdapter.onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
    public CheckAllChoiceAdapter(Context context, int layoutId, List<ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ItemsBean itemsBean, int position) {

        // isChoice 1 shows the delete marker and 2 shows the add marker; any other value leaves
        // both markers as the recycled view had them.
        if (itemsBean.getIsChoice()==1){
            holder.setVisible(R.id.typeChoiceImageDelete,true);
            holder.setVisible(R.id.typeChoiceImageAdd,false);
        }
        if (itemsBean.getIsChoice()==2){
            holder.setVisible(R.id.typeChoiceImageDelete,false);
            holder.setVisible(R.id.typeChoiceImageAdd,true);
        }

        holder.setText(R.id.homeCheckAllText,itemsBean.getLabel()+"");

        // Passes the position this row was bound with.
        holder.setOnClickListener(R.id.typeChoiceLinDeleteType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckAllChoiceAdapter.this.onDeleteClickListener!=null){
                    CheckAllChoiceAdapter.this.onDeleteClickListener.onCollectItemOnclick(position);
                }
            }
        });

        holder.setText(R.id.homeCheckAllText,itemsBean.getLabel()+"");
        // The delete marker forwards the same call as the delete area, so the listener can't tell
        // which of the two was tapped.
        holder.setOnClickListener(R.id.typeChoiceImageDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckAllChoiceAdapter.this.onDeleteClickListener!=null){
                    CheckAllChoiceAdapter.this.onDeleteClickListener.onCollectItemOnclick(position);
                }
            }
        });

        // An empty or null icon puts the default square image on the background.
        if (!TextUtils.isEmpty(itemsBean.getIcon())){
            holder.setImageUrl(R.id.homeCheckAllImage,itemsBean.getIcon());
        }else {
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_defualt_square);
        }
    }
}
