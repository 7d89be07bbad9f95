/*
 * Renders each section of the grouped brand list as a row with a header letter and a nested
 * vertical list of that section's brands. For every bound section, convert builds a fresh
 * BrandAdapter on the row's inner RecyclerView, fills it with the section's items, and attaches a
 * click handler that expands or collapses a child list inside the tapped brand row.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.webview.CarUniquenessEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UiquenessAdapter extends BaseQuickAdapter<CarUniquenessEntity.DetailBean,BaseViewHolder>{
    public UiquenessAdapter() {
        super(R.layout.item_uiqueness);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarUniquenessEntity.DetailBean item) {
        helper.setText(R.id.tv_letter,item.getSectinHeader());
        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
        // Rows are recycled, so each bind installs a new layout manager and adapter on the inner
        // list rather than reusing the previous section's.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        BrandAdapter brandAdapter=new BrandAdapter();
        brandAdapter.bindToRecyclerView(recyclerView);
        brandAdapter.addData(item.getItem());
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner recyclerView shadows the outer one: the lookup is limited to the
                // tapped brand row's view, so only that row's child list and indicator change.
                RecyclerView recyclerView=view.findViewById(R.id.recycler_view);
                ImageView mIvIndicator=view.findViewById(R.id.iv_indicator);
                // GONE means collapsed, so a tap shows the list with the up arrow; a visible or
                // INVISIBLE list is hidden with the down arrow.
                if (recyclerView.getVisibility()==View.GONE){
                    recyclerView.setVisibility(View.VISIBLE);
                    mIvIndicator.setImageResource(R.mipmap.ic_car_up);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    mIvIndicator.setImageResource(R.mipmap.ic_car_down);
                }
            }
        });
    }
}
