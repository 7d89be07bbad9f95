/*
 * Shows home items in a drag-enabled RecyclerView, each row with a label, a Glide-loaded icon or a
 * default square image, and a delete icon shown only for chosen items. The adapter shares the
 * caller's list, and removePosition removes from that list and rebinds everything. Row taps are
 * routed through the holder to the RecycleCallBack passed to the constructor, while delete taps go
 * to the listener set through setOnDeleteClickListener, both with the holder's current adapter
 * position.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.drag.DragHolderCallBack;
import com.garvivel.cyzk.activity.widget.drag.RecycleCallBack;
import com.garvivel.cyzk.model.home.ItemsBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class DragSwapItemAdapter extends RecyclerView.Adapter<DragSwapItemAdapter.DragHolder> {

    /**
     * The same list object the caller passed in; setList and setData swap the reference without
     * notifying, so a notify call must follow.
     */
    private List<com.garvivel.cyzk.model.home.ItemsBean> list;
    private RecycleCallBack mRecycleClick;
    private Context context;

    private onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setList(List<ItemsBean> list) {
        this.list = list;
    }

    public DragSwapItemAdapter(RecycleCallBack mRecycleClick, List<ItemsBean> list, Context context) {
        this.list = list;
        this.mRecycleClick = mRecycleClick;
        this.context = context;
    }

    /**
     * An index outside 0 to size-1 makes List.remove throw; a valid index leads to a full rebind.
     */
    public void removePosition(int position) {//移除点击item
        list.remove(position);
        super.notifyDataSetChanged();
    }

    public SparseArray<Integer> show = new SparseArray<>();

    public void setData(List<ItemsBean> list) {
        this.list = list;
    }

    @Override
    public DragHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_check_info_have_check, parent, false);
        return new DragHolder(v, mRecycleClick);
    }

    @Override
    public void onBindViewHolder(final DragHolder holder, int i) {
        holder.text.setText(list.get(i).getLabel());
        com.garvivel.cyzk.model.home.ItemsBean itemsBean = list.get(i);
        // The delete icon is made visible only when isChoice is 1. Any other value hides it.
        if (itemsBean.getIsChoice() == 1) {
            holder.del.setVisibility(View.VISIBLE);
        } else {
            holder.del.setVisibility(View.GONE);
        }
        // Null and "" both count as empty here and lead to the default square image.
        if (!TextUtils.isEmpty(itemsBean.getIcon())) {
            Glide.with(context).load(itemsBean.getIcon()).into(holder.homeCheckAllImage);
        } else {
            // Dropping the old drawable keeps a recycled row's image from hiding the default
            // background.
            holder.homeCheckAllImage.setImageDrawable(null);
            holder.homeCheckAllImage.setBackgroundResource(R.mipmap.ic_defualt_square);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DragHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DragHolderCallBack {
        public TextView text;
        public ImageView del, homeCheckAllImage;
        public RelativeLayout item;
        private RecycleCallBack mClick;

        public DragHolder(View view, RecycleCallBack mClick) {
            super(view);
            this.mClick = mClick;
            item = view.findViewById(R.id.typeChoiceRelayoutItem);
            text = view.findViewById(R.id.homeCheckAllText);
            del = view.findViewById(R.id.typeChoiceImageDelete);
            homeCheckAllImage = view.findViewById(R.id.homeCheckAllImage);
            // Row taps go to this holder's onClick, which forwards them to mClick.
            item.setOnClickListener(this);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending
                        // update, and that value reaches the listener as is.
                        onDeleteClickListener.onDeletetemOnclick(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onSelect() {
            // Keeps only the row that is being dragged now.
            show.clear();
            show.put(getAdapterPosition(), getAdapterPosition());
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onClick(View view) {
            if (mClick != null) {
                // Clears any recorded drag position before the tap is passed on.
                show.clear();
                mClick.itemOnClick(getAdapterPosition(), view);
            }
        }
    }

    public interface onDeleteClickListener {
        void onDeletetemOnclick(int position);
    }
}
