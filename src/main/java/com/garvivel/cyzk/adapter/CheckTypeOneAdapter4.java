/*
 * Lists groups of execution standards for the first step of editing a one-key vehicle type. Each
 * row shows a label and a 4-column grid of its StandardsBeanTwo options, rebuilt on every bind.
 * Tapping an option opens OneKeyTrue2Activity and passes the option's label and index as the
 * extras cartypeName4 and cartypeIndex4.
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
import com.garvivel.cyzk.activity.newproject.OneKeyTrue2Activity;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.model.home.StandardsBeanTwo;
import com.garvivel.cyzk.model.home.StandardsBeans;

import java.util.List;

/**
 * 编辑一键确定车型第一步: 执行标准
 */
public class CheckTypeOneAdapter4 extends RecyclerView.Adapter<CheckTypeOneAdapter4.MyViewHolder> {
    /**
     * This field is overwritten by each bind, so it holds only the last grid adapter created.
     */
    private CheckTypeOneItemAdapter adapter;
    public LayoutInflater inflater;
    public List<StandardsBeans> datas;
    private Context mCotnext;

    /**
     * Adds to the list that is held now, which may be the caller's own list, then refreshes
     * everything.
     */
    public void addList(List<StandardsBeans> beans) {
        datas.addAll(beans);
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the reference. Passing null would make getItemCount fail on size().
     */
    public void setList(List<StandardsBeans> beans) {
        datas = beans;
        super.notifyDataSetChanged();
    }

    public CheckTypeOneAdapter4(Context mCotnext, List<StandardsBeans> datas) {
        this.inflater = LayoutInflater.from(mCotnext);
        this.datas = datas;
        this.mCotnext = mCotnext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_checktype, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The empty branch still sets "" so a recycled row does not keep its old label.
        if (!TextUtils.isEmpty(datas.get(position).getLabel())) {
            holder.tv_name.setText(datas.get(position).getLabel());
        } else {
            holder.tv_name.setText("");
        }
        // A row with a null or empty standards list detaches its grid's adapter, so leftover cells
        // from a reused holder disappear.
        if (datas.get(position).getStandards() != null && datas.get(position).getStandards().size() != 0) {
            setOnClick(holder, datas.get(position).getStandards());
        } else {
            holder.recyclerView.setAdapter(null);
        }
        // Keeps the inner grid from scrolling as a separate nested child of the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.onlyTextShow);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.itemCheckTypeRecyclerview);
            recyclerView.setNestedScrollingEnabled(false);
            // This runs once per holder, in the constructor, because decorations accumulate with
            // every addItemDecoration call.
            recyclerView.addItemDecoration(new SpaceItemGridDecoration(4, 20));
        }
    }

    /**
     * Builds a new layout manager and a new item adapter for this row on every bind. The click
     * listener captures this row's beans.
     */
    private void setOnClick(final MyViewHolder holder, final List<StandardsBeanTwo> beans) {
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        //设置布局管理器展示
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext, 4));
        adapter = new CheckTypeOneItemAdapter(mCotnext, R.layout.item_choicetype_one, beans);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes the captured beans list of the tapped row, not the outer datas.
                String label = beans.get(position).getLabel();
                String index = beans.get(position).getIndex();
                // The values go by intent extras, so the next step reads them from its launch
                // intent. The context needs to be an Activity, because no new-task flag is set.
                Intent intent = new Intent(mCotnext, OneKeyTrue2Activity.class);
                intent.putExtra("cartypeName4", label);
                intent.putExtra("cartypeIndex4", index);
                mCotnext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press is not consumed.
                return false;
            }
        });
    }
}
