/*
 * Binds HotCommentInfo records as message rows with creator avatar, name, time, content and an
 * unread marker.
 */
package com.garvivel.cyzk.adapter.newadapter.me;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MyMessageListAdapter extends CommonAdapter<HotCommentInfo> {
    public MyMessageListAdapter( Context context, int layoutId, List<HotCommentInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, HotCommentInfo item, int position) {

        if (item.getCreatePerson()!=null){
            // When a creator exists, its portrait must also be non-null; appending "" turns a null
            // URL into "null".
            holder.setImageUrlSquare(R.id.itemImageHead,item.getCreatePerson().getPortrait().getOriginal()+"");
            holder.setText(R.id.itemTextName,item.getCreatePerson().getName()+"");
        }else {
            // With no creator, both the avatar and the name get empty values so recycled rows are
            // reset.
            holder.setImageUrlSquare(R.id.itemImageHead,"");
            holder.setText(R.id.itemTextName,"");
        }
      holder.setText(R.id.itemTextDate,item.getCreateTimeStr());
       holder.setText(R.id.itemTextZan,item.getPlnr());
       // The unread marker is visible only while isRead is false.
       if(item.isRead()){
           holder.setVisible(R.id.itemImageRead,false);
       }else {
           holder.setVisible(R.id.itemImageRead, true);
       }

    }
}
