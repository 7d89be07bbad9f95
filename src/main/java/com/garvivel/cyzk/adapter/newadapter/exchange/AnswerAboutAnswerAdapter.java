/*
 * Fills one list row per AskAboutAnswerInfo through the CommonAdapter base, which inflates the
 * given layout and calls convert once per position with the holder to fill.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.AskAboutAnswerInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class AnswerAboutAnswerAdapter extends CommonAdapter<AskAboutAnswerInfo> {
    public AnswerAboutAnswerAdapter(Context context, int layoutId, List<AskAboutAnswerInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, AskAboutAnswerInfo answerInfo, int position) {
        holder.setText(R.id.hotitemExchangeInfo, answerInfo.getTitle());
        holder.setText(R.id.hotitemTextUsername, answerInfo.getName());
        holder.setText(R.id.hotitemTextDate, answerInfo.getDate());
        // The answer count is turned into display text with the 回答 suffix, so a count of 5 shows
        // as "5回答".
        holder.setText(R.id.hotitemTextAddress, answerInfo.getAnswerNum() + "回答");

    }
}
