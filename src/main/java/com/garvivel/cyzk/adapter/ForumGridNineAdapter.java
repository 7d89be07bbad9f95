/*
 * Hands the context, cell layout and ImageListBean list to CommonAdapter; convert writes nothing,
 * so each grid cell shows its layout exactly as inflated.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.model.ImageListBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class ForumGridNineAdapter extends CommonAdapter<ImageListBean> {

    public ForumGridNineAdapter(Context context, int layoutId, List<ImageListBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(final MyViewHolder holder,  ImageListBean item, int position) {


    }
}
