/*
 * Binds each model entry of a brand to an item_model row that shows only getXhmc(); BrandAdapter
 * nests this adapter inside each brand row and handles its clicks.
 */
package com.garvivel.cyzk.activity.uniqueness;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.webview.CarUniquenessEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ModelAdapter extends BaseQuickAdapter<CarUniquenessEntity.DetailBean.ItemBean.ClxhBean, BaseViewHolder> {

    public ModelAdapter() {
        super(R.layout.item_model);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarUniquenessEntity.DetailBean.ItemBean.ClxhBean item) {
        helper.setText(R.id.tv_model, item.getXhmc());
    }
}
