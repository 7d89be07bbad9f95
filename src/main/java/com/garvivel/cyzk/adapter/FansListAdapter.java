/*
 * Attaches four click handlers to each row, and each one shows a short toast with its own fixed
 * text. The bound ForumInfo and its position are not read, so no data is bound to the row here.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ForumInfo;
import com.garvivel.cyzk.util.ToastUtil;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class FansListAdapter extends CommonAdapter<ForumInfo> {
    public FansListAdapter(Context context, int layoutId, List<ForumInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(MyViewHolder holder, ForumInfo t, int position) {
        // The four handlers differ only in their toast text; none of them changes data or notifies
        // the adapter.
        holder.setOnClickListener(R.id.itemForumLinAnswer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext, "回答");
            }
        });
        holder.setOnClickListener(R.id.itemForumLinTransmit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext, "转发");
            }
        });
        holder.setOnClickListener(R.id.itemForumLinCommentnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext, "评论");
            }
        });
        holder.setOnClickListener(R.id.itemForumLinAttantionnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext, "关注");
            }
        });
    }
}
