/*
 * Binds search results of a document bank to CommonAdapter rows. The icon depends on doctype and
 * wzfl together, while the number shown beside the name depends on doctype alone: fwzh, bzbh or
 * keywords.
 */
package com.garvivel.cyzk.adapter.newadapter.Search;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.search.SearchDataBankBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SearchDataBankAdapter extends CommonAdapter<SearchDataBankBean> {

    public SearchDataBankAdapter(Context context, int layoutId, List<SearchDataBankBean> datas) {
        super(context, layoutId, datas);
    }
    /**
     * The twelve icon checks map doctype 1 to 3 and wzfl "1" to "4" onto ic_databank_1 to 12 as
     * (doctype-1)*4 + wzfl. For example, doctype 2 with wzfl "3" gives (2-1)*4+3 = 7, so
     * ic_databank_7. Any other pair makes no background call.
     */
    @Override
    protected void convert(MyViewHolder holder, SearchDataBankBean item, final int position) {
        //图标由 doctype 和 wzfl 组合决定
        if(item.getDoctype()==1&&item.getWzfl().equals("1")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_1);
        }
        if(item.getDoctype()==1&&item.getWzfl().equals("2")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_2);
        }
        if(item.getDoctype()==1&&item.getWzfl().equals("3")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_3);
        }
        if(item.getDoctype()==1&&item.getWzfl().equals("4")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_4);
        }
        if(item.getDoctype()==2&&item.getWzfl().equals("1")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_5);
        }
        if(item.getDoctype()==2&&item.getWzfl().equals("2")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_6);
        }
        if(item.getDoctype()==2&&item.getWzfl().equals("3")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_7);
        }
        if(item.getDoctype()==2&&item.getWzfl().equals("4")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_8);
        }
        if(item.getDoctype()==3&&item.getWzfl().equals("1")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_9);
        }
        if(item.getDoctype()==3&&item.getWzfl().equals("2")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_10);
        }
        if(item.getDoctype()==3&&item.getWzfl().equals("3")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_11);
        }
        if(item.getDoctype()==3&&item.getWzfl().equals("4")){
            holder.setBackgroundRes(R.id.itemSearchNewImageType,R.mipmap.ic_databank_12);
        }
        // The empty-string prefix makes a null wzmc show as "null".
        holder.setText(R.id.itemSearchNewTextInfo,""+item.getWzmc());

        // Each doctype branch sets the visibility of both Text1 and Text3, so for doctypes 1 to 3
        // a reused row cannot keep the other doctype's view visible. For any other doctype,
        // visibility is not touched.
        if(item.getDoctype()==1){
            if(!TextUtils.isEmpty(item.getFwzh())){
                holder.setVisible(R.id.itemSearchNewText1,true);
                holder.setVisible(R.id.itemSearchNewText3,false);

                // Doctype 1 wraps fwzh in square brackets, so "X" becomes "[X]". Doctype 2 below
                // wraps bzbh in parentheses instead.
                holder.setText(R.id.itemSearchNewText1,"["+item.getFwzh()+"]");
            }else {
                holder.setVisible(R.id.itemSearchNewText1,false);
                holder.setVisible(R.id.itemSearchNewText3,false);

            }
        }
        if(item.getDoctype()==2){
            if(!TextUtils.isEmpty(item.getBzbh())){
                holder.setVisible(R.id.itemSearchNewText1,true);
                holder.setVisible(R.id.itemSearchNewText3,false);

                holder.setText(R.id.itemSearchNewText1,"("+item.getBzbh()+")");
            }else {
                holder.setVisible(R.id.itemSearchNewText1,false);
                holder.setVisible(R.id.itemSearchNewText3,false);

            }
        }
        if(item.getDoctype()==3){
            if(!TextUtils.isEmpty(item.getGjc())){
                holder.setVisible(R.id.itemSearchNewText3,true);
                holder.setVisible(R.id.itemSearchNewText1,false);


                // Each ASCII comma is replaced by the ideographic comma, so "a,b,c" reads "a、b、c".
                // This view alone also gets a rounded background.
                holder.setText(R.id.itemSearchNewText3,item.getGjc().replace(",","、"));
                holder.setBackgroundRes(R.id.itemSearchNewText3,R.drawable.button_trans_blue_square_little_conner);

            }else {
                holder.setVisible(R.id.itemSearchNewText1,false);
                holder.setVisible(R.id.itemSearchNewText3,false);

            }
        }
    }
}
