/*
 * Binds second-level replies of a class comment into rows, each showing the replier's name and the
 * reply text.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.ClassComentEntity;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class ClassReplayAdapter extends CommonAdapter<ClassComentEntity.DetailBean.SecondLevelCommentsBean> {

    public ClassReplayAdapter(Context context, int layoutId, List<ClassComentEntity.DetailBean.SecondLevelCommentsBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The reply's creator must be present, because getName is called on it without a check.
     */
    @Override
    protected void convert(MyViewHolder holder,ClassComentEntity.DetailBean.SecondLevelCommentsBean info, int position) {
        holder.setText(R.id.itemReplayTextName,info.getCreatePerson().getName());
        holder.setText(R.id.itemReplayTextInfo,info.getContent());
    }
}
