/*
 * Binds SearchHomeBean items to CommonAdapter rows. It first picks an icon by doctype, then fills
 * the slabel, project, tlabel and title texts.
 */
package com.garvivel.cyzk.adapter.newadapter.Search.search;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.SearchHomeBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SearchFindAdapter extends CommonAdapter<SearchHomeBean> {

    public SearchFindAdapter(Context context, int layoutId, List<SearchHomeBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(MyViewHolder holder, SearchHomeBean item, final int position) {
        // Only doctype 1 and 2 set an icon. For any other doctype no background call is made on
        // the image view.
        if(item.getDoctype()==1){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_search_bai);
        }
        if(item.getDoctype()==2){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_search_bussiness_guide);
        }
        // The four texts are passed straight from the bean with no null or empty checks.
        holder.setText(R.id.itemSearchNewText1,item.getSlabel());
        holder.setText(R.id.itemSearchNewText2,item.getProject());
        holder.setText(R.id.itemSearchNewText3,item.getTlabel());

        holder.setText(R.id.itemSearchNewTextInfo,item.getTitle());

    }
}
