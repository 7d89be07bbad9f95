/*
 * Binds one grid entry by setting its title text and its image drawable from the FragDatabankTwo
 * bean; a null title shows as "null".
 */
package com.garvivel.cyzk.adapter.newadapter.databank;

import android.content.Context;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.home.FragDatabankTwo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class FragDatabankTwoAdapter extends CommonAdapter<FragDatabankTwo>{


    public FragDatabankTwoAdapter(Context context, int layoutId, List<FragDatabankTwo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, FragDatabankTwo bean, int position) {
        holder.setText(R.id.homeCheckAllText,""+ bean.getTitle());
        holder.setImageDrawable(R.id.homeCheckAllImage, bean.getImageShow());

    }
}
