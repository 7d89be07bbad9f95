/*
 * Binds brand rows, each showing a circle-cropped picture from getPptp(), the getPpmc() text and a
 * nested vertical list of that brand's getClxh() models drawn by ModelAdapter. Tapping a model
 * starts ModelDetailActivity with the extras "id", "title" and "brand", which that activity reads
 * to fetch its records and set its title.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.webview.CarUniquenessEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BrandAdapter extends BaseQuickAdapter<CarUniquenessEntity.DetailBean.ItemBean, BaseViewHolder>{

    public BrandAdapter() {
        super(R.layout.item_uniqueness_brand);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarUniquenessEntity.DetailBean.ItemBean item) {
        // Rows are recycled, so both branches are needed: without the else, a view first bound at
        // position 0 would keep its divider hidden when it is reused further down the list.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        final ImageView imageView = helper.getView(R.id.iv_pic);
        Glide.with(imageView.getContext())
                .load(item.getPptp())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        helper.setText(R.id.tv_brand,item.getPpmc());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // A new ModelAdapter is bound on each convert call, so the nested list holds only the
        // current brand's models and none left over from a recycled row.
        ModelAdapter modelAdapter = new ModelAdapter();
        modelAdapter.bindToRecyclerView(recyclerView);
        modelAdapter.addData(item.getClxh());

        modelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(imageView.getContext(), ModelDetailActivity.class);
                intent.putExtra("id",((CarUniquenessEntity.DetailBean.ItemBean.ClxhBean)adapter.getData().get(position)).get_id());
                intent.putExtra("title",((CarUniquenessEntity.DetailBean.ItemBean.ClxhBean)adapter.getData().get(position)).getXhmc());
                intent.putExtra("brand",item.getPpmc());
                imageView.getContext().startActivity(intent);
            }
        });
    }
}
