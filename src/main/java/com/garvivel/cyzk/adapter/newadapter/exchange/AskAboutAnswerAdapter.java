/*
 * Fills one row per ConsultHotBean with the question text, creator name, creation day, answer
 * count and optional cover image, using the CommonAdapter base's convert hook.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.ConsultHotBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class AskAboutAnswerAdapter extends CommonAdapter<ConsultHotBean> {
    public AskAboutAnswerAdapter(Context context, int layoutId, List<ConsultHotBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ConsultHotBean hotBean, int position) {
        holder.setText(R.id.hotitemExchangeInfo, hotBean.getWenti());
        // The creator's name is written into the hotitemTextDate view and the creation day into
        // hotitemTextUsername, so the layout shows them in those slots.
        holder.setText(R.id.hotitemTextDate, hotBean.getCreatePerson().getName());
        if (!TextUtils.isEmpty(hotBean.getCreateTime())) {
            // The day is the text before the first "T"; a non-empty timestamp without "T" makes
            // indexOf return -1 and substring throw.
            holder.setText(R.id.hotitemTextUsername, hotBean.getCreateTime().substring(0, hotBean.getCreateTime().indexOf("T")));
        }

        // The answer count shown comes from the bean's comments count, such as "3回答".
        holder.setText(R.id.hotitemTextAddress, hotBean.getComments() + "回答");

        // The image view is shown only when a cover URL is present, and hidden otherwise.
        if (!TextUtils.isEmpty(hotBean.getFmtpstr())) {
            holder.setImageUrl(R.id.hotitemExchangeImageHead, hotBean.getFmtpstr());
            holder.setVisible(R.id.hotitemExchangeImageHead, true);
        } else {
            holder.setVisible(R.id.hotitemExchangeImageHead, false);
        }
    }
}
