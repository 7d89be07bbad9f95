/*
 * Binds one cell of the vehicle-type choice grid to a StandardsBeanTwo. The cell shows the bean's
 * label and loads its icon from a URL. When there is no icon, any image in the cell is cleared.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.StandardsBeanTwo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * 车型选择的一格: 执行标准、车辆结构或使用性质
 */
public class CheckTypeOneItemAdapter extends CommonAdapter<StandardsBeanTwo> {

    public CheckTypeOneItemAdapter(Context context, int layoutId, List<StandardsBeanTwo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, StandardsBeanTwo bean, int position) {
        // Concatenation shows a null label as the text "null".
        holder.setText(R.id.choiceTypeTextShow, "" + bean.getLabel());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            holder.setImageUrl(R.id.choiceTypeImageShow, bean.getIcon());
        } else {
            // Glide's clear cancels any pending load into the reused cell and removes its image,
            // so it cannot show another bean's icon.
            Glide.with(mContext).clear(holder.<View>getView(R.id.choiceTypeImageShow));
        }
    }
}
