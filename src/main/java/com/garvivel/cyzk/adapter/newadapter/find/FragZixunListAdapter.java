/*
 * Binds each FindListBean to a row by putting its title and info into the two text views
 * itemfindTextTitle and itemfindTextInfo.
 */
package com.garvivel.cyzk.adapter.newadapter.find;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.home.FindListBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class FragZixunListAdapter extends CommonAdapter<FindListBean> {

    public FragZixunListAdapter(Context context, int layoutId, List<FindListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, FindListBean bean, int position) {
        // The empty-string concatenation means a null field shows as the text "null" instead of
        // reaching setText as null.
        holder.setText(R.id.itemfindTextTitle,bean.getTitle()+"");
        holder.setText(R.id.itemfindTextInfo,bean.getInfo()+"");
    }
}
