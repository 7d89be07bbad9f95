/*
 * Fills one row per HotItemBean through the CommonAdapter base's convert hook, showing the title,
 * publish date, author, unit and an optional cover image. The divider line is hidden only on the
 * last row.
 */
package com.garvivel.cyzk.adapter.newadapter.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.find.HotItemBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class HotItemAdapter extends CommonAdapter<HotItemBean> {
    public HotItemAdapter(Context context, int layoutId, List<HotItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, HotItemBean item, int position) {
        //热点内容
        holder.setText(R.id.hotitemExchangeInfo,item.getWzbt()+"");

        //日期
        if (!TextUtils.isEmpty(item.getFbrq())){
            // Only the text before the first "T" is kept, so a combined date-time value shows just
            // its date part; if "T" is the first character the result is empty.
            if (item.getFbrq().contains("T")){
                holder.setText(R.id.hotitemTextDate,item.getFbrq().substring(0,item.getFbrq().indexOf("T")));
            }else {
                holder.setText(R.id.hotitemTextDate,item.getFbrq());
            }
        }else {
            holder.setText(R.id.hotitemTextDate,"");
        }
       //来自谁
        holder.setText(R.id.hotitemTextUsername,item.getAuthor());

        //来自部门
        if (!TextUtils.isEmpty(item.getDanwei())){
            // The unit gets the 来自： prefix only when it is non-empty; otherwise the view is
            // cleared.
            holder.setText(R.id.hotitemTextAddress,"来自："+item.getDanwei());
        }else {
            holder.setText(R.id.hotitemTextAddress,"");
        }
        // The cover shows only when both the image object and its original URL exist; otherwise it
        // is hidden so a recycled row does not keep an old picture.
        if(item.getFmtp()!=null){
            if(!TextUtils.isEmpty(item.getFmtp().getOriginal())){
                holder.setImageUrl(R.id.hotitemExchangeImageHead, item.getFmtp().getOriginal());
                holder.setVisible(R.id.hotitemExchangeImageHead, true);
            }else {
                holder.setVisible(R.id.hotitemExchangeImageHead, false);
            }
        }else {
            holder.setVisible(R.id.hotitemExchangeImageHead, false);
        }
        // The last row hides its divider: with 5 items, position 4 equals size()-1.
        if (position==getDatas().size()-1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

    }
}
