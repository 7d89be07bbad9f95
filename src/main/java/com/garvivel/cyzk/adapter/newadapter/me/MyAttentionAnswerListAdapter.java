/*
 * Binds NewAnswerDetailBean rows with question text, date, optional image, asker name and answer
 * count, using the CommonAdapter base.
 */
package com.garvivel.cyzk.adapter.newadapter.me;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.NewAnswerDetailBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MyAttentionAnswerListAdapter extends CommonAdapter<NewAnswerDetailBean> {

    public MyAttentionAnswerListAdapter(Context context, int layoutId, List<NewAnswerDetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, NewAnswerDetailBean item, int position) {
        //问题内容
        holder.setText(R.id.itemZixunTextInfo,item.getWenti()+"");
        //日期

        if (!TextUtils.isEmpty(item.getCreateTime())){
            if (item.getCreateTime().contains("T")){
                // The text before the first "T" goes into the TextDate view here, unlike the
                // sibling adapters, which write the date into TextName.
                holder.setText(R.id.itemZixunTextDate,item.getCreateTime().substring(0,item.getCreateTime().indexOf("T"))+"");
            }else {
                holder.setText(R.id.itemZixunTextDate,item.getCreateTime()+"");
            }
        }
        //头像
        if (!TextUtils.isEmpty(item.getFmtpstr())){
            holder.setImageUrl(R.id.itemZixunImageHead,item.getFmtpstr());
            holder.setVisible(R.id.itemZixunImageHead,true);
        }else {
            holder.setVisible(R.id.itemZixunImageHead,false);
        }
        //提问人
        holder.setText(R.id.itemZixunTextName,item.getCreatePerson().getName());
        //回答数量
      holder.setText(R.id.itemZixunTextAnswerNum,item.getComments()+"回答");





    }
}
