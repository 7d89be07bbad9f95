package com.garvivel.cyzk.adapter.newadapter.Search;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.SearchHomeBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SearchHomekAdapter extends CommonAdapter<SearchHomeBean> {

    public SearchHomekAdapter(Context context, int layoutId, List<SearchHomeBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(MyViewHolder holder, SearchHomeBean item, final int position) {
        // Only doctype 1 and 2 have an icon, and any other value clears the image view's previous
        // background. The text fields are copied from the bean with no null or empty handling.
        if(item.getDoctype()==1){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_search_bai);
        }else if(item.getDoctype()==2){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_search_bussiness_guide);
        }else {
            holder.setBackgroundRes(R.id.itemSearchNewImageType,0);
        }
        holder.setText(R.id.itemSearchNewText1,item.getSlabel());
        holder.setText(R.id.itemSearchNewText2,item.getProject());
        holder.setText(R.id.itemSearchNewText3,item.getTlabel());

        holder.setText(R.id.itemSearchNewTextInfo,item.getTitle());

    }
}
