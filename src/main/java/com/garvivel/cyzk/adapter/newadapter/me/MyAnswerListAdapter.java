/*
 * Binds ZixunInfo rows with question text, date, optional image and like count. The flag given to
 * the four-argument constructor decides whether the answer count is also shown.
 */
package com.garvivel.cyzk.adapter.newadapter.me;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MyAnswerListAdapter extends CommonAdapter<ZixunInfo> {
    /**
     * Stays 0 when the three-argument constructor is used, so only a flag of exactly 1 shows the
     * answer count.
     */
    private int mFlag;
    public MyAnswerListAdapter(Context context, int layoutId, List<ZixunInfo> datas) {
        super(context, layoutId, datas);

    }
    public MyAnswerListAdapter(Context context, int layoutId, List<ZixunInfo> datas, int flag) {
        super(context, layoutId, datas);
        mFlag = flag;
    }

    @Override
    protected void convert(MyViewHolder holder, ZixunInfo item, int position) {
        //问题内容
        holder.setText(R.id.itemZixunTextInfo,item.getWenti()+"");
        //日期
        if (!TextUtils.isEmpty(item.getCreateTime())){
            if (item.getCreateTime().contains("T")){
                // The date part before the first "T" goes into the view whose id ends in TextName.
                holder.setText(R.id.itemZixunTextName,item.getCreateTime().substring(0,item.getCreateTime().indexOf("T"))+"");
            }else {
                holder.setText(R.id.itemZixunTextName,item.getCreateTime()+"");
            }
        }
        //头像
        if (!TextUtils.isEmpty(item.getFmtpstr())){
            holder.setImageUrl(R.id.itemZixunImageHead,item.getFmtpstr());
            holder.setVisible(R.id.itemZixunImageHead,true);
        }else {
            holder.setVisible(R.id.itemZixunImageHead,false);
        }
        //回答数量
        if(mFlag == 1){
            holder.setVisible(R.id.itemZixunTextDate,true);
            holder.setText(R.id.itemZixunTextDate,item.getComments()+"回答");
        }else{
            holder.setVisible(R.id.itemZixunTextDate,false);
        }
        //回答点赞
        holder.setVisible(R.id.itemZixuImageLike,true);
        holder.setText(R.id.itemZixunTextAnswerNum,item.getLikes()+"");


    }
}
