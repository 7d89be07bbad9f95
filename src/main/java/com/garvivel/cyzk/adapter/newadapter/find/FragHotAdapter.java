/*
 * Shows a list of HotBean sections. Each row has a title, a hotLinAll view and a nested
 * RecyclerView of HotItemBean entries. Rows at positions 0 to 2 get fixed titles, and each bind
 * rebuilds the nested list with a new HotItemAdapter. Tapping hotLinAll starts HotListActivity
 * with the 1-based section number, fragType and the shown title. Tapping a nested entry starts
 * FindHotDetialActivity with that entry's fields. addList appends to the backing list and setList
 * replaces it, and both then refresh every row.
 */
package com.garvivel.cyzk.adapter.newadapter.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.activity.newproject.find.HotListActivity;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.find.HotBean;
import com.garvivel.cyzk.model.find.HotItemBean;

import java.util.List;

public class FragHotAdapter extends RecyclerView.Adapter<FragHotAdapter.MyViewHolder> {
    private Context mCotnext;
    public LayoutInflater inflater;
    public List<HotBean> datas;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Holds only the nested adapter built most recently; each bind replaces it.
     */
    private HotItemAdapter adapter;
    private AppGlobals appGlobals;
    /**
     * Passed through unchanged to HotListActivity as the "fragType" extra.
     */
    private String fragType;

    /**
     * Appends in place, so the list object the caller supplied grows too; datas must be non-null
     * here.
     */
    public void addList(List<HotBean> list) {
        datas.addAll(list);
        super.notifyDataSetChanged();
    }

    /**
     * Takes the caller's list by reference, so later changes to it show after the next notify.
     */
    public void setList(List<HotBean> list) {
        this.datas = list;
        super.notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FragHotAdapter(Context context, List<HotBean> datas, String fragType) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        mCotnext = context;
        this.fragType = fragType;
    }

    @Override
    public FragHotAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only positions 0, 1 and 2 set a title; any other position leaves tv_name as it is.
        if (position == 0) {
            holder.tv_name.setText("政策动态");
        }
        if (position == 1) {
            holder.tv_name.setText("查验经验");
        }

        if (position == 2) {
            holder.tv_name.setText("查验周边");
        }


        // The nested list is set up only when the section has at least one item; a null or empty
        // list clears it.
        if (datas.get(position).getLists() != null && datas.get(position).getLists().size() != 0) {
            setOnClick(holder, position, datas.get(position).getLists());
        } else {
            // A null adapter drops the items a recycled row may still show from another section.
            holder.recyclerView.setAdapter(null);
        }
        holder.hotLinAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCotnext, HotListActivity.class);
                // Sent 1-based: the row at position 0 sends "1". The title is read from the view
                // at tap time, so it carries whatever the row shows.
                intent.putExtra("titlePosition", (position + 1) + "");
                intent.putExtra("fragType", fragType);
                intent.putExtra("titleName", holder.tv_name.getText().toString());
                mCotnext.startActivity(intent);
            }
        });

        holder.recyclerView.setNestedScrollingEnabled(false);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at tap time, so the index reflects changes made since the row was
                    // bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    @SuppressLint("ResourceType")
    private void setOnClick(MyViewHolder holder, final int positions, final List<HotItemBean> beans) {
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mCotnext));
        adapter = new HotItemAdapter(mCotnext, R.layout.item_hot_item, beans);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

                Intent intent = new Intent(mCotnext, FindHotDetialActivity.class);
                intent.putExtra("titlePosition", (positions + 1) + "");
                intent.putExtra("titleName", beans.get(pos).getWzbt());
                // The date extra is the text before the first "T": for "12T34", tIndex is 2 and
                // "12" is sent. Without a "T" the whole string is sent, and an empty value sends
                // no date extra at all.
                if (!TextUtils.isEmpty(beans.get(pos).getFbrq())) {
                    String fbrq = beans.get(pos).getFbrq();
                    int tIndex = fbrq.indexOf("T");
                    intent.putExtra("date", tIndex >= 0 ? fbrq.substring(0, tIndex) : fbrq);
                }
                intent.putExtra("name", beans.get(pos).getAuthor());
                // The same getWzbt value is sent as both "titleName" and "info".
                intent.putExtra("info", beans.get(pos).getWzbt());
                intent.putExtra("from", beans.get(pos).getDanwei());
                intent.putExtra("webwznr", beans.get(pos).getWznr());
                intent.putExtra("id", beans.get(pos).get_id());
                mCotnext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses on nested entries unconsumed.
                return false;
            }
        });
    }

    /**
     * Caches the title, hotLinAll and nested list views once per inflated row; nested scrolling is
     * turned off here and again on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout hotLinAll;
        TextView tv_name;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.itemhotTextShow);
            recyclerView = (RecyclerView) view.findViewById(R.id.itemHotRecyclerview);
            hotLinAll = (LinearLayout) view.findViewById(R.id.hotLinAll);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Callbacks for row tap and long press, with the layout position taken at the moment of the
     * gesture.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
