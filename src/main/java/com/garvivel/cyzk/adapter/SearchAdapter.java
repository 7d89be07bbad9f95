/*
 * Binds search results through CommonAdapter, showing the title, the author name and the creation
 * date in each row.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.SearchInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchInfo>{

    public SearchAdapter(Context context, int layoutId, List<SearchInfo> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, SearchInfo item, int position) {
        holder.setText(R.id.itemSearchName,item.getTitle());
        holder.setText(R.id.itemSearchTextAuther,item.getCreatePerson().getName());
        // The creation time must contain a 'T'; only the text before it is shown, e.g. yyyy-MM-dd
        // from yyyy-MM-ddTHH:mm:ss.
        holder.setText(R.id.itemSearchTime,item.getCreateTime().substring(0,item.getCreateTime().indexOf("T")));
    }
}
