/*
 * Binds one collected-question category per row: a picture loaded by Glide from getTpdz, the getZt
 * text, and how many questions getTests holds.
 */
package com.garvivel.cyzk.activity.test;

import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.test.TestCollectionsEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TestCollectionAdapter extends BaseQuickAdapter<TestCollectionsEntity, BaseViewHolder> {
    public TestCollectionAdapter() {
        super(R.layout.item_test_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestCollectionsEntity item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        Glide.with(ivPic.getContext()).load(item.getTpdz()).into(ivPic);

        helper.setText(R.id.tv_type,item.getZt());
        // getTests must not be null, since its size is read.
        helper.setText(R.id.tv_num,String.valueOf(item.getTests().size()));
    }
}
