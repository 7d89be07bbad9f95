/*
 * Shows the comments of one class as a RecyclerView list. Each row gets the commenter's name and
 * round-cropped portrait, a date, the content, the comment and like counts, and a liked or
 * not-liked icon. Row clicks and long clicks go to an optional OnItemClickLitener. A tap on the
 * like area goes to an optional like listener. A tap on the comment-count area opens
 * ClassCommentReplayActivity with the comment's id and the whole comment as JSON. Listeners must
 * be set before rows are bound, because each one is read while the row is bound or clicked.
 */
package com.garvivel.cyzk.adapter;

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
import com.garvivel.cyzk.activity.ClassCommentReplayActivity;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.adapter.newadapter.find.HotCommentAdapter;
import com.garvivel.cyzk.model.ClassComentEntity;
import com.garvivel.cyzk.model.find.HotCommentInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * The list backing this adapter is held in the public datas field and read directly during
 * binding, and getItemCount uses its size.
 */
public class ClassCommentAdapter extends RecyclerView.Adapter<ClassCommentAdapter.ReplayHolder> {
    public LayoutInflater inflater;
    public List<ClassComentEntity.DetailBean> datas;
    private Context mCotnext;
    /**
     * Assigned only inside setOnClick, which replaces it with a new ReplayAdapter on each call.
     */
    private ReplayAdapter replayAdapter;
    private String id;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Typed with HotCommentAdapter's interface, so callers of setOnGoodClickLitener pass that type
     * rather than the interface declared inside this class.
     */
    private HotCommentAdapter.onGoodClickLitener onGoodClickLitener;
    private ForumGridNineAdapter adapter;

    public void setOnGoodClickLitener(HotCommentAdapter.onGoodClickLitener listener) {
        onGoodClickLitener = listener;
    }

    public interface onGoodClickLitener {
        void onItemGoodClick(int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up after a notify call.
     * classId is stored in id.
     */
    public ClassCommentAdapter(Context context, List<ClassComentEntity.DetailBean> datas, String classId) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        mCotnext = context;
        this.id = classId;
    }

    @Override
    public ReplayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_comment, parent, false);
        return new ReplayHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReplayHolder holder, final int position) {
        // The commenter object and its portrait must be present, because name and portrait URL are
        // read from them without checks. The portrait is cropped to a circle.
        holder.tv_name.setText(datas.get(position).getCreatePerson().getName());
        Glide.with(mCotnext).load(datas.get(position).getCreatePerson().getPortrait().getOriginal()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_head);
        // Date and content are written when non-empty, and an empty value clears what the
        // recycled view last showed.
        if (!TextUtils.isEmpty(datas.get(position).getCreateTimeStr())) {
            holder.tv_date.setText(datas.get(position).getCreateTimeStr());
        } else {
            holder.tv_date.setText("");
        }
        if (!TextUtils.isEmpty(datas.get(position).getContent())) {
            holder.tv_info.setText(datas.get(position).getContent());
        } else {
            holder.tv_info.setText("");
        }

        //评论个数
        if (!TextUtils.isEmpty("" + datas.get(position).getComments())) {
            holder.hotcommentTextCommentNum.setText("" + datas.get(position).getComments());
        }

        //点赞个数
        if (!TextUtils.isEmpty("" + datas.get(position).getLikes())) {
            holder.hotcommentTextGoodNum.setText("" + datas.get(position).getLikes());
        }

        //是否已经点赞
        if (datas.get(position).getLiked()) {
            //已经点赞了
            holder.hotcommentImageGoodPre.setVisibility(View.VISIBLE);
            holder.hotcommentImageGoodNor.setVisibility(View.GONE);
        } else {
            //未点赞
            holder.hotcommentImageGoodPre.setVisibility(View.GONE);
            holder.hotcommentImageGoodNor.setVisibility(View.VISIBLE);
        }

        // The listeners are attached only when mOnItemClickLitener was set before binding. Rows
        // bound earlier keep whatever listeners their views had.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current place in the layout rather than the position it was bound at.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed by this listener.
                    return false;
                }
            });
        }

        // Unlike the row click, this passes the position captured at bind time. If a listener was
        // never set, the tap does nothing.
        holder.hotcommentLinGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodClickLitener != null) {
                    onGoodClickLitener.onItemGoodClick(position);
                }
            }
        });

        holder.hotcommentLinCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole comment is serialized with fastjson and passed as the "createPerson"
                // extra, next to its _id as "id", so the reply screen can rebuild the comment it
                // was opened for.
                String createPerson = JSON.toJSONString(datas.get(position));
                Intent intent = new Intent(mCotnext, ClassCommentReplayActivity.class);
                intent.putExtra("id", datas.get(position).get_id());
                intent.putExtra("createPerson", createPerson);
                mCotnext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Holds the views of one item_class_comment row. They are found once in the constructor and
     * reused on every bind.
     */
    class ReplayHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_info;
        ImageView iv_head;
        ImageView iv_sex;
        XRecyclerView recyclerView;
        ImageView hotcommentImageGoodPre;//点赞的样子
        ImageView hotcommentImageGoodNor;//点赞的样子
        TextView hotcommentTextCommentNum;//评论的个数
        TextView hotcommentTextGoodNum;//点赞的个数
        RelativeLayout hotcommentLinCommentNum;
        LinearLayout hotcommentLinGood;

        /**
         * recyclerView is not looked up here, so it stays null unless set elsewhere.
         */
        public ReplayHolder(View view) {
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

            hotcommentLinCommentNum = (RelativeLayout) view.findViewById(R.id.hotcommentLinCommentNum);
            hotcommentLinGood = (LinearLayout) view.findViewById(R.id.hotcommentLinGood);
        }
    }

    /**
     * Prepares a nested XRecyclerView of replies. It cannot take focus, loading more and
     * pull-to-refresh are turned off, a 3-unit divider in linecolor is added, and the list is laid
     * out vertically. Each call creates a new ReplayAdapter over the given list and stores it in
     * replayAdapter.
     */
    private void setOnClick(ReplayHolder holder, final int position, final List<HotCommentInfo.ReplyListsBean> list) {
        //不能获取焦点
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);
        holder.recyclerView.addItemDecoration(new RecyclerViewDivider(mCotnext, LinearLayoutManager.VERTICAL, 3,
                mCotnext.getResources().getColor(R.color.linecolor)));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mCotnext));
        replayAdapter = new ReplayAdapter(mCotnext, R.layout.item_comment_replay, list);
        holder.recyclerView.setAdapter(replayAdapter);
    }
}
