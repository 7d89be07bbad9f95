/*
 * Fills each CommonAdapter row with a UserNatureInfo label and, when one is present, its icon URL.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.UserNatureInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class UserNatureAdapter extends CommonAdapter<UserNatureInfo> {

    public UserNatureAdapter(Context context, int layoutId, List<UserNatureInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, UserNatureInfo item, final int position) {
        // Concatenating with an empty string makes a null label show as the text "null".
        holder.setText(R.id.recycleritemtextview,""+item.getLabel());
        // With a null or empty icon no image call is made for this row.
        if(!TextUtils.isEmpty(item.getIcon())){
            holder.setImageUrl(R.id.recycleritemimageview,item.getIcon());
        }
    }
}
