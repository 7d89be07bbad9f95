/*
 * Binds menu rows that show a label and, when one is given, an icon URL.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.CheckMenuInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckMenuAdapter extends CommonAdapter<CheckMenuInfo> {
    public CheckMenuAdapter(Context context, int layoutId, List<CheckMenuInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, CheckMenuInfo checkMenuInfo, int position) {
        holder.setText(R.id.itemCheckMenuTextShow,checkMenuInfo.getLabel());
        // An empty or null icon skips the image call, so the image view is left as it is.
        if (!TextUtils.isEmpty(checkMenuInfo.getIcon())){
            holder.setImageUrl(R.id.itemCheckMenuImageHead,checkMenuInfo.getIcon());
        }

    }
}
