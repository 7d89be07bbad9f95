/*
 * Binds each BusinessBean to a cell showing its label and icon, with a default square image when
 * the icon is empty or null.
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

public class CheckAllAdapter extends CommonAdapter<BusinessBean> {

    public CheckAllAdapter(Context context, int layoutId, List<BusinessBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, BusinessBean businessBean, int position) {

        // Appending "" turns the label into a string, so a null label shows as the text null.
        holder.setText(R.id.homeCheckAllText,businessBean.getLabel()+"");

        // An empty or null icon falls back to the default square image, and a recycled row's
        // earlier image is cleared.
        if (!TextUtils.isEmpty(businessBean.getIcon())){
            // A non-empty icon is handed to the holder's setImageUrl.
            holder.setImageUrl(R.id.homeCheckAllImage,businessBean.getIcon());
        }else {
            Glide.with(mContext).clear(holder.<View>getView(R.id.homeCheckAllImage));
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_defualt_square);
        }
    }
}
