/*
 * Binds reply rows through CommonAdapter, showing the reply's creator name and its getPlnr value.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class ReplayAdapter extends CommonAdapter<HotCommentInfo.ReplyListsBean> {

    public ReplayAdapter(Context context, int layoutId, List<HotCommentInfo.ReplyListsBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, HotCommentInfo.ReplyListsBean item, int position) {
        // getCreatePerson must return non-null, because the name is read from that nested person
        // object.
        holder.setText(R.id.itemReplayTextName,item.getCreatePerson().getName());
        holder.setText(R.id.itemReplayTextInfo,item.getPlnr());
    }
}
