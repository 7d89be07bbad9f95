/*
 * A single-layout base on top of MultiItemTypeAdapter. Every row inflates mLayoutId and gets the
 * shared click wiring when its holder is created. Binding is delegated to the subclass's convert
 * with the row's item and position.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器: 每行用 layoutId 布局, 由子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        MyViewHolder holder = new MyViewHolder(mContext, itemView);
        // Listeners are attached once per holder. They read the position at click time, so they
        // stay correct after recycling.
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so mDatas is non-null here.
        convert(holder, mDatas.get(position), position);
    }

    protected abstract void convert(MyViewHolder holder, T t, int position);
}
