/*
 * A base adapter that binds RecyclerItem rows. Each subclass supplies onCreateViewHolder and its
 * own layout. ViewHolder looks up the four known view ids once, and onBindViewHolder fills only
 * the views that exist, so one binding works for layouts that hold any subset of them.
 */
package com.garvivel.cyzk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.RecyclerItem;

import java.util.List;

/**
 * RecyclerItem 列表的适配器: 子类在 onCreateViewHolder 中选布局, 这里把标题, 关键字, 日期和图标填进
 * 布局中有的控件 (recycleritemtextview, recycleritemkeyword, recycleritemcreatetime, recycleritemimageview).
 */
public abstract class AbstractRecyclerAdapter extends RecyclerView.Adapter<AbstractRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is kept as is, not copied. Subclasses index it with a holder's adapter
     * position in their click handlers.
     */
    protected List<RecyclerItem> mRecyclerList;

    /**
     * The application parameter is accepted but not stored.
     */
    public AbstractRecyclerAdapter(List<RecyclerItem> recyclerList, AppGlobals application) {
        mRecyclerList = recyclerList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecyclerItem item = mRecyclerList.get(position);
        // Each setter is guarded because findViewById returns null when a layout lacks that id.
        if (holder.title != null) holder.title.setText(item.getName());
        if (holder.keyword != null) holder.keyword.setText(item.getKeyword());
        if (holder.createTime != null) holder.createTime.setText(item.getCreateTime());
        if (holder.image != null) holder.image.setImageDrawable(item.getImage());
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mRecyclerList == null ? 0 : mRecyclerList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView keyword;
        TextView createTime;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // Any id missing from the inflated layout leaves its field null, and onBindViewHolder
            // then skips that field.
            title = itemView.findViewById(R.id.recycleritemtextview);
            keyword = itemView.findViewById(R.id.recycleritemkeyword);
            createTime = itemView.findViewById(R.id.recycleritemcreatetime);
            image = itemView.findViewById(R.id.recycleritemimageview);
        }
    }
}
