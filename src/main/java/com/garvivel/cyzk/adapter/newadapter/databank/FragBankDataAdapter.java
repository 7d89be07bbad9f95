/*
 * Shows a list of sections, each with a title and a nested four-column grid of entries built by
 * FragDatabankTwoAdapter. Tapping a grid entry reads a stored "rule" value and checks it against
 * the section and entry indexes. The result is a no-access toast, a dedicated activity, or
 * FindListActivity opened with derived section and entry numbers. setList replaces the rows and
 * addList appends to them, and both redraw the whole list. Taps on the outer rows go to an
 * optional OnItemClickLitener.
 */
package com.garvivel.cyzk.adapter.newadapter.databank;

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
import com.garvivel.cyzk.activity.assist.AuxiliaryInfotionPlatformActivity;
import com.garvivel.cyzk.activity.bill.CloseBillActivity;
import com.garvivel.cyzk.activity.newproject.find.FindListActivity;
import com.garvivel.cyzk.activity.test.TestClassifyListActivity;
import com.garvivel.cyzk.activity.uniqueness.UniquenessActivity;
import com.garvivel.cyzk.activity.widget.GridSpacingItemDecoration;
import com.garvivel.cyzk.adapter.MultiItemTypeAdapter;
import com.garvivel.cyzk.model.home.FragDatabankInfo;
import com.garvivel.cyzk.model.home.FragDatabankTwo;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;

import java.util.List;

public class FragBankDataAdapter extends RecyclerView.Adapter<FragBankDataAdapter.MyViewHolder>{

    /**
     * Optional callback for taps on outer rows; while it is null, rows get no click or long-click
     * listeners.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public LayoutInflater inflater;
    /**
     * Child adapter for the grid; it is reassigned each time a row with entries is bound.
     */
    private FragDatabankTwoAdapter adapter;
    private Context mCotnext;
    public List<FragDatabankInfo> datas;

    /**
     * Section and entry numbers that a grid tap computes just before they are put into the
     * FindListActivity intent.
     */
    int titlePosition;
    int itemPosition;

    /**
     * Appends to the current list in place, so the list passed earlier to the constructor or
     * setList must accept additions.
     */
    public void addList(List<FragDatabankInfo> result) {
        datas.addAll(result);
        FragBankDataAdapter.super.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes show on
     * the next refresh.
     */
    public void setList(List<FragDatabankInfo> datasList){
        datas = datasList;
        FragBankDataAdapter.super.notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FragBankDataAdapter(Context context, List<FragDatabankInfo> dataLists){
        inflater = LayoutInflater.from(context);
        datas = dataLists;
        mCotnext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_databank, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount(){
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position){
        //设置数据
        if(!TextUtils.isEmpty(datas.get(position).getTitle())){
            holder.tv_name.setText(datas.get(position).getTitle());
        }

        // A row with no entries gets a null adapter so a recycled holder does not show the
        // previous row's grid.
        if((datas.get(position).getTwoList() != null) && (datas.get(position).getTwoList().size() != 0)){
            setOnClick(holder,position, datas.get(position).getTwoList());
        }else{
            holder.recyclerView.setAdapter(null);
        }
        holder.recyclerView.setNestedScrollingEnabled(false);

        //如果设置了回调 则设置点击事件
        if(mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the tap happens, not taken from the bind-time
                    // position, so it follows any later inserts or removals.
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
                    // Returning false leaves the long press unconsumed, so the plain click
                    // listener can still fire afterwards.
                    return false;
                }
            });
        }
        holder.recyclerView.setNestedScrollingEnabled(false);
    }


