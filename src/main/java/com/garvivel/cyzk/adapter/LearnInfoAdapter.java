/*
 * Fills each row from a LearnInfo: creator name, title, last-update date, creator avatar, and a
 * keyword tag shown only when the keyword is non-empty.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.LearnInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class LearnInfoAdapter extends CommonAdapter<LearnInfo> {

    public LearnInfoAdapter(Context context, int layoutId, List<LearnInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, LearnInfo learnInfo, int position) {
        holder.setText(R.id.learnItemTextName, learnInfo.getCreatePerson().getName());
        holder.setText(R.id.learnItemTextTitle, learnInfo.getTitle());
        // Keeps the text before the first "T", so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd"; a
        // value with no "T" gives index -1 and substring throws.
        holder.setText(R.id.learnItemTextDate, learnInfo.getLastUpdateTime().substring(0,learnInfo.getLastUpdateTime().indexOf("T")));
        holder.setImageUrl(R.id.learnItemTextHead, learnInfo.getCreatePerson().getPortrait().getOriginal());
        if(!TextUtils.isEmpty(learnInfo.getKeyword())){
            holder.setText(R.id.learnItemTextKeyWord, learnInfo.getKeyword());
            holder.setVisible(R.id.learnItemTextKeyWord,true);
        }else {
            holder.setVisible(R.id.learnItemTextKeyWord,false);
        }
    }
}
