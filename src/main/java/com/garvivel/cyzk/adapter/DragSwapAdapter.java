/*
 * Lists chosen business entries in a drag-enabled RecyclerView, with a label, an icon loaded
 * through Glide and a delete icon. A tap on a row goes to the RecycleCallBack given to the
 * constructor, and a tap on the delete icon goes to the delete listener; both report the holder's
 * current adapter position. The list is held by reference, so removePosition changes the caller's
 * list and then rebinds all rows.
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
import com.garvivel.cyzk.model.home.BusinessBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class DragSwapAdapter extends RecyclerView.Adapter<DragSwapAdapter.DragHolder> {

    /**
     * The caller's own list object; setList and setData only replace the reference and do not
     * notify the adapter.
     */
    private List<BusinessBean> list;
    private RecycleCallBack mRecycleClick;
    private Context context;

    private onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setList(List<BusinessBean> list) {
        this.list = list;
    }

    public DragSwapAdapter(RecycleCallBack mRecycleClick, List<BusinessBean> list, Context context) {
        this.list = list;
        this.mRecycleClick = mRecycleClick;
        this.context = context;
    }

    public void removePosition(int position) {//移除点击item
        list.remove(position);
        super.notifyDataSetChanged();
    }

    public SparseArray<Integer> show = new SparseArray<>();

    public void setData(List<BusinessBean> list) {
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
        BusinessBean businessBean = list.get(i);
        // The delete icon is made visible only when isChoice is 1. Any other value hides it.
        if (businessBean.getIsChoice() == 1) {
            holder.del.setVisibility(View.VISIBLE);
        } else {
            holder.del.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for both null and "", so either value falls back to the
        // bundled image.
        if (!TextUtils.isEmpty(businessBean.getIcon())) {
            Glide.with(context).load(businessBean.getIcon()).into(holder.homeCheckAllImage);
        } else {
            // Clearing the drawable first stops an image left over from a recycled row from
            // covering the fallback background.
            holder.homeCheckAllImage.setImageDrawable(null);
            holder.homeCheckAllImage.setBackgroundResource(R.mipmap.ic_sex_boy);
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
            // The holder is its own click listener, so row taps go to onClick below.
            item.setOnClickListener(this);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        // The position is RecyclerView.NO_POSITION (-1) while the row is being
                        // updated, and it is passed on without a check.
                        onDeleteClickListener.onDeletetemOnclick(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onSelect() {
            // After this only the dragged row's position remains in show.
            show.clear();
            show.put(getAdapterPosition(), getAdapterPosition());
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onClick(View view) {
            if (mClick != null) {
                // show is emptied before the tap is reported, so no drag selection stays recorded
                // after a tap.
                show.clear();
                mClick.itemOnClick(getAdapterPosition(), view);
            }
        }
    }

    public interface onDeleteClickListener {
        void onDeletetemOnclick(int position);
    }
}
