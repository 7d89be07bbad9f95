/*
 * Binds a structure item to one grid cell. The label is always set, the icon is loaded only when
 * its URL is non-empty, and the cell's image container gets one of nine background drawables
 * picked from the position.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.StructureGridItemTwo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckStructureItemAdapter extends CommonAdapter<StructureGridItemTwo.ItemsBean> {

    public CheckStructureItemAdapter(Context context, int layoutId, List<StructureGridItemTwo.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, StructureGridItemTwo.ItemsBean itemsBean, int position) {
        holder.setText(R.id.stickyitemtext, itemsBean.getLabel());
        // With no icon the image view is left as it is.
        if (!TextUtils.isEmpty(itemsBean.getIcon())) {
            holder.setImageUrl(R.id.stickyitemimage, itemsBean.getIcon());
        }
        // Backgrounds repeat every nine cells. For a non-negative position exactly one of these
        // checks matches. For example, position 10 gives 10 % 9 = 1, so strutsbg2, and position 8
        // or 17 gives remainder 8, so the unnumbered strutsbg.
        if (position % 9 == 0) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg1);
        }
        if (position % 9 == 1) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg2);
        }
        if (position % 9 == 2) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg3);
        }
        if (position % 9 == 3) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg4);
        }
        if (position % 9 == 4) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg5);
        }
        if (position % 9 == 5) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg6);
        }
        if (position % 9 == 6) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg7);
        }
        if (position % 9 == 7) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg8);
        }
        if (position % 9 == 8) {
            holder.setBackgroundRes(R.id.stickyitemimagecontainer, R.drawable.strutsbg);
        }


    }
}
