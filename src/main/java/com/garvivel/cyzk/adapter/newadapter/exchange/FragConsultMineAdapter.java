/*
 * Fills one row per ConsultMineBean for the user's own questions: a type icon picked from the
 * tubiao code, an unread marker, an optional cover image, the question text, answer count and
 * creation day. It works through CommonAdapter's convert hook.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.ConsultMineBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class FragConsultMineAdapter extends CommonAdapter<ConsultMineBean> {
    public FragConsultMineAdapter(Context context, int layoutId, List<ConsultMineBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ConsultMineBean mineBean, int position) {

        // tubiao must not be null. Codes "1", "2" and "3" each select one background; any other
        // value leaves the background the view already has.
        if (mineBean.getTubiao().equals("2")) {
            holder.setBackgroundRes(R.id.itemConsultmeImageType, R.mipmap.ic_consult_me_type_bottom);
        }
        if (mineBean.getTubiao().equals("3")) {
            holder.setBackgroundRes(R.id.itemConsultmeImageType, R.mipmap.ic_consult_me_type_top);
        }
        if (mineBean.getTubiao().equals("1")) {
            holder.setBackgroundRes(R.id.itemConsultmeImageType, R.mipmap.ic_consult_me_type_yes);
        }

        // The unread marker is visible exactly when isRead() is false.
        if (mineBean.isRead()) {
            holder.setVisible(R.id.itemConsultmeImageRead, false);
        } else {
            holder.setVisible(R.id.itemConsultmeImageRead, true);
        }
        // The cover image view is shown only when a cover URL is present.
        if (!TextUtils.isEmpty(mineBean.getFmtpstr())) {
            holder.setImageUrl(R.id.itemConsultmeImageHead, mineBean.getFmtpstr());
            holder.setVisible(R.id.itemConsultmeImageHead, true);
        } else {
            holder.setVisible(R.id.itemConsultmeImageHead, false);
        }


        holder.setText(R.id.itemConsultmeTextInfo, mineBean.getWenti());
        holder.setText(R.id.itemConsultmeTextAddress, mineBean.getComments() + "回答");
        // The date view is written only when a creation time exists. The time must then contain
        // "T", because only the part before it is shown.
        if (!TextUtils.isEmpty(mineBean.getCreateTime())) {
            holder.setText(R.id.itemConsultmeTextDate, mineBean.getCreateTime().substring(0, mineBean.getCreateTime().indexOf("T")));
        }

    }
}
