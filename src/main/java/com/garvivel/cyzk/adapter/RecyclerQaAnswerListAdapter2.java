/*
 * Lists RecyclerItem entries through CommonAdapter, passing on the caller's context, row layout id
 * and data list; its convert sets nothing on the row holder.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.model.RecyclerItem;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class RecyclerQaAnswerListAdapter2 extends CommonAdapter<RecyclerItem> {

    public RecyclerQaAnswerListAdapter2(Context context, int layoutId, List<RecyclerItem> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, RecyclerItem item, int position) {

    }
}
