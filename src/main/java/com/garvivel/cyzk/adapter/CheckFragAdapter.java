/*
 * Numbers each CheckFragListInfo row from 1 and shows its label and its icon, or a default square
 * image.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.CheckFragListInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckFragAdapter extends CommonAdapter<CheckFragListInfo> {
    public CheckFragAdapter(Context context, int layoutId, List<CheckFragListInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, CheckFragListInfo checkFragListInfo, int position) {
        // The expression runs left to right, so position 0 becomes 1 and then "1": the number is
        // added before it becomes text.
        holder.setText(R.id.usefragImageNum,position+1+"");
        holder.setText(R.id.usefragTextInfo,checkFragListInfo.getLabel());
        // Only null falls back here; an empty icon string still goes to setImageUrl. Clearing
        // Glide first cancels any load still pending for the recycled view.
        if (checkFragListInfo.getIcon()!=null){
            holder.setImageUrl(R.id.usefragImageShow,checkFragListInfo.getIcon());
        }else {
            Glide.with(mContext).clear(holder.<View>getView(R.id.usefragImageShow));
            holder.setBackgroundRes(R.id.usefragImageShow,R.mipmap.ic_defualt_square);
        }

    }
}
