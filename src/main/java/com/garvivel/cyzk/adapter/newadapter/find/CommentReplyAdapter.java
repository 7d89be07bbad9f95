/*
 * Shows reply entries (HotCommentInfo.ReplyListsBean) in a RecyclerView. Each row is inflated from
 * item_hot_comment and filled with the author's sex icon, name, portrait, creation time, text and
 * two counters. onCreateViewHolder inflates a row and CommentHolder caches its child views once.
 * onBindViewHolder then rewrites the fields for the given position, so a recycled row does not
 * keep text or images from its previous item. Taps and long presses go to an OnItemClickLitener
 * with the holder's current layout position, but only if that listener was set before the row was
 * bound.
 */
package com.garvivel.cyzk.adapter.newadapter.find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.ReplayAdapter;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.CommentHolder>  {
    /**
     * Used for Glide loads, colour resources and the nested reply list setup.
     */
    private Context mCotnext;
    /**
     * Built in the constructor, but onCreateViewHolder inflates through the parent's context
     * instead.
     */
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * itself; it must be non-null because getItemCount reads its size.
     */
    public List<HotCommentInfo.ReplyListsBean> datas;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Replaced by a new ReplayAdapter each time setOnClick configures a nested list.
     */
    private ReplayAdapter replayAdapter;
    private HotCommentAdapter.onGoodClickLitener onGoodClickLitener;

    public void setOnGoodClickLitener(HotCommentAdapter.onGoodClickLitener onGoodClickLitener) {
        this.onGoodClickLitener = onGoodClickLitener;
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CommentReplyAdapter(Context context, List<HotCommentInfo.ReplyListsBean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        mCotnext = context;
    }

    @Override
    public CommentReplyAdapter.CommentHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        View  itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_comment, viewGroup, false);
        CommentReplyAdapter.CommentHolder viewHolder = new CommentReplyAdapter.CommentHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, final int position) {
        // Only the exact strings "男" and "女" pick a sex icon; any other value, including a
        // different spelling, clears the icon.
        if (datas.get(position).getCreatePerson().getSex().equals("男")) {
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_boy);
        } else if (datas.get(position).getCreatePerson().getSex().equals("女")) {
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_girl);
        } else {
            holder.iv_sex.setBackgroundResource(0);
        }
        // Each text or image field is written only when its value is non-empty; an empty value
        // clears that view.
        if (!TextUtils.isEmpty(datas.get(position).getCreatePerson().getName())) {
            holder.tv_name.setText(datas.get(position).getCreatePerson().getName());
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(datas.get(position).getCreatePerson().getPortrait().getOriginal())) {
            Glide.with(mCotnext).load(datas.get(position).getCreatePerson().getPortrait().getOriginal()).into(holder.iv_head);
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so a
            // late image cannot overwrite the default head.
            Glide.with(mCotnext).clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.ic_default_head);
        }
        if (!TextUtils.isEmpty(datas.get(position).getCreateTime())) {
            holder.tv_date.setText(datas.get(position).getCreateTime());
        } else {
            holder.tv_date.setText("");
        }
        if (!TextUtils.isEmpty(datas.get(position).getPlnr())) {
            holder.tv_info.setText(datas.get(position).getPlnr());
        } else {
            holder.tv_info.setText("");
        }
        if (!TextUtils.isEmpty(datas.get(position).getComments() + "")) {
            // Each count is turned into text by appending an empty string, so a count of 7 shows
            // as "7".
            holder.hotcommentTextCommentNum.setText(datas.get(position).getComments() + "");
        }
        if (!TextUtils.isEmpty(datas.get(position).getComments() + "")) {
            holder.hotcommentTextGoodNum.setText( datas.get(position).getLikes() + "");
        }

        // Handlers are attached only when a listener is already registered; rows bound before
        // registration get none until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than using the bound position, so the index reflects
                    // inserts or removals made since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's normal
                    // handling, including the click on release, still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must match the backing list whenever a notify call is made.
        return datas.size();
    }

    /**
     * Looks up the row's child views by id once per inflated row, so binding does not search the
     * view tree again.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_date, tv_info, hotcommentTextGoodNum, hotcommentTextCommentNum;
        ImageView iv_sex, iv_head, hotcommentImageGoodPre, hotcommentImageGoodNor;
        XRecyclerView recyclerView;
        LinearLayout hotcommentLinCommentNum, hotcommentLinGood;

        public CommentHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.hotcommentTextName);
            tv_date = (TextView) view.findViewById(R.id.hotcommentTextDate);
            iv_sex = (ImageView) view.findViewById(R.id.hotcommentImageSex);
            tv_info = (TextView) view.findViewById(R.id.hotcommentTextInfo);
            iv_head = (ImageView) view.findViewById(R.id.hotcommentHead);
            hotcommentTextGoodNum = (TextView) view.findViewById(R.id.hotcommentTextGoodNum);
            hotcommentTextCommentNum = (TextView) view.findViewById(R.id.hotcommentTextCommentNum);
            hotcommentImageGoodPre = (ImageView) view.findViewById(R.id.hotcommentImageGoodPre);
            hotcommentImageGoodNor = (ImageView) view.findViewById(R.id.hotcommentImageGoodNor);
            hotcommentLinCommentNum = (LinearLayout) view.findViewById(R.id.hotcommentLinCommentNum);
            hotcommentLinGood = (LinearLayout) view.findViewById(R.id.hotcommentLinGood);
        }

    }

    /**
     * Configures a nested XRecyclerView for replies. Focus is turned off on the inner list, paging
     * and pull-to-refresh are disabled, and a divider 3 units thick in linecolor is added. Then a
     * fresh ReplayAdapter over the given list is installed with a vertical LinearLayoutManager.
     */
    private void setOnClick(HotCommentAdapter.ReplayHolder holder, int position, List<HotCommentInfo.ReplyListsBean> list) {
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);
        holder.recyclerView.addItemDecoration(new RecyclerViewDivider(
                mCotnext, LinearLayoutManager.VERTICAL, 3, mCotnext.getResources().getColor(R.color.linecolor)));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mCotnext));
        replayAdapter = new ReplayAdapter(mCotnext, R.layout.item_comment_replay, list);
        holder.recyclerView.setAdapter(replayAdapter);
    }


    /**
     * Both callbacks receive the row view and its layout position at the moment of the gesture.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Single callback carrying the position of the row whose like control was tapped.
     */
    public interface onGoodClickLitener {
        void onItemGoodClick(int position);
    }

}
