/*
 * Shows the answers to a question as a RecyclerView list, and binds each HotCommentInfo's author,
 * badges, text, counts and like state into one row. The caller's list is kept by reference, so the
 * caller must notify the adapter after changing it. Clicks are passed out through four listener
 * interfaces. The edit, delete and like callbacks get the position captured when the row was
 * bound, while item clicks read the holder's current layout position. Tapping a row's comment
 * count opens HotCommentReplayActivity itself, passing the adapter's id and the whole comment
 * serialised to JSON.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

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
import com.garvivel.cyzk.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 问题回答评论列表
 */

public class AnswerCommentListAdapter extends RecyclerView.Adapter<AnswerCommentListAdapter.ReplayHolder> {
    /**
     * Built in the constructor from the given context; onCreateViewHolder inflates with the
     * parent's context instead.
     */
    public LayoutInflater inflater;
    /**
     * The same list object the caller passed in; getItemCount and every bind read it directly.
     */
    public List<HotCommentInfo> datas;
    private ForumGridNineAdapter adapter;
    private Context mCotnext;
    private OnItemClickLitener mOnItemClickLitener;
    private onGoodClickLitener onGoodClickLitener;
    private onEditClickLitener onEditClickLitener;
    private onDeleteClickLitener onDeleteClickLitener;
    /**
     * Replaced by each setOnClick call, so it refers to the most recently built reply adapter.
     */
    private ReplayAdapter replayAdapter;
    /**
     * Sent unchanged as the "id" extra when the comment-count area opens the reply screen.
     */
    private String id;

    public AnswerCommentListAdapter(Context mCotnext, List<HotCommentInfo> data, String id) {
        inflater = LayoutInflater.from(mCotnext);
        this.datas = data;
        this.mCotnext = mCotnext;
        this.id = id;
    }

