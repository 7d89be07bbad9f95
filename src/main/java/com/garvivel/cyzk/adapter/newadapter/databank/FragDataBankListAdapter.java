/*
 * Binds each list entry's name, then picks one extra detail from the item according to the
 * "titlePosition" value stored through ShareUtil. Value "1" shows getFwzh and "2" shows getBzbh.
 * Value "3" shows getGjc in a second, styled text view.
 */
package com.garvivel.cyzk.adapter.newadapter.databank;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.databank.DatabankListInfoType1;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class FragDataBankListAdapter extends CommonAdapter<DatabankListInfoType1>{

    public FragDataBankListAdapter(Context context, int layoutId, List<DatabankListInfoType1> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, DatabankListInfoType1 item, int position) {
        String titlePosition = ShareUtil.getString("titlePosition");
        // String concatenation turns a null name into the text "null" instead of failing.
        holder.setText(R.id.itemfindTextTitle, ""+item.getWzmc());
        // Each branch hides the info view when its field is empty, so a recycled row does not keep
        // a stale value.
        if(titlePosition.equals("1")){
            if(!TextUtils.isEmpty(item.getFwzh())) {
                holder.setVisible(R.id.itemfindTextInfo, true);
                holder.setText(R.id.itemfindTextInfo, item.getFwzh());
            }else{
                holder.setVisible(R.id.itemfindTextInfo, false);
            }
        }
        if(titlePosition.equals("2")){
            if(!TextUtils.isEmpty(item.getBzbh())) {
                holder.setVisible(R.id.itemfindTextInfo, true);
                holder.setText(R.id.itemfindTextInfo, item.getBzbh());
            }else{
                holder.setVisible(R.id.itemfindTextInfo, false);
            }
        }
        if(titlePosition.equals("3")){
            if(!TextUtils.isEmpty(item.getGjc())) {
                // Commas in the keyword text are replaced with "、" before display; for example
                // "a,b" shows as "a、b".
                holder.setText(R.id.itemfindTextInfo2,item.getGjc().replace(",","、"));
                holder.setVisible(R.id.itemfindTextInfo2, true);
                holder.setBackgroundRes(R.id.itemfindTextInfo2,R.drawable.button_trans_blue_square_little_conner);

            }else{
                holder.setVisible(R.id.itemfindTextInfo2, false);
            }
        }





    }
}
