/*
 * Binds ZanInfo records as like-notification rows with creator avatar, name, time, a
 * label-and-content line and an unread marker.
 */
package com.garvivel.cyzk.adapter.newadapter.me;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.me.ZanInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MyZanListAdapter extends CommonAdapter<ZanInfo> {
    public MyZanListAdapter( Context context, int layoutId, List<ZanInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ZanInfo item, int position) {
        if (item.getCreatePerson()!=null){
            // When a creator exists its portrait must be non-null; appending "" turns a null URL
            // into "null".
            holder.setImageUrlSquare(R.id.itemImageHead,item.getCreatePerson().getPortrait().getOriginal()+"");

          holder.setText(R.id.itemTextName,item.getCreatePerson().getName()+"");
        }else {
            holder.setImageUrlSquare(R.id.itemImageHead,"");
            holder.setText(R.id.itemTextName,"");
        }

      holder.setText(R.id.itemTextDate,item.getCreateTimeStr());
       // The text is the label, two single quotes, a space, the content, then a space, two single
       // quotes and a space: label "A" with content "B" gives A'' B '' .
       holder.setText(R.id.itemTextZan,item.getLabel()+"''"+" "+item.getContent()+" '' ");
       // The unread marker is visible only while isRead is false.
       if(item.isRead()){
           holder.setVisible(R.id.itemImageRead,false);
       }else {
           holder.setVisible(R.id.itemImageRead, true);
       }
    }
}
