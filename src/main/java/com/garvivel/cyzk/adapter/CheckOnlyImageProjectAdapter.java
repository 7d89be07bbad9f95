/*
 * Binds each ItemsBean to one image cell. A non-empty icon URL is loaded into the image view;
 * otherwise a fixed mipmap is used.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckOnlyImageProjectAdapter extends CommonAdapter<ItemsBean> {

    public CheckOnlyImageProjectAdapter(Context context, int layoutId, List<ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ItemsBean itemsBean, int position) {
        if (!TextUtils.isEmpty(itemsBean.getIcon())) {
            holder.setImageUrl(R.id.homeCheckAllImage, itemsBean.getIcon());
        }else{
            // The fallback is set as the view's background, not as its image content.
            holder.setBackgroundRes(R.id.homeCheckAllImage,R.mipmap.ic_sex_boy);
        }
    }
}
