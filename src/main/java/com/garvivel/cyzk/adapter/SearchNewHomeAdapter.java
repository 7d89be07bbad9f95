/*
 * Binds home search results through CommonAdapter: a type icon chosen by the item's doctype, then
 * the project, slabel and tlabel values and the title in four text views.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.SearchHomeBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SearchNewHomeAdapter extends CommonAdapter<SearchHomeBean> {

    public SearchNewHomeAdapter(Context context, int layoutId, List<SearchHomeBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, SearchHomeBean item, int position) {
        // Doctype 1 and 2 pick the type icon. Any other value clears the background, so a recycled
        // row doesn't keep its previous icon.
        if (item.getDoctype()==1){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_search_bai);
        }else if (item.getDoctype()==2){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_search_bussiness_guide);
        }else {
            holder.setBackgroundRes(R.id.itemSearchNewImageType,0);
        }
        // The four text fields are written on every bind, whatever the doctype, so each recycled
        // row gets fresh text.
        holder.setText(R.id.itemSearchNewText1,item.getProject());
        holder.setText(R.id.itemSearchNewText2,item.getSlabel());
        holder.setText(R.id.itemSearchNewText3,item.getTlabel());
        holder.setText(R.id.itemSearchNewTextInfo,item.getTitle());
    }
}
