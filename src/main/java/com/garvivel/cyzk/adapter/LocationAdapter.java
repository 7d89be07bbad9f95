/*
 * Binds LocationBean.DetailBean items to item_location rows: title, top badge, topic, department,
 * author and publish time. Data reaches it through BaseQuickAdapter's setters, since the
 * constructor takes none.
 */
package com.garvivel.cyzk.adapter;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.LocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LocationAdapter extends BaseQuickAdapter<LocationBean.DetailBean, BaseViewHolder> {

    public LocationAdapter() {
        super(R.layout.item_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean.DetailBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // setGone with true shows the badge, and with false removes it and its space, so a
        // recycled row drops a badge its new item lacks.
        if(item.getTop()){
            helper.setGone(R.id.iv_top,true);
        }else {
            helper.setGone(R.id.iv_top,false);
        }
        helper.setText(R.id.tv_type,item.getSpecial_topic());
        helper.setText(R.id.tv_work,item.getPublishDepartment());

        helper.setText(R.id.tv_name,item.getAuthor());
        helper.setText(R.id.tv_time,item.getPublishTime());

    }
}
