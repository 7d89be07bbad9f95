/*
 * Binds one model record per row, filling fixed text fields from the record along with the brand
 * and model names given to the constructor, and showing or hiding the ll_detail section according
 * to the record's isShow flag.
 */
package com.garvivel.cyzk.activity.uniqueness;

import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ModelDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ModelDetailAdapter extends BaseQuickAdapter<ModelDetailEntity.DetailBean, BaseViewHolder> {
    private String mBrand;
    private String mModel;

    public ModelDetailAdapter(String model, String brand) {
        super(R.layout.item_model_detail);
        mBrand = brand;
        mModel = model;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ModelDetailEntity.DetailBean item) {
        // Both branches set the visibility and the toggle label, because a recycled row keeps
        // whatever state the previous record left on it.
        if (item.isIsShow()) {
            helper.getView(R.id.ll_detail).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_detail, "收起基本信息");
        } else {
            helper.getView(R.id.ll_detail).setVisibility(View.GONE);
            helper.setText(R.id.tv_detail, "基本信息");
        }
        helper.setText(R.id.tv_model, item.getLxggmc());
        helper.setText(R.id.tv_name, mBrand);
        helper.setText(R.id.tv_model_name, mModel);
        helper.setText(R.id.tv_type, item.getLxggmc());
        helper.setText(R.id.tv_new, item.getScqy());
        helper.setText(R.id.tv_num, item.getSbdh());
        helper.setText(R.id.tv_engine, item.getFdjxh());
        helper.setText(R.id.tv_notice, item.getTzbz());
        // Registers tv_detail for child clicks so that ModelDetailActivity's
        // OnItemChildClickListener receives them and toggles isShow.
        helper.addOnClickListener(R.id.tv_detail);
    }
}
