/*
 * Fills each row from a CheckMenuChildInfo: its label as text and its icon URL loaded into the
 * image view.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.CheckMenuChildInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MenuChangeInvertAdapter extends CommonAdapter<CheckMenuChildInfo> {

    public MenuChangeInvertAdapter(Context context, int layoutId, List<CheckMenuChildInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final MyViewHolder holder, CheckMenuChildInfo checkMenuInfo, int position) {

        holder.setText(R.id.itemInvertTextInfo,checkMenuInfo.getLabel());
        // The icon is loaded only when non-empty; otherwise an earlier binding's image is cleared.
        if(!TextUtils.isEmpty(checkMenuInfo.getIcon())){
            holder.setImageUrl(R.id.itemInvertImageHead,checkMenuInfo.getIcon());
        }else {
            // Glide's clear cancels any request still loading into this view and empties it, so an
            // earlier row's icon cannot land after rebinding.
            Glide.with(mContext).clear(holder.<View>getView(R.id.itemInvertImageHead));
        }

    }
}
