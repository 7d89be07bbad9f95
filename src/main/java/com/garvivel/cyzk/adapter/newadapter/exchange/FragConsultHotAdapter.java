/*
 * Fills one row per ConsultHotBean for a hot-questions list with the question, creator name,
 * creation day, answer count and optional cover image, using CommonAdapter's convert hook. Missing
 * creator or time writes an empty string, so a recycled row never keeps a previous item's text.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * @Description :热门问题
 */
public class FragConsultHotAdapter extends CommonAdapter<ConsultHotBean> {
    public FragConsultHotAdapter(Context context, int layoutId, List<ConsultHotBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ConsultHotBean hotBean, int position) {
        holder.setText(R.id.hotitemExchangeInfo, hotBean.getWenti());
        // A null creator is allowed here and clears the name view.
        if (hotBean.getCreatePerson() != null) {
            holder.setText(R.id.hotitemTextDate, hotBean.getCreatePerson().getName());
        } else {
            holder.setText(R.id.hotitemTextDate, "");
        }

        if (!TextUtils.isEmpty(hotBean.getCreateTime())) {
            // Keeps the text before the first "T" of the creation time; a non-empty value without
            // "T" would make substring(0, -1) throw.
            holder.setText(R.id.hotitemTextUsername, hotBean.getCreateTime().substring(0, hotBean.getCreateTime().indexOf("T")));
        } else {
            holder.setText(R.id.hotitemTextUsername, "");
        }
        // The two leading spaces pad the answer count away from the neighbouring text, as in "
        // 7回答".
        holder.setText(R.id.hotitemTextAddress, "  " + hotBean.getComments() + "回答");


        if (!TextUtils.isEmpty(hotBean.getFmtpstr())) {
            holder.setImageUrl(R.id.hotitemExchangeImageHead, hotBean.getFmtpstr());
            holder.setVisible(R.id.hotitemExchangeImageHead, true);
        } else {
            holder.setVisible(R.id.hotitemExchangeImageHead, false);
        }
    }
}
