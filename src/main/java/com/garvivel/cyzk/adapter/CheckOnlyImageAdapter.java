/*
 * Binds each BusinessBean to one image cell. A non-empty icon URL is loaded into the image view;
 * otherwise the view gets a fixed mipmap background.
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

public class CheckOnlyImageAdapter extends CommonAdapter<BusinessBean> {

    public CheckOnlyImageAdapter(Context context, int layoutId, List<BusinessBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, BusinessBean businessBean, int position) {
        if (!TextUtils.isEmpty(businessBean.getIcon())) {
            holder.setImageUrl(R.id.homeCheckAllImage, businessBean.getIcon());
        }else{
            // Clearing any Glide request tied to this view first stops an earlier load, started
            // when a recycled row had an icon, from filling a row that has none.
            Glide.with(mContext).clear(holder.<View>getView(R.id.homeCheckAllImage));
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_sex_boy);
        }
    }
}
