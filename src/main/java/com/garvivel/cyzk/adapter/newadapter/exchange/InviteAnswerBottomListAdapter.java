/*
 * Binds ImageInviteInfo entries to rows with a small image and a delete control, and reports
 * delete taps to an outside listener by row position. Values starting with "http" (which also
 * covers "https") load through Glide, and anything else goes through the holder's square-image
 * helper. The flag from the four-argument constructor decides whether deletion is offered. Zero,
 * which the three-argument constructor leaves in place, wires the delete tap, and any other value
 * hides the delete icon.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class InviteAnswerBottomListAdapter extends CommonAdapter<ImageInviteInfo> {

    /**
     * Set through setOnDeleteImageListener and may stay null; taps are then ignored.
     */
    private onDeleteImageListener onDeleteImageListener;

    public void setOnDeleteImageListener(InviteAnswerBottomListAdapter.onDeleteImageListener onDeleteImageListener) {
        this.onDeleteImageListener = onDeleteImageListener;
    }

    /**
     * Stays zero unless the four-argument constructor sets it; any non-zero value makes rows
     * read-only.
     */
    private int mFlag;

    public InviteAnswerBottomListAdapter(Context context, int layoutId, List<ImageInviteInfo> datas) {
        super(context, layoutId, datas);
    }

    public InviteAnswerBottomListAdapter(Context context, int layoutId, List<ImageInviteInfo> datas,
                                         int flag) {
        super(context, layoutId, datas);
        mFlag=flag;
    }


    @Override
    protected void convert(MyViewHolder holder, ImageInviteInfo info, final int position) {
        if (info.getImage().startsWith("http")){
            Glide.with(holder.getView(R.id.fiv_small).getContext())
                    .load(info.getImage())
                    .into((ImageView) holder.getView(R.id.fiv_small));
        }else {
            holder.setImageUrlSquare(R.id.fiv_small,info.getImage());
        }
        // With a non-zero flag no click handler is attached to ll_del_small, and iv_del is hidden.
        if (mFlag!=0){
            holder.setVisible(R.id.iv_del,false);
        }else {
            holder.setOnClickListener(R.id.ll_del_small, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteImageListener!=null){
                        // Reports the position captured when the row was bound, not the position
                        // at tap time.
                        onDeleteImageListener.onDeleteImageListener(position);
                    }
                }
            });
        }
    }

    public interface onDeleteImageListener{
        void onDeleteImageListener(int position);
    }
}
