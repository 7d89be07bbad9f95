/*
 * Binds each YaoqingsBean to a row. The bean's portrait original image is loaded into a square
 * image view, and the iv_del view is shown only when isIsExpert is true.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.YaoqingsBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class FragYaoqingImageAdapter extends CommonAdapter<YaoqingsBean> {


    public FragYaoqingImageAdapter(Context context, int layoutId, List<YaoqingsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, YaoqingsBean bean, int position) {
        holder.setImageUrlSquare(R.id.itemImageHead,bean.getPortrait().getOriginal());

        // Visibility is set on every bind, in both branches, so a recycled row never keeps the
        // state left by a previous bean.
        if (bean.isIsExpert()){
            holder.setVisible(R.id.iv_del,true);
        }else {
            holder.setVisible(R.id.iv_del,false);
        }

    }
}
