/*
 * Binds a list of HotCommentInfo records to RecyclerView rows inflated from item_hot_comment, one
 * row per list element. onCreateViewHolder inflates a row and ReplayHolder looks up its child
 * views once. onBindViewHolder then fills them from datas.get(position), setting or clearing every
 * view so a recycled row does not keep the previous record's content. Row taps go to the
 * OnItemClickLitener and the like area goes to onGoodClickLitener. The comment-count area
 * serializes the record to JSON and starts HotCommentReplayActivity with it.
 */
package com.garvivel.cyzk.adapter.newadapter.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.find.HotCommentReplayActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.ForumGridNineAdapter;
import com.garvivel.cyzk.adapter.ReplayAdapter;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class HotCommentAdapter extends RecyclerView.Adapter<HotCommentAdapter.ReplayHolder> {
    /**
     * Held by reference, not copied: every bind and getItemCount read the caller's list directly,
     * so changes to it must be followed by a RecyclerView notify call.
     */
    public List<HotCommentInfo> datas;
    public LayoutInflater inflater;
    private ForumGridNineAdapter adapter;
    /**
     * Read when a row is bound, not when it is tapped, so it must be set before rows are bound or
     * those rows get no click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private onGoodClickLitener onGoodClickLitener;
    /**
     * Context used for Glide requests, for colour resources and for starting
     * HotCommentReplayActivity.
     */
    private Context mCotnext;
    /**
     * Replaced on each setOnClick call, so it only refers to the most recently created nested
     * reply adapter.
     */
    private ReplayAdapter replayAdapter;
    private String id;


    /**
     * Row-level callbacks; the position passed is the holder's layout position at the moment of
     * the tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    /**
     * Called with the position the row had when it was bound.
     */
    public interface onGoodClickLitener {
        void onItemGoodClick(int position);
    }



    public void setOnGoodClickLitener(onGoodClickLitener listener){
        this.onGoodClickLitener = listener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener ){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list must be non-null because getItemCount calls size() on it directly.
     */
    public HotCommentAdapter(Context context, List<HotCommentInfo> datas,String id) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        mCotnext = context;
        this.id = id;
    }

    @Override
    public ReplayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView itself attaches the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_comment, parent, false);
        ReplayHolder holder = new ReplayHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ReplayHolder holder, final int position) {
        // Only the exact strings "男" and "女" pick a sex icon. Any other value, or a null
        // createPerson, clears it.
        if (datas.get(position).getCreatePerson()!=null&&"男".equals(datas.get(position).getCreatePerson().getSex())){
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_boy);
        } else if (datas.get(position).getCreatePerson()!=null&&"女".equals(datas.get(position).getCreatePerson().getSex())){
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_girl);
        } else {
            holder.iv_sex.setBackgroundResource(0);
        }
        // Falls back to an empty string so a recycled row never shows the previous commenter's
        // name.
        if (datas.get(position).getCreatePerson()!=null&&!TextUtils.isEmpty(datas.get(position).getCreatePerson().getName())){
            holder.tv_name.setText(datas.get(position).getCreatePerson().getName());
        } else {
            holder.tv_name.setText("");
        }

        // The avatar loads only when createPerson, its portrait and the original URL are all
        // present; CircleCrop renders it as a round image.
        if (datas.get(position).getCreatePerson()!=null&&datas.get(position).getCreatePerson().getPortrait()!=null&&!TextUtils.isEmpty(datas.get(position).getCreatePerson().getPortrait().getOriginal())){
            Glide.with(mCotnext).load(datas.get(position).getCreatePerson().getPortrait().getOriginal()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_head);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view, so a late
            // result for the previous record cannot overwrite the default head.
            Glide.with(mCotnext).clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.ic_default_head);
        }
        // The highlight icon shows only for records whose choice flag is set; GONE also removes
        // its space from the layout.
        if (datas.get(position).isChoice()){
            holder.iv_high.setVisibility(View.VISIBLE);
        }else {
            holder.iv_high.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(datas.get(position).getCreateTimeStr())){
            holder.tv_date.setText(datas.get(position).getCreateTimeStr()+"");
        }else {
            holder.tv_date.setText("");
        }
        if (!TextUtils.isEmpty(datas.get(position).getPlnr())){
            holder.tv_info.setText(datas.get(position).getPlnr()+"");
        }else {
            holder.tv_info.setText("");
        }

        // Appending "" turns the count into text, so 5 becomes "5", and a null object reference
        // becomes "null".
        if (!TextUtils.isEmpty(datas.get(position).getComments()+"")){
            holder.hotcommentTextCommentNum.setText(datas.get(position).getComments()+"");
        }
        if (!TextUtils.isEmpty(datas.get(position).getComments()+"")){
            holder.hotcommentTextGoodNum.setText(datas.get(position).getLikes()+"");
        }
        // Exactly one of the two like icons is visible: the pressed icon when isIsLiked is true,
        // the normal icon otherwise.
        if (datas.get(position).isIsLiked()){
            holder.hotcommentImageGoodPre.setVisibility(View.VISIBLE);
            holder.hotcommentImageGoodNor.setVisibility(View.GONE);
        }else {
            holder.hotcommentImageGoodPre.setVisibility(View.GONE);
            holder.hotcommentImageGoodNor.setVisibility(View.VISIBLE);
        }

        // Click handlers are attached only if a listener exists at bind time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time instead of using the bound position, so it
                    // reflects the row's current place after inserts or removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's click
                    // handling can still run when the finger lifts.
                    return false;
                }
            });
        }

        holder.hotcommentLinGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is checked at tap time, so setting it after binding still works;
                // it receives the position captured when the row was bound.
                if (onGoodClickLitener!=null){
                    onGoodClickLitener.onItemGoodClick(position);
                }
            }
        });
        holder.hotcommentLinCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 评论
                HotCommentInfo createPerson = new HotCommentInfo();

                // The freshly created instance is discarded; the record at the bound position is
                // what gets sent.
                createPerson =datas.get(position);
                JSON.toJSONString(datas.get(position).getReplyLists());
                // fastjson turns the record into a string so it can travel as a String extra.
                String s=JSON.toJSONString(createPerson);
                Intent intent=new Intent(mCotnext, HotCommentReplayActivity.class);
                // The receiving screen gets three extras under these exact keys: the record's zyid
                // as "id", the JSON as "createPerson", and a fixed commentType of 1.
                intent.putExtra("id", datas.get(position).getZyid());
                            intent.putExtra("createPerson", s);
                            intent.putExtra("commentType", 1);
                mCotnext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return datas.size();
    }


    /**
     * Caches each row's child views so binding does no view lookups.
     */
    class ReplayHolder extends RecyclerView.ViewHolder{
        ImageView iv_sex,iv_head,iv_high;
        TextView tv_name,tv_date,tv_info,hotcommentTextGoodNum,hotcommentTextCommentNum;
        XRecyclerView recyclerView;
        ImageView hotcommentImageGoodNor,hotcommentImageGoodPre;
        RelativeLayout hotcommentLinCommentNum;
        LinearLayout hotcommentLinGood;
        public ReplayHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.hotcommentTextName);
            tv_date = (TextView) itemView.findViewById(R.id.hotcommentTextDate);
            iv_sex = (ImageView) itemView.findViewById(R.id.hotcommentImageSex);
            tv_info = (TextView) itemView.findViewById(R.id.hotcommentTextInfo);
            iv_head = (ImageView) itemView.findViewById(R.id.hotcommentHead);
            iv_high = (ImageView) itemView.findViewById(R.id.iv_high);
            hotcommentTextGoodNum = (TextView) itemView.findViewById(R.id.hotcommentTextGoodNum);
            hotcommentTextCommentNum = (TextView) itemView.findViewById(R.id.hotcommentTextCommentNum);
            hotcommentImageGoodPre = (ImageView) itemView.findViewById(R.id.hotcommentImageGoodPre);
            hotcommentImageGoodNor = (ImageView) itemView.findViewById(R.id.hotcommentImageGoodNor);
            hotcommentLinCommentNum = (RelativeLayout) itemView.findViewById(R.id.hotcommentLinCommentNum);
            hotcommentLinGood = (LinearLayout) itemView.findViewById(R.id.hotcommentLinGood);
        }
}

    /**
     * Sets up a nested XRecyclerView showing replyLists as a plain vertical list with its own
     * ReplayAdapter. Each call adds one more divider decoration to the same view, so repeated
     * calls on one holder stack dividers.
     */
    private void setOnClick(ReplayHolder holder, final int position,List<HotCommentInfo.ReplyListsBean> replyLists) {

        // Keeps the nested list from taking focus inside the outer row.
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        // Turns off the nested list's load-more and pull-to-refresh so it only displays the given
        // replies.
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);
        // The divider is 3 units thick in the linecolor resource colour.
        holder.recyclerView.addItemDecoration(new RecyclerViewDivider(mCotnext, LinearLayoutManager.VERTICAL, 3, mCotnext.getResources().getColor(R.color.linecolor)));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mCotnext));
        replayAdapter = new ReplayAdapter(mCotnext,R.layout.item_comment_replay,replyLists);
        holder.recyclerView.setAdapter(replayAdapter);
    }
}
