/*
 * Binds OneBean rows through CommonAdapter, showing each item's name and use name as text and its
 * icon, or a square default image when the item has no icon URL.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class OneTrueEditAdapter extends CommonAdapter<OneBean> {
    public OneTrueEditAdapter(Context context, int layoutId, List<OneBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, OneBean item, int position) {
        // Prefixing "" turns the value into a String, so a null name shows as the text "null".
        holder.setText(R.id.cartypeTextType, "" + item.getName());
        holder.setText(R.id.cartypeTextUse, "" + item.getUseName());
        // With no icon URL, an earlier image is cleared and the square default image is set as the
        // background instead.
        if (!TextUtils.isEmpty(item.getIcon())) {
            holder.setImageUrl(R.id.cartypeImageShow, item.getIcon());
        }else{
            // Clearing through Glide also cancels any load still pending for this recycled view
            // before the background is set.
            Glide.with(mContext).clear(holder.<View>getView(R.id.cartypeImageShow));
            holder.setBackgroundRes(R.id.cartypeImageShow,R.mipmap.ic_defualt_square);
        }
    }
}
