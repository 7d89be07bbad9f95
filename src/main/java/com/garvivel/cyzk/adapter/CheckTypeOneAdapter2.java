/*
 * Shows a vertical list of structure groups. Each row is a label over a nested four-column grid of
 * that group's structures. onBindViewHolder fills the label, then setOnClick attaches a
 * CheckTypeOneItemAdapter; tapping a cell saves the chosen label, index and icon through ShareUtil
 * and opens CarTypeRegister3Activity with them as extras. An outer listener, if set before
 * binding, gets whole-row clicks and long clicks.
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
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.CarTypeRegister3Activity;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.model.home.StandardsBeanTwo;
import com.garvivel.cyzk.model.home.StructuresInfo;
import com.garvivel.cyzk.util.ShareUtil;

import java.util.List;

public class CheckTypeOneAdapter2 extends RecyclerView.Adapter<CheckTypeOneAdapter2.MyViewHolder> {
    /**
     * Holds only the inner adapter built most recently, because each bind with structures replaces
     * it.
     */
    private CheckTypeOneItemAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Shared with the caller. setList keeps the given reference and addList appends into it, so it
     * must be a mutable list.
     */
    public List<StructuresInfo> datas;
    private Context mCotnext;
    private int currentActivity;

    public void addList(List<StructuresInfo> beans) {
        datas.addAll(beans);
        super.notifyDataSetChanged();
    }

    public void setList(List<StructuresInfo> beans) {
        datas = beans;
        super.notifyDataSetChanged();
    }

    public CheckTypeOneAdapter2(Context mCotnext, List<StructuresInfo> datas) {
        this.inflater = LayoutInflater.from(mCotnext);
        this.datas = datas;
        this.mCotnext = mCotnext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_checktype, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null or empty label clears the text, so a recycled row never shows the previous
        // group's name.
        if (!TextUtils.isEmpty(datas.get(position).getLabel())) {
            holder.tv_name.setText(datas.get(position).getLabel());
        } else {
            holder.tv_name.setText("");
        }
        // A row with null or empty structures has its inner adapter removed, so cells from the
        // holder's earlier row are not shown.
        if (datas.get(position).getStructures() != null && datas.get(position).getStructures().size() != 0) {
            setOnClick(holder, datas.get(position).getStructures(), currentActivity);
        } else {
            holder.recyclerView.setAdapter(null);
        }
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Row listeners are attached only when mOnItemClickLitener was set before this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it still matches the row
                    // after the list shifts.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView recyclerView;
        /**
         * Each holder owns one decoration instance, four spans with a gap of 20. Because the same
         * instance is reused, setOnClick can remove it and add it again.
         */
        SpaceItemGridDecoration decoration = new SpaceItemGridDecoration(4, 20);

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.onlyTextShow);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.itemCheckTypeRecyclerview);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Runs on every bind that has structures. It sets a new four-column layout manager and a new
     * item adapter over beans on the inner grid.
     */
    private void setOnClick(final MyViewHolder holder, final List<StandardsBeanTwo> beans, final int currentActivity) {
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        //设置布局管理器展示
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext, 4));
        // Removing this holder's decoration before adding it keeps exactly one copy on the inner
        // grid. On the first bind nothing has been added yet, and the add still runs.
        holder.recyclerView.removeItemDecoration(holder.decoration);
        holder.recyclerView.addItemDecoration(holder.decoration);
        adapter = new CheckTypeOneItemAdapter(mCotnext, R.layout.item_choicetype_one, beans);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The inner grid is a plain RecyclerView, so the click position indexes beans
                // directly.
                String label = beans.get(position).getLabel();
                String index = beans.get(position).getIndex();
                Intent intent = new Intent(mCotnext, CarTypeRegister3Activity.class);
                intent.putExtra("cartypeName2", label);
                intent.putExtra("cartypeIndex2", index);
                // Besides the label and index, the chosen structure's icon URL goes to
                // CarTypeRegister3Activity.
                intent.putExtra("cartypeIndexIcon", beans.get(position).getIcon());

                // The empty-string prefix stores a null label or index as "null". The icon on the
                // next line is passed without that prefix.
                ShareUtil.putData("SaveOneListSruct", "" + label);
                ShareUtil.putData("SaveOneListSructIndex", "" + index);
                ShareUtil.putData("SaveOneListIcon", beans.get(position).getIcon());
                mCotnext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Null until setOnItemClickLitener is called; onBindViewHolder checks it before wiring row
     * clicks.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
