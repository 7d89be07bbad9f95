/*
 * Binds comment entries into rows showing name, text and date, with a boy or girl icon as the
 * background of the sex image.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.CommentInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * 评论的列表
 */
public class CommentDetailAdapter extends CommonAdapter<CommentInfo> {
    public CommentDetailAdapter(Context context, int layoutId, List<CommentInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, CommentInfo info, int positon) {
        holder.setText(R.id.commonCommentTextName,info.getName());
        holder.setText(R.id.commonCommentTextInfo,info.getInfo());
        holder.setText(R.id.commonCommentTextDate,info.getDate());
        // Only sexType 1 or 2 sets the icon. Any other value leaves the background the recycled
        // view already had.
        if(info.getSexType()==1){
            holder.setBackgroundRes(R.id.commonCommentImageSex,R.mipmap.ic_sex_boy);
        }
        if(info.getSexType()==2){
            holder.setBackgroundRes(R.id.commonCommentImageSex,R.mipmap.ic_sex_girl);
        }
    }
}
