/*
 * Binds comment rows that have no reply list, filling each row from a CommentHomeInfo: the
 * commenter's portrait, name and sex icon, the date part of the creation time, the content, the
 * like count and a liked or not-liked state. A tap on the like area passes the row position to the
 * listener set through setLikeListener. The adapter changes no like state itself, so the host must
 * update the item and refresh the list.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.CommentHomeInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CommentNoReplayAdapter extends CommonAdapter<CommentHomeInfo> {
    /**
     * Null until setLikeListener is called; taps on the like area do nothing while it is null.
     */
    private onLikeListener likeListener;

    public void setLikeListener(onLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface onLikeListener {
        void onLikeItemOnclick(int position);
    }

    public CommentNoReplayAdapter(Context context, int layoutId, List<CommentHomeInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(MyViewHolder holder, final CommentHomeInfo t, final int position) {
        // The nested reply list is hidden on every bind, since this adapter never fills it.
        holder.setVisible(R.id.itemReplayRecyclerView,false);
        holder.setImageUrl(R.id.itemCommentImageHead, t.getCommentor().getPortrait().getOriginal());
        // Keeps only the text before the first "T"; if createTime contains no "T", indexOf returns
        // -1 and substring throws.
        holder.setText(R.id.itemCommentTextDate, t.getCreateTime().substring(0, t.getCreateTime().indexOf("T")));
        holder.setText(R.id.itemCommentTextName, t.getCommentor().getName());
        // Only these two literal values set an icon; any other value sets no image here, and a
        // null sex throws on equals.
        if (t.getCommentor().getSex().equals("男")) {
            holder.setImageResource(R.id.itemCommentImageSex, R.mipmap.ic_sex_boy);
        }
        if (t.getCommentor().getSex().equals("女")) {
            holder.setImageResource(R.id.itemCommentImageSex, R.mipmap.ic_sex_girl);
        }
        holder.setText(R.id.itemCommentTextInfo, t.getContent());
        // Exactly one of the pressed and normal like views is visible for each row.
        if (t.isIsLiked()) {
            holder.getView(R.id.itemCommentLikePre).setVisibility(View.VISIBLE);
            holder.getView(R.id.itemCommentLikenor).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.itemCommentLikePre).setVisibility(View.GONE);
            holder.getView(R.id.itemCommentLikenor).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.itemCommentTextLiketum, t.getLikeCount() + "");
        holder.setOnClickListener(R.id.itemCommentLinLikeum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    // Reports the position captured when the row was bound, not one read again at
                    // click time.
                    likeListener.onLikeItemOnclick(position);
                }
            }
        });
    }
}
