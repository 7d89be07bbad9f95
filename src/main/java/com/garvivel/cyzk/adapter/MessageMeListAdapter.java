/*
 * Binds MessageInfo rows through CommonAdapter with the caller's layout, showing the title, the
 * creation date and an unread marker.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.MessageInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MessageMeListAdapter extends CommonAdapter<MessageInfo> {

    public MessageMeListAdapter(Context context, int layoutId, List<MessageInfo> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, MessageInfo item, int position) {
        holder.setText(R.id.recycleritemtextview,item.getTitle());
        // The creation time must be non-null and contain a 'T'; only the text before it is shown,
        // e.g. yyyy-MM-dd from yyyy-MM-ddTHH:mm:ss.
        holder.setText(R.id.recycleritemcreatetime,item.getCreateTime().substring(0,item.getCreateTime().indexOf("T")));
        // Both branches set visibility so a reused row is reset.
        if (item.isIsRead()) {
            holder.setVisible(R.id.recycleritemimageviewRead, false);
        } else {
            holder.setVisible(R.id.recycleritemimageviewRead, true);
        }
    }
}
