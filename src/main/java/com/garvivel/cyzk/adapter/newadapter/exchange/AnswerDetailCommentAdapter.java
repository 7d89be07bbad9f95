/*
 * Fills one row per ConsultHotBean with the description, the last-update day, the creator's name,
 * organisation and portrait, through the CommonAdapter base's convert hook.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class AnswerDetailCommentAdapter extends CommonAdapter<ConsultHotBean> {
    public AnswerDetailCommentAdapter(Context context, int layoutId, List<ConsultHotBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ConsultHotBean hotBean, int position) {
        holder.setText(R.id.hotitemExchangeInfo, hotBean.getMiaoshu());
        if (!TextUtils.isEmpty(hotBean.getLastUpdateTime())) {
            // Keeps only the text before the first "T", so "YYYY-MM-DDThh:mm:ss" shows as
            // "YYYY-MM-DD". A non-empty value must contain "T", or substring(0, -1) throws.
            holder.setText(R.id.hotitemTextDate, hotBean.getLastUpdateTime().substring(0, hotBean.getLastUpdateTime().indexOf("T")));
        }

        // getCreatePerson is dereferenced with no null check here and below, so every bean must
        // carry a creator.
        holder.setText(R.id.hotitemTextUsername, hotBean.getCreatePerson().getName());

        if (!TextUtils.isEmpty(hotBean.getCreatePerson().getOrganization())) {
            holder.setText(R.id.hotitemTextAddress, "来自： " + hotBean.getCreatePerson().getOrganization());
        }

        // The head image is shown only when a portrait object exists; its original URL is handed
        // to the holder's image loader.
        if (hotBean.getCreatePerson().getPortrait() != null) {
            holder.setImageUrl(R.id.hotitemExchangeImageHead, hotBean.getCreatePerson().getPortrait().getOriginal());
            holder.setVisible(R.id.hotitemExchangeImageHead, true);
        } else {
            holder.setVisible(R.id.hotitemExchangeImageHead, false);
        }
    }
}
