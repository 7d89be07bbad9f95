/*
 * Binds forum rows by attaching four click listeners to each bound row, for answer, forward,
 * comment and follow. Each listener shows only a toast naming its action through
 * ToastUtil.oneToast with the adapter's context. No field of the ForumInfo item or the position is
 * read while binding.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ForumInfo;
import com.garvivel.cyzk.util.ToastUtil;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class AttentionListAdapter extends CommonAdapter<ForumInfo>{
    public AttentionListAdapter(Context context, int layoutId, List<ForumInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ForumInfo forumInfo, int position) {

        /**
         * 回答
         */
        holder.setOnClickListener(R.id.itemForumLinAnswer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext,"回答");
            }
        });
        /**
         * 转发
         */
        holder.setOnClickListener(R.id.itemForumLinTransmit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext,"转发");
            }
        });
        /**
         * 评论
         */
        holder.setOnClickListener(R.id.itemForumLinCommentnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext,"评论");
            }
        });
        /**
         * 关注
         */
        holder.setOnClickListener(R.id.itemForumLinAttantionnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.oneToast(mContext,"关注");

            }
        });


    }
}
