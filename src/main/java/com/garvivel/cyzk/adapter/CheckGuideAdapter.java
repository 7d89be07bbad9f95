package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckGuideAdapter extends CommonAdapter<ItemsBean> {

    public CheckGuideAdapter(Context context, int layoutId, List<ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ItemsBean businessBean, int position) {

        holder.setText(R.id.homeCheckAllText,businessBean.getLabel()+"");
        // Null or empty icon uses the default square image instead of a URL load.
        if (!TextUtils.isEmpty(businessBean.getIcon())){
            holder.setImageUrl(R.id.homeCheckAllImage,businessBean.getIcon());
        }else {
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_defualt_square);
        }
    }
}
