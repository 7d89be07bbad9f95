/*
 * Binds each ItemsBean to a cell showing its label and icon, with a default square image when the
 * icon is empty or null.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckGuideAdapter extends CommonAdapter<ItemsBean> {

    public CheckGuideAdapter(Context context, int layoutId, List<ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ItemsBean itemsBean, int position) {

        // Appending "" turns the label into a string, so a null label shows as the text null.
        holder.setText(R.id.homeCheckAllText,itemsBean.getLabel()+"");
        if (!TextUtils.isEmpty(itemsBean.getIcon())){
            holder.setImageUrl(R.id.homeCheckAllImage,itemsBean.getIcon());
        }else {
            // Clearing Glide stops a recycled view's earlier load from replacing the default
            // image.
            Glide.with(mContext).clear(holder.<View>getView(R.id.homeCheckAllImage));
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_defualt_square);
        }
    }
}
