/*
 * Shows only each HotListBean's title as a single text per row, using the CommonAdapter base.
 */
package com.garvivel.cyzk.adapter.newadapter.find;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.find.HotListBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class HotRecomendAdapter extends CommonAdapter<HotListBean> {

    public HotRecomendAdapter(Context context, int layoutId, List<HotListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, HotListBean item, int position) {
        // Appending "" makes a missing title show as "null" rather than failing.
        holder.setText(R.id.homeGuideTextShow,item.getWzbt()+"");
    }

}
