/*
 * Holds the context, the data list and one OnItemClickListener for RecyclerView adapters that use
 * MyViewHolder. setListener wires a holder's item view so that clicks and long presses reach the
 * listener with the holder's current position. Subclasses call it when creating holders. setList
 * and setOnItemClickListener may be called at any time, because both the list and the listener are
 * read when they are used.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * 列表适配器的公共部分: 数据, 上下文和条目的点击/长按回调. 行的布局与绑定见 CommonAdapter.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * While this is null, clicks do nothing and long presses return false.
     */
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * 给条目设置点击和长按, 位置取点击时的位置
     */
    protected void setListener(final MyViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item
                    // removal is pending, and it is passed on unchanged.
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener's result decides whether the long press is consumed.
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        // Returns the held list itself, not a copy.
        return mDatas;
    }

    /**
     * 换一组数据并刷新
     */
    public void setList(List<T> datas) {
        // Keeps the given list by reference, with no copy, and redraws every row.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
