/*
 * Fills a list row from a CheckStandarInfo: label and description go into two text views, and the
 * icon is loaded only when its URL is non-empty.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.CheckStandarInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CheckStandarAdapter extends CommonAdapter<CheckStandarInfo> {

    public CheckStandarAdapter(Context context, int layoutId, List<CheckStandarInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, CheckStandarInfo info, int position) {
        // Concatenating with an empty string means a null label or description shows as the text
        // "null" rather than reaching setText as null.
        holder.setText(R.id.recycleritemtextview, "" + info.getLabel());
        holder.setText(R.id.recycleritemkeyword, "" + info.getDescription());
        // With no icon, nothing is set on the image view.
        if (!TextUtils.isEmpty(info.getIcon())) {
            holder.setImageUrl(R.id.recycleritemimageview, info.getIcon());
        }
    }
}
