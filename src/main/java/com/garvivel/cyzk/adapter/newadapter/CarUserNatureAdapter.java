/*
 * Binds UserNatureInfo items to CommonAdapter rows, writing the label text and passing the icon
 * URL on only when it is non-empty.
 */
package com.garvivel.cyzk.adapter.newadapter;

import android.content.Context;
import android.text.TextUtils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.UserNatureInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class CarUserNatureAdapter extends CommonAdapter<UserNatureInfo> {

    public CarUserNatureAdapter(Context context, int layoutId, List<UserNatureInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, UserNatureInfo item, final int position) {
        // The empty-string prefix turns a null label into the text "null" rather than passing null
        // to setText.
        holder.setText(R.id.recycleritemtextview,""+item.getLabel());
        if(!TextUtils.isEmpty(item.getIcon())){
            holder.setImageUrl(R.id.recycleritemimageview,item.getIcon());
        }
    }
}
