/*
 * Displays a list of FragDatabankInfo rows, each showing a title above a nested four-column grid
 * of its FragDatabankTwo children. onBindViewHolder fills the title, then either builds a fresh
 * grid adapter through setOnClick or clears the nested adapter when the row has no children. A
 * whole-row click or long press goes to the registered OnItemClickLitener, and a click on a grid
 * child calls DialogUtil.getInstance().show. addList appends to the shared datas list and setList
 * swaps it; both then redraw every row.
 */
package com.garvivel.cyzk.tourist;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.adapter.newadapter.databank.FragDatabankTwoAdapter;
import com.garvivel.cyzk.model.home.FragDatabankInfo;
import com.garvivel.cyzk.model.home.FragDatabankTwo;

import java.util.List;

public class FragBankDataAdapter extends RecyclerView.Adapter<FragBankDataAdapter.MyViewHolder> {
    /**
     * Holds only the grid adapter built by the most recent setOnClick call, so it refers to one
     * row at a time.
     */
    private FragDatabankTwoAdapter adapter;
    int itemPosition;
    int titlePosition;
    private Context mCotnext;

    public void addList(List<FragDatabankInfo> list) {
        // Appends into the list object already held, so datas must be non-null and support addAll.
        datas.addAll(list);
        super.notifyDataSetChanged();
    }

    public void setList(List<FragDatabankInfo> list){
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // on the next redraw.
        this.datas = list;
        super.notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    private OnItemClickLitener mOnItemClickLitener;
    public LayoutInflater inflater;
    public List<FragDatabankInfo> datas;
    public FragBankDataAdapter(Context context, List<FragDatabankInfo> handledataEntities) {
        inflater = LayoutInflater.from(context);
        this.datas = handledataEntities;
        mCotnext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_databank, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Requires datas to be non-null; the count is the number of outer rows only, not their
        // grid children.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(datas.get(position).getTitle())){
            holder.tv_name.setText(datas.get(position).getTitle());
        } else {
            // Clears text left from an earlier row, since holders are recycled.
            holder.tv_name.setText("");
        }
        if (datas.get(position).getTwoList()!=null&&
                datas.get(position).getTwoList().size()!=0){
            setOnClick(holder,position,datas.get(position).getTwoList());
        } else {
            // Removes a grid adapter left over from an earlier row bound to this recycled holder.
            holder.recyclerView.setAdapter(null);
        }
        holder.recyclerView.setNestedScrollingEnabled(false);
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the position when the click happens rather than capturing position, so
                    // it stays correct if rows shift after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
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

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.itemdataTextShow);
            recyclerView=(RecyclerView)view.findViewById(R.id.itemFragDataRecyclerview);
            recyclerView.setNestedScrollingEnabled(false);
            // Added in the constructor so each holder gets exactly one decoration; adding it on
            // every bind would stack them.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(mCotnext));
        }
    }
    /**
     * Gives the row a new four-column GridLayoutManager and a new FragDatabankTwoAdapter over
     * mData on every bind; the position parameter is not read.
     */
    private void setOnClick(MyViewHolder holder, final int position,  List<FragDatabankTwo> mData) {
        // Taking focus off the nested grid keeps it from grabbing focus inside the outer list.
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext,4));
        holder.recyclerView.setNestedScrollingEnabled(false);
        adapter = new FragDatabankTwoAdapter(mCotnext, R.layout.item_main_databank_item,  mData);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DialogUtil.getInstance().show(mCotnext);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }


}
