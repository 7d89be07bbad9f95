/*
 * Final step of editing a one-key vehicle type. Tapping a use-property option completes the stored
 * entry. The saved list is parsed from ShareUtil and the entry at SaveOneListPositon is picked.
 * That entry is filled from three sources: the standard from earlier preferences, the structure,
 * name and icon from this activity's launch extras, and the use from the tapped cell. The list is
 * then written back, an EventRefreshInfo of type "1" is posted, and AppGlobals.destoryActivity is
 * called for the three flow screens. The earlier steps must therefore have saved these preferences
 * and launched this activity with the structure extras.
 */
package com.garvivel.cyzk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.SpaceItemGridDecoration;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.model.home.StandardsBeanTwo;
import com.garvivel.cyzk.model.home.UsePropertyInfo;
import com.garvivel.cyzk.util.EventRefreshInfo;
import com.garvivel.cyzk.util.ShareUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 编辑一键确定车型第三步: 选择使用性质后保存该车型, 回到一键确定列表
 */
public class CheckTypeOneAdapter6 extends RecyclerView.Adapter<CheckTypeOneAdapter6.MyViewHolder> {
    /**
     * Overwritten on each bind, so it holds only the latest row's grid adapter.
     */
    private CheckTypeOneItemAdapter adapter;
    public LayoutInflater inflater;
    public List<UsePropertyInfo> datas;
    private Context mCotnext;

    /**
     * Mutates the held list in place, which may be shared with the caller, and then refreshes.
     */
    public void addList(List<UsePropertyInfo> beans) {
        datas.addAll(beans);
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the list reference. Null is not allowed, because getItemCount dereferences it.
     */
    public void setList(List<UsePropertyInfo> beans) {
        datas = beans;
        super.notifyDataSetChanged();
    }

    public CheckTypeOneAdapter6(Context mCotnext, List<UsePropertyInfo> datas) {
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
        // Recycled holders need their label reset even when the new label is empty.
        if (!TextUtils.isEmpty(datas.get(position).getLabel())) {
            holder.tv_name.setText(datas.get(position).getLabel());
        } else {
            holder.tv_name.setText("");
        }
        // Rows without properties detach the grid adapter so a reused holder shows no stale
        // options.
        if (datas.get(position).getProperties() != null && datas.get(position).getProperties().size() != 0) {
            setOnClick(holder, datas.get(position).getProperties());
        } else {
            holder.recyclerView.setAdapter(null);
        }
        // Stops the inner grid from scrolling separately from the outer list.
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
            // Added once per holder, because decorations stack with every call.
            recyclerView.addItemDecoration(new SpaceItemGridDecoration(4, 20));
        }
    }

    /**
     * Each bind creates a new layout manager and item adapter. The listener captures this row's
     * beans.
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
                String label = beans.get(position).getLabel();
                String index = beans.get(position).getIndex();
                //修改所编辑的一键确定车型并保存
                List<OneBean> oneList = JSON.parseObject(ShareUtil.getString("homeOneKeyTrueList"), new TypeReference<List<OneBean>>() {
                });
                // SaveOneListPositon has to be a valid index into the saved list, or get throws.
                OneBean one = oneList.get(ShareUtil.getInt("SaveOneListPositon"));
                // The standard comes from the preferences indexIntentIndex4 and indexIntentName4,
                // not from intent extras, so it must have been stored before this step.
                one.setStandard(ShareUtil.getString("indexIntentIndex4"));
                one.setStandardName(ShareUtil.getString("indexIntentName4"));
                //车辆结构由 OneKeyTrue3Activity 的启动参数给出
                Intent from = ((Activity) mCotnext).getIntent();
                one.setStruct(from.getStringExtra("cartypeIndex5"));
                one.setStructsName(from.getStringExtra("cartypeName5"));
                // The entry's display name becomes the chosen structure's label.
                one.setName(from.getStringExtra("cartypeName5"));
                // A missing or empty icon extra leaves the entry's existing icon unchanged.
                if (!TextUtils.isEmpty(from.getStringExtra("cartypeIndexIcon"))) {
                    one.setIcon(from.getStringExtra("cartypeIndexIcon"));
                }
                // The use-property comes from the tapped cell itself.
                one.setUse(index);
                one.setUseName(label);
                // The whole list is serialised and saved in place of the old one, so only the
                // edited entry changes.
                ShareUtil.putData("homeOneKeyTrueList", JSON.toJSONString(oneList));
                EventRefreshInfo eventRefreshInfo = new EventRefreshInfo();
                eventRefreshInfo.setEventType("1");
                // The event is posted after the save, so a subscriber that reloads
                // homeOneKeyTrueList gets the new data.
                EventBus.getDefault().post(eventRefreshInfo);
                AppGlobals.destoryActivity("OneKeyTrue3Activity");
                AppGlobals.destoryActivity("OneKeyTrue2Activity");
                AppGlobals.destoryActivity("OneKeyTrueActivity");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