    class MyViewHolder extends  RecyclerView.ViewHolder{
         TextView tv_name;
         RecyclerView recyclerView;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.itemdataTextShow);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.itemFragDataRecyclerview);
            recyclerView.setNestedScrollingEnabled(false);
            // The decoration is added once per holder here and not on bind, so rebinding a
            // recycled holder does not stack spacing.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(mCotnext));

        }
    }

    private void setOnClick (MyViewHolder holder,final int groupPosition, final List<FragDatabankTwo> beans){
        // The nested grid is made non-focusable and gets a fresh four-column layout manager and
        // adapter on every bind.
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mCotnext,4));
        holder.recyclerView.setNestedScrollingEnabled(false);
        adapter = new FragDatabankTwoAdapter(mCotnext,R.layout.item_main_databank_item,beans);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder,final int childPosition) {
                // A missing or empty stored value leaves rule at 0; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                int rule = 0;
                if(!TextUtils.isEmpty(ShareUtil.getString("rule"))) {
                    rule = Integer.parseInt(ShareUtil.getString("rule"));
                }
                // For rule 2 or 3, section 0 entry 3, section 2 entries 1 and 3, and section 3
                // entry 2 show the no-access toast and stop.
                if(rule == 3 || rule == 2) {

                    if (groupPosition == 0 &&  childPosition == 3) {
                        ToastUtil.show(mCotnext,"抱歉，您暂无该模块访问权限。");
                        return;
                    }
                    if (groupPosition == 3 &&  childPosition == 2) {
                        ToastUtil.show(mCotnext,"抱歉，您暂无该模块访问权限。");
                        return;
                    }
                    if(groupPosition == 2 &&  childPosition == 1){
                        ToastUtil.show(mCotnext,"抱歉，您暂无该模块访问权限。");
                        return;
                    }
                    if(groupPosition == 2 &&  childPosition == 3) {
                        if (rule == 2 || rule == 3) {
                            ToastUtil.show(mCotnext,"抱歉，您暂无该模块访问权限。");
                            return;
                        }
                    }
                    if(groupPosition == 3 &&  childPosition == 2) {

                        if (rule == 2 || rule == 3) {
                            ToastUtil.show(mCotnext,"抱歉，您暂无该模块访问权限。");
                            return;
                        }
                    }

                }
                // For rule 1 only section 2 entry 3 is blocked; any other rule value passes
                // through to navigation.
                if(groupPosition == 2 &&  childPosition == 3) {

                    if (rule == 1) {
                        ToastUtil.show(mCotnext,"抱歉，您暂无该模块访问权限。");
                        return;
                    }
                }
                // In section 3, entries 0 and 1 map to item numbers 3 and 4 with title number 3,
                // and entries 2 and 3 open their own activities.
                if(groupPosition == 3){
                    titlePosition = 3;
                    if(childPosition == 0 )
                        itemPosition = 3;
                    if(childPosition == 1 )
                        itemPosition = 4;
                    if(childPosition == 2 ) {
                        mCotnext.startActivity(new Intent(mCotnext, UniquenessActivity.class));
                        return;
                    }
                    if(childPosition == 3 ) {
                        mCotnext.startActivity(new Intent(mCotnext, AuxiliaryInfotionPlatformActivity.class));
                        return;
                    }
                }else{
                    // In section 2, entries 2 and 3 open their own activities instead of the list
                    // screen.
                    if(groupPosition == 2){
                        if(childPosition == 2) {
                            mCotnext.startActivity(new Intent(mCotnext, TestClassifyListActivity.class));
                            return;
                        }
                        if(childPosition == 3 ) {
                            mCotnext.startActivity(new Intent(mCotnext, CloseBillActivity.class));
                            return;
                        }
                    }
                    // Other taps use 1-based numbers; for example section 0 entry 1 gives
                    // titlePosition 1 and itemPosition 2.
                    titlePosition = groupPosition + 1;
                    itemPosition = childPosition + 1;
                }
                Intent intent = new Intent(mCotnext, FindListActivity.class);
                // The entry's own title becomes the list screen's title, and both numbers are
                // passed as strings.
                intent.putExtra("titleName",beans.get(childPosition).getTitle());
                intent.putExtra("titlePosition",titlePosition+"");
                intent.putExtra("itemPosition",itemPosition+"");

                mCotnext.startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 自定义点击回调
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }



}
