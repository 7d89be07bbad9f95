/*
 * Shows a vertical list of structure groups. Each row is a header label over a nested three-column
 * XRecyclerView grid of that group's items. onBindViewHolder fills the label, then setOnClick sets
 * up the inner grid with a CheckStructureItemAdapter; tapping a cell stores that item's index in
 * AppGlobals and opens CheckStandarActivity with it. An outer listener, if set, gets clicks and
 * long clicks on whole rows.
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

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.CheckStandarActivity;
import com.garvivel.cyzk.model.StructureGridItemTwo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CheckStructureAdapter extends RecyclerView.Adapter<CheckStructureAdapter.MyViewHolder> {
    /**
     * Holds only the inner adapter built most recently, because every bind replaces it.
     */
    private CheckStructureItemAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Shared with the caller. setList keeps the passed reference and addList appends into it, so
     * the list must be mutable.
     */
    public List<StructureGridItemTwo> datas;
    /**
     * Used both to build the inner grid layout managers and to start CheckStandarActivity.
     */
    private Context mCotnext;
    /**
     * Receives the vehicle type chosen by an inner cell tap.
     */
    private AppGlobals appGlobals;

    /**
     * Appends to the current list and redraws every row. An unmodifiable list passed in earlier
     * would make addAll throw.
     */
    public void addList(List<StructureGridItemTwo> datas) {
        this.datas.addAll(datas);
        super.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list without copying it, then rebinds every row.
     */
    public void setList(List<StructureGridItemTwo> datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    public CheckStructureAdapter(Context context, List<StructureGridItemTwo> datas,AppGlobals appGlobals) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.mCotnext = context;
        this.appGlobals=appGlobals;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickygrid_header, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A label that is empty or null clears the text, so a recycled row never keeps the
        // previous group's header.
        if (!TextUtils.isEmpty(datas.get(position).getLabel())) {
            holder.tv_name.setText(datas.get(position).getLabel());
        } else {
            holder.tv_name.setText("");
        }
        // Rows whose item list is null or empty get an empty inner grid.
        if (datas.get(position).getItems() != null && datas.get(position).getItems().size() != 0) {
            setOnClick(holder, position, datas.get(position).getItems());
        } else {
            setOnClick(holder, position, new ArrayList<StructureGridItemTwo.ItemsBean>());
        }
        holder. recyclerView.setNestedScrollingEnabled(false);
        // Row listeners are attached only while mOnItemClickLitener is non-null at bind time. Rows
        // bound before setOnItemClickLitener get none until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind, so it is
                    // still right after rows above it move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // handle it as a normal click.
                    return false;
                }
            });

        }
        holder. recyclerView.setNestedScrollingEnabled(false);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        XRecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.structureTvheader);
            recyclerView = (XRecyclerView) itemView.findViewById(R.id.structureRecyclerView);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }


    /**
     * Runs on every bind. It turns off focus, load-more and pull-refresh on the inner grid, gives
     * it a fresh three-column GridLayoutManager, and attaches a new item adapter over beans.
     */
    private void setOnClick(final MyViewHolder holder, final int position, final List<StructureGridItemTwo.ItemsBean> beans) {
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLoadingMoreEnabled(false);
        holder.recyclerView.setPullRefreshEnabled(false);
        //设置布局管理器展示
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext, 3));
        adapter = new CheckStructureItemAdapter(mCotnext, R.layout.stickygrid_items, beans);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position runs one ahead of the index in beans. Tapping the first cell
                // (position 1) reads beans.get(0), and position 0 would read index -1.
                appGlobals.setVehicleType(beans.get(position-1).getIndex());
                Intent intent = new Intent(mCotnext, CheckStandarActivity.class);
                // The same item index travels to CheckStandarActivity as the "structureIndex"
                // extra.
                intent.putExtra("structureIndex", beans.get(position-1).getIndex());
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
