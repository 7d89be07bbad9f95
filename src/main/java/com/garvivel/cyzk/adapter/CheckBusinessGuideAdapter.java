/*
 * Lists guide titles, one per row, with a divider under every row except the last.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.GuidesBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckBusinessGuideAdapter extends CommonAdapter<GuidesBean> {

    public CheckBusinessGuideAdapter(Context context, int layoutId, List<GuidesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, GuidesBean homeGuideInfo, int position) {

        /**
         * 判断是否展示底线
         */
        if (position==getDatas().size()-1){
            // Example: with 3 guides, position 2 equals size-1 and hides its line, while positions
            // 0 and 1 show theirs. Both branches set visibility because rows are recycled.
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // Appending "" shows a null title as the text null.
        holder.setText(R.id.homeGuideTextShow,homeGuideInfo.getTitle()+"");

    }
}
