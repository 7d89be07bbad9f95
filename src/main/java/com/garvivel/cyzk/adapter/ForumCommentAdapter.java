/*
 * Shows CommentInfo entries as item_comment_list rows with a sex icon, name, date, text and
 * address. onCreateViewHolder inflates a row and ReplayHolder caches its views. onBindViewHolder
 * writes every field from the entry at that position and, when a listener is set, forwards taps
 * and long presses with the row's layout position. setOnClick prepares a row's nested
 * XRecyclerView as a fixed, non-focusable vertical list with a divider.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.model.CommentInfo;
import com.garvivel.cyzk.model.ReplayInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 帖子评论列表适配器
 */

public class ForumCommentAdapter extends RecyclerView.Adapter<ForumCommentAdapter.ReplayHolder>  {

    public LayoutInflater inflater;
    public List<CommentInfo> datas;
    private Context mCotnext;
    /**
     * Typed with FragForumAdapter's callback; while it is null, binding attaches no click
     * handlers.
     */
    private FragForumAdapter.OnItemClickLitener mOnItemClickLitener;

    private ForumGridNineAdapter adapter;
    private ReplayAdapter replayAdapter;

    public void setOnItemClickLitener(FragForumAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public ForumCommentAdapter(Context mCotnext, List<CommentInfo> datas){
        this.inflater=LayoutInflater.from(mCotnext);
        // The list is kept by reference, not copied; rows show later changes to it only after a
        // notify call.
        this.datas=datas;
        this.mCotnext=mCotnext;
    }
    @Override
    public ReplayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent,false);
        return new ReplayHolder(view);
    }
    /**
     * Text fields show their value when non-empty, and the sex icon is set for types 1 and 2.
     * Otherwise the field or icon is cleared, so a recycled holder keeps nothing from before.
     */
    @Override
    public void onBindViewHolder(final ReplayHolder holder, final int position) {

        if(datas.get(position).getSexType()==1){
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_boy);
        }
        else if(datas.get(position).getSexType()==2){
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_girl);
        }else{
            holder.iv_sex.setBackgroundResource(0);
        }
        // TextUtils.isEmpty counts null as empty too, so a missing value clears the view instead
        // of failing.
        if(!TextUtils.isEmpty(datas.get(position).getName())){
            holder.tv_name.setText(datas.get(position).getName());
        }else{
            holder.tv_name.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getDate())){
            holder.tv_date.setText(datas.get(position).getDate());
        }else{
            holder.tv_date.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getInfo())){
            holder.tv_info.setText(datas.get(position).getInfo());
        }else{
            holder.tv_info.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getAddress())){
            holder.tv_address.setText(datas.get(position).getAddress());
        }else{
            holder.tv_address.setText("");
        }

        // Handlers are set per bind, so rows bound before a listener is registered get none until
        // they are bound again.
        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bind, so a row that has
                    // moved since binding reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so when the finger is
                    // released the row's click handler also runs.
                    return false;
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return datas.size()>0 ? datas.size() :0;
    }


    /**
     * Focus is turned off so the nested list does not take focus from the outer one, and
     * XRecyclerView's refresh and load-more gestures are disabled. Each call adds one more divider
     * decoration to the same view.
     */
    private void setOnClick(ReplayHolder holder, final int position, final List<ReplayInfo> list){

        holder.recyclerView.setFocusable(false) ;
        holder.recyclerView.setFocusableInTouchMode(false) ;
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);
        /**
         * 添加分割线
         */
        holder.recyclerView.addItemDecoration(
                new RecyclerViewDivider(mCotnext,
                        LinearLayoutManager.VERTICAL
                        ,3,mCotnext.getResources().getColor(R.color.linecolor))
        );
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mCotnext));
        holder.recyclerView.setAdapter(replayAdapter);

    }

    /**
     * Looks up each view once when the row is created, so binding only writes values.
     */
    class ReplayHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_info;
        TextView tv_address;
        ImageView  iv_head;
        ImageView  iv_sex;
        XRecyclerView recyclerView;

        public ReplayHolder(View view){
            super(view);
            tv_name     =   (TextView)view.findViewById(R.id.itemCommentTextName);
            tv_date =   (TextView)view.findViewById(R.id.itemCommentTextDate);
            tv_address =   (TextView)view.findViewById(R.id.itemCommentTextFromAddress);
            iv_sex  =   (ImageView)view.findViewById(R.id.itemCommentImageSex);
            tv_info =   (TextView)view.findViewById(R.id.itemCommentTextInfo);
            recyclerView =   (XRecyclerView)view.findViewById(R.id.itemReplayRecyclerView);
        }
    }
    /**
     * Same method shape as FragForumAdapter's callback: a tap or a long press on a row, with its
     * position.
     */
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
}
