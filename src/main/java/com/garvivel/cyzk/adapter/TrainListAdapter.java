/*
 * Binds each training entry to a row of a BaseQuickAdapter list: two nested horizontal lists
 * (attributes and labels) plus a title and validity-time texts. Every convert call builds fresh
 * layout managers and child adapters, so no list state carries over between rows.
 */
package com.garvivel.cyzk.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.TrainListBean;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrainListAdapter extends BaseQuickAdapter<TrainListBean.DetailBean.ListBean, BaseViewHolder> {

    /**
     * Glide options that show the same small exam icon while loading, when the URL is null, and
     * when loading fails.
     */
    RequestOptions options=new RequestOptions()
            .placeholder( R.mipmap.ic_exam_small ) //加载中显示的图片
            .fallback( R.mipmap.ic_exam_small ) //url为空显示的图片
            .error( R.mipmap.ic_exam_small ); //加载失败显示的图片


    public TrainListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainListBean.DetailBean.ListBean item) {

        // A new TrainTypeAdapter per bind starts with no data, so addData leaves only this item's
        // attributes in the list, not those of the row shown before.
        RecyclerView recyclerView = helper.getView(R.id.rv_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        TrainTypeAdapter typeAdapter = new TrainTypeAdapter();
        typeAdapter.bindToRecyclerView(recyclerView);
        typeAdapter.addData(item.getAttributes());

        RecyclerView recyclerTag = helper.getView(R.id.rv_label);
        LinearLayoutManager layoutManagerTag = new LinearLayoutManager(recyclerTag.getContext());
        layoutManagerTag.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTag.setLayoutManager(layoutManagerTag);
        TrainLabelAdapter labelAdapter = new TrainLabelAdapter();
        labelAdapter.bindToRecyclerView(recyclerTag);
        labelAdapter.addData(item.getLabels());

        helper.setText(R.id.tv_title,item.getTrainingName());
        // The start text carries a prefix and two trailing spaces and the end text two leading
        // spaces, leaving a gap between the adjacent views.
        helper.setText(R.id.tv_start,"有效时间："+item.getStarttime()+"  ");
        helper.setText(R.id.tv_end,"  "+item.getEndtime());
    }

}
