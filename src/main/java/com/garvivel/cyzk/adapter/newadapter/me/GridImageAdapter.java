/*
 * Backs a RecyclerView grid of picked media. Positions 0 to size-1 map straight to list indexes
 * and show an image that Glide loads. While the list is below selectMax, one more position, equal
 * to size, shows the add view. getItemCount and onBindViewHolder both rely on that rule. Image
 * clicks and add clicks go to separate callbacks, and a click with a null callback is ignored.
 */
package com.garvivel.cyzk.adapter.newadapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的表格: 每张图一格 (点击回调 OnItemClickListener), 不足 selectMax 张时最后一格是添加按钮
 * (点击回调 onAddPicClickListener)
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so before setList the grid shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify the adapter; a null list
     * makes getItemCount throw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private boolean isAddItem(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three images give 4 cells with the add cell at position 3; nine images
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Holders are recycled between both kinds of cell, so each branch sets the visibility
            // of both views and replaces the click listener.
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        LocalMedia media = list.get(position);
        Glide.with(context).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time because items may have moved since binding; it
                // can be RecyclerView.NO_POSITION during a pending layout.
                if (mItemClickListener != null) mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gridImageShow);
            add = itemView.findViewById(R.id.gridImageAdd);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