    @Override
    public ReplayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_detail_comment, parent, false);
        return new AnswerCommentListAdapter.ReplayHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReplayHolder holder, final int position) {
        // Name, portrait, date, organisation and text are cleared first (the portrait to the
        // layout's default head), then written only when present.
        holder.tv_name.setText("");
        // Cancels any image request still pending for this recycled ImageView, so a portrait
        // loaded for an earlier row cannot land after the default head is set.
        Glide.with(mCotnext).clear(holder.iv_head);
        holder.iv_head.setImageResource(R.mipmap.ic_default_head);
        holder.tv_date.setText("");
        holder.hotcommentTextFrom.setText("");
        holder.tv_info.setText("");
        if (datas.get(position).getCreatePerson() != null) {
            if (!TextUtils.isEmpty(datas.get(position).getCreatePerson().getName())) {
                holder.tv_name.setText(datas.get(position).getCreatePerson().getName());
            }
            // Only a non-empty original URL starts a Glide load, cropped to a circle; otherwise
            // the default head set above stays.
            if (datas.get(position).getCreatePerson().getPortrait() != null) {// 头像
                if (!TextUtils.isEmpty(datas.get(position).getCreatePerson().getPortrait().getOriginal())) {
                    Glide.with(mCotnext)
                            .load(datas.get(position).getCreatePerson().getPortrait().getOriginal())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.iv_head);
                }
            }

        }
        if (!TextUtils.isEmpty(datas.get(position).getCreateTimeStr())) {
            holder.tv_date.setText(datas.get(position).getCreateTimeStr());
        }
        // Every visibility flag below is set in both branches, because a recycled holder may still
        // carry the state of another row.
        if (datas.get(position).isHigh()) {
            holder.iv_high.setVisibility(View.VISIBLE);
        } else {
            holder.iv_high.setVisibility(View.GONE);
        }
        if (datas.get(position).getCreatePerson() != null && !TextUtils.isEmpty(datas.get(position).getCreatePerson().getOrganization())) {
            holder.hotcommentTextFrom.setText("来自: " + datas.get(position).getCreatePerson().getOrganization());
        }
        // Experts get the badge and a "专长: " line with their expertise. Everyone else gets their
        // grade, or an empty line when there is no creator.
        if (datas.get(position).getCreatePerson() != null && datas.get(position).getCreatePerson().isExpert()) {
            holder.itemImageZhuanjia.setVisibility(View.VISIBLE);
            holder.hotcommentTextZhuan.setText("专长: " + datas.get(position).getCreatePerson().getExpertise());

        } else {
            holder.itemImageZhuanjia.setVisibility(View.GONE);
            if (datas.get(position).getCreatePerson() != null) {
                holder.hotcommentTextZhuan.setText(datas.get(position).getCreatePerson().getGrade());
            } else {
                holder.hotcommentTextZhuan.setText("");
            }
        }
        if (datas.get(position).isInvite()) {
            holder.itemImageInvite.setVisibility(View.VISIBLE);
        } else {
            holder.itemImageInvite.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datas.get(position).getPlnr())) {
            holder.tv_info.setText(datas.get(position).getPlnr());
        }
        if (!TextUtils.isEmpty(datas.get(position).getComments() + "")) {
            holder.hotcommentTextCommentNum.setText(datas.get(position).getComments() + "");
        }

        if (!TextUtils.isEmpty(datas.get(position).getComments() + "")) {
            holder.hotcommentTextGoodNum.setText(datas.get(position).getLikes() + "");
        }

        // Exactly one of the two thumb images is visible: the pressed one when the current user
        // has liked the comment, the normal one otherwise.
        if (datas.get(position).isIsLiked()) {
            holder.hotcommentImageGoodPre.setVisibility(View.VISIBLE);
            holder.hotcommentImageGoodNor.setVisibility(View.GONE);
        } else {
            holder.hotcommentImageGoodPre.setVisibility(View.GONE);
            holder.hotcommentImageGoodNor.setVisibility(View.VISIBLE);
        }

        // The edit and delete controls appear only when the creator's id equals the "userId"
        // string stored through ShareUtil. Their listeners look up the callback field at click
        // time, so a listener set after binding still takes effect.
        if (datas.get(position).getCreatePerson() != null && datas.get(position).getCreatePerson().get_id().equals(ShareUtil.getString("userId"))) {
            holder.ll_edit_delete.setVisibility(View.VISIBLE);
            holder.rl_comment_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEditClickLitener != null) {
                        onEditClickLitener.onEditClick(position);
                    }
                }
            });
            holder.rl_comment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickLitener != null) {
                        onDeleteClickLitener.onDeleteClick(position);
                    }
                }
            });
        } else {
            holder.ll_edit_delete.setVisibility(View.GONE);
        }


        // The item click and long-click listeners are attached only if setOnItemClickLitener was
        // called before this bind; rows bound earlier get them only when bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android may also
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }
        // The like callback only receives the position; the caller updates the data and refreshes
        // the row.
        holder.hotcommentLinGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodClickLitener != null) {
                    onGoodClickLitener.onItemGoodClick(position);
                }
            }
        });
        // Serialises the full comment with fastjson under "createPerson" and sends commentType 2,
        // starting the activity from the stored context rather than the clicked view.
        holder.hotcommentLinCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotCommentInfo info = new HotCommentInfo();
                String json = JSON.toJSONString(datas.get(position));
                Intent intent = new Intent(mCotnext, HotCommentReplayActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("createPerson", json);
                intent.putExtra("commentType", 2);
                mCotnext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Like the edit and delete setters below, this only stores the reference, which the bound
     * click handlers read each time they fire.
     */
    public void setOnGoodClickLitener(onGoodClickLitener onGoodClickLitener) {
        this.onGoodClickLitener = onGoodClickLitener;
    }

    public void setOnEditClickLitener(onEditClickLitener onEditClickLitener) {
        this.onEditClickLitener = onEditClickLitener;
    }

    public void setOnDeleteClickLitener(onDeleteClickLitener onDeleteClickLitener) {
        this.onDeleteClickLitener = onDeleteClickLitener;
    }

    //设置回复列表
    private void setOnClick(ReplayHolder holder, int position, List<HotCommentInfo.ReplyListsBean> data) {
        // Turns off focus and XRecyclerView's pull-to-refresh and load-more, so the nested reply
        // list acts as a plain list inside the row.
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);

        // Adds a vertical divider drawn in the linecolor resource between reply rows.
        holder.recyclerView.addItemDecoration(new RecyclerViewDivider(
                mCotnext, LinearLayoutManager.VERTICAL, 3,
                mCotnext.getResources().getColor(R.color.linecolor)));
        //设置列表
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mCotnext));
        // A fresh ReplayAdapter is built around the given reply list each time and set as the
        // nested list's adapter.
        replayAdapter = new ReplayAdapter(mCotnext, R.layout.item_comment_replay, data);
        holder.recyclerView.setAdapter(replayAdapter);


    }


    /**
     * The position passed here is the one bound into the row's closure, not a fresh layout
     * position.
     */
    public interface onGoodClickLitener {
        void onItemGoodClick(int position);
    }

    public interface onEditClickLitener {
        void onEditClick(int position);
    }

    public interface onDeleteClickLitener {
        void onDeleteClick(int position);
    }

    /**
     * Takes the OnItemClickLitener declared in this class.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Looks up each child view once, when the row is inflated, so binds only read these fields.
     */
    class ReplayHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_date, tv_info, hotcommentTextFrom, hotcommentTextZhuan, hotcommentTextGoodNum, hotcommentTextCommentNum;
        RelativeLayout hotcommentLinCommentNum, rl_comment_edit, rl_comment_delete;
        ImageView iv_head, iv_high, hotcommentImageGoodPre, hotcommentImageGoodNor, itemImageZhuanjia, itemImageInvite;
        LinearLayout hotcommentLinGood, ll_edit_delete;

        XRecyclerView recyclerView;

        public ReplayHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.hotcommentTextName);
            tv_date = itemView.findViewById(R.id.hotcommentTextDate);
            tv_info = itemView.findViewById(R.id.hotcommentTextInfo);
            iv_head = itemView.findViewById(R.id.hotcommentHead);
            iv_high = itemView.findViewById(R.id.iv_high);

            hotcommentTextFrom = itemView.findViewById(R.id.hotcommentTextFrom);
            hotcommentTextZhuan = itemView.findViewById(R.id.hotcommentTextZhuan);
            hotcommentTextGoodNum = itemView.findViewById(R.id.hotcommentTextGoodNum);
            hotcommentTextCommentNum = itemView.findViewById(R.id.hotcommentTextCommentNum);
            hotcommentImageGoodPre = itemView.findViewById(R.id.hotcommentImageGoodPre);
            hotcommentImageGoodNor = itemView.findViewById(R.id.hotcommentImageGoodNor);
            hotcommentLinCommentNum = itemView.findViewById(R.id.hotcommentLinCommentNum);
            rl_comment_edit = itemView.findViewById(R.id.rl_comment_edit);
            rl_comment_delete = itemView.findViewById(R.id.rl_comment_delete);
            hotcommentLinGood = itemView.findViewById(R.id.hotcommentLinGood);
            ll_edit_delete = itemView.findViewById(R.id.ll_edit_delete);
            itemImageZhuanjia = itemView.findViewById(R.id.itemImageZhuanjia);
            itemImageInvite = itemView.findViewById(R.id.itemImageInvite);


        }
    }


    /**
     * Both methods receive the row's root view and the holder's layout position at the moment of
     * the touch.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
