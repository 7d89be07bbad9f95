/*
 * Shows ForumInfo posts as item_frag_forum rows and lets callers replace or extend the post list.
 * Each bind writes the poster's sex icon, title, name, time, content and address, and attaches
 * optional tap and long-press forwarding. It then calls setOnClick, which wires the row's buttons
 * and fills its nested XRecyclerView with the post's images through a new ForumGridNineAdapter.
 * The comment button opens CommentActivity with the post id and source type "1"; the linTransmit
 * button opens TransmitActivity with no extras.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.forum.CommentActivity;
import com.garvivel.cyzk.activity.forum.TransmitActivity;
import com.garvivel.cyzk.model.ForumInfo;
import com.garvivel.cyzk.model.ImageListBean;
import com.garvivel.cyzk.util.myRecycleviewHead.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class FragForumAdapter extends RecyclerView.Adapter<FragForumAdapter.MyViewHolder> {
    public LayoutInflater inflater;
    public List<ForumInfo> datas;
    private Context mCotnext;
    private com.garvivel.cyzk.adapter.FragForumAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * Reassigned on every bind, so it refers only to the grid adapter of the most recently bound
     * row.
     */
    private ForumGridNineAdapter adapter;

    /**
     * Appends into the list currently held, which may be the caller's own list, then redraws every
     * row; a null argument makes addAll throw.
     */
    public void addList(List<ForumInfo> datas){
        this.datas.addAll(datas);
        super.notifyDataSetChanged();
    }
    /**
     * Swaps in the given list without copying it and redraws every row.
     */
    public void setList(List<ForumInfo> datas){
        this.datas=datas;
        super.notifyDataSetChanged();
    }

    public void setOnItemClickLitener(com.garvivel.cyzk.adapter.FragForumAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public FragForumAdapter(Context mCotnext, List<ForumInfo> datas){
        this.inflater=LayoutInflater.from(mCotnext);
        this.datas=datas;
        this.mCotnext=mCotnext;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frag_forum, parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public int getItemCount() {
        // datas must be non-null here, since its size is read directly.
        return datas.size()>0 ? datas.size() :0;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only getSex() is null-checked, so getCreatePerson() must be non-null. A value other than
        // the two literals clears the icon.
        holder.iv_sex.setBackgroundResource(0);
        if(datas.get(position).getCreatePerson().getSex() !=null){
                if(datas.get(position).getCreatePerson().getSex().equals("男")){
                    holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_boy);
                }
                if(datas.get(position).getCreatePerson().getSex().equals("女")){
                    holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_girl);
                }
        }

        // Each text is written only when non-empty; otherwise the view is cleared.
        if(!TextUtils.isEmpty(datas.get(position).getTitle())){
            holder.tv_title.setText(datas.get(position).getTitle());
        } else {
            holder.tv_title.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getCreatePerson().getName())){
            holder.tv_name.setText(datas.get(position).getCreatePerson().getName());
        } else {
            holder.tv_name.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getCreateTime())){
            holder.tv_date.setText(datas.get(position).getCreateTime());
        } else {
            holder.tv_date.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getContent())){
            holder.tv_info.setText(datas.get(position).getContent());
        } else {
            holder.tv_info.setText("");
        }
        if(!TextUtils.isEmpty(datas.get(position).getCreatePerson().getAddress())){
            holder.tv_address.setText(datas.get(position).getCreatePerson().getAddress());
        } else {
            holder.tv_address.setText("");
        }

        // Nested scrolling is off so drags on the image grid move the outer list instead; the same
        // call is repeated just before the grid is filled.
        holder.recyclerView.setNestedScrollingEnabled(false);

        // Handlers are attached only when a listener exists; rows bound before it was set get none
        // until they are rebound.
        if(mOnItemClickLitener!=null){
            holder.itemView    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, so a row that has moved since binding
                    // reports its current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so releasing the finger
                    // also runs the click handler.
                    return false;
                }
            });
        }


        holder.recyclerView.setNestedScrollingEnabled(false);
        // The post's image list must be non-null, since setOnClick calls size() on it.
        setOnClick(holder, position, datas.get(position).getImageList());
    }


    private void setOnClick(MyViewHolder holder, final int position, final List<ImageListBean> list){


        // The listener keeps the bind position and reads datas at tap time; if the list changes
        // without a rebind, that index may point at a different post.
        holder.linCommentnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mCotnext, CommentActivity.class);
                // 帖子的评论: sourceType 1
                intent.putExtra("sourceId", datas.get(position).get_id());
                intent.putExtra("sourceType", "1");
                mCotnext.startActivity(intent);

            }
        });

        holder.linTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mCotnext, TransmitActivity.class);
                mCotnext.startActivity(intent);

            }
        });


        holder.recyclerView.setFocusable(false) ;
        holder.recyclerView.setFocusableInTouchMode(false) ;
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);

        // A fresh grid adapter per bind shows exactly this post's images, with no state carried
        // over from the row's previous post.
        adapter = new ForumGridNineAdapter(mCotnext,R.layout.item_nine_grid,list);

        holder.recyclerView.setAdapter(adapter);

        // Four images are laid out as a 2×2 square; any other count uses three columns, so five
        // images make a row of three and a row of two.
        if(list.size()==4){
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext,2));
        }else {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext,3));
        }

    }

    /**
     * Finds every view once per row. The spacing decoration is added here rather than on bind, so
     * each grid gets exactly one however often the row is rebound.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_info;
        TextView tv_address;
        ImageView  iv_head;
        ImageView  iv_sex;
        XRecyclerView recyclerView;
        LinearLayout  linAnswer;
        //转发
        LinearLayout  linTransmit;
        //评论数
        LinearLayout  linCommentnum;
        LinearLayout  linAttantionnum;
        TextView tv_title;

        public MyViewHolder(View view){
            super(view);
            tv_name     =   (TextView)view.findViewById(R.id.itemForumTextName);
            tv_date =   (TextView)view.findViewById(R.id.itemForumTextDate);
            tv_address =   (TextView)view.findViewById(R.id.itemForumTextFromAddress);
            iv_sex  =   (ImageView)view.findViewById(R.id.itemForumImageSex);
            tv_info =   (TextView)view.findViewById(R.id.itemForumTextInfo);
            recyclerView =   (XRecyclerView)view.findViewById(R.id.itemForumGridNine);
            /**
             * 添加分割线，分割线间隔和颜色自己确定
             */
            recyclerView.addItemDecoration(new SpacesItemDecoration(10));
            linAnswer   =   (LinearLayout) view.findViewById(R.id.itemForumLinAnswer);
            linTransmit =   (LinearLayout) view.findViewById(R.id.itemForumLinTransmit);
            linCommentnum =   (LinearLayout) view.findViewById(R.id.itemForumLinCommentnum);
            linAttantionnum =   (LinearLayout) view.findViewById(R.id.itemForumLinAttantionnum);
            tv_title    =   (TextView)view.findViewById(R.id.itemForumTextTitle);
        }
    }
    /**
     * Row tap and long-press callback, given the row view and its layout position at the time of
     * the event.
     */
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
}
