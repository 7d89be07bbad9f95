/*
 * Binds each car type entry to a list row. The row background cycles through four filled-square
 * drawables by position, the name and use name are written as text, and the icon URL is loaded
 * into the image view or replaced by a default square.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.home.OneBean;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

/**
 * 车类型的适配器
 */
public class ChoiceCarTypeAdapter extends CommonAdapter<OneBean>{
    public ChoiceCarTypeAdapter(Context context, int layoutId, List<OneBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Only one of the four checks can match, because position % 4 is always 0 to 3 for a
     * non-negative position. For example, position 5 gives 1, so the row gets
     * button_square_fill_2. Position 8 gives 0 and starts the cycle again with
     * button_square_fill_1.
     */
    @Override
    protected void convert(MyViewHolder holder, OneBean info, int position) {
       //标注icon1234取代position
        int type1234=position%4;

        //0表示icon1,1表示icon2，2表示icon3，3表示icon4
        if(type1234==0){
            holder.setBackgroundRes(R.id.cartypeRelayoutBack,R.drawable.button_square_fill_1);
        }
        if(type1234==1){
            holder.setBackgroundRes(R.id.cartypeRelayoutBack,R.drawable.button_square_fill_2);
        }
        if(type1234==2){
            holder.setBackgroundRes(R.id.cartypeRelayoutBack,R.drawable.button_square_fill_3);
        }
        if(type1234==3){
            holder.setBackgroundRes(R.id.cartypeRelayoutBack,R.drawable.button_square_fill_4);
        }

        //车的类型
        holder.setText(R.id.cartypeTextType,""+info.getName());

        holder.setText(R.id.cartypeTextUse,""+info.getUseName());

        // Without an icon URL, the default square is set as the background and an earlier image
        // is cleared.
        if( !TextUtils.isEmpty(info.getIcon())){
            holder. setImageUrl(R.id.cartypeImageShow,info.getIcon());
        }else{
            Glide.with(mContext).clear(holder.<View>getView(R.id.cartypeImageShow));
            holder.setBackgroundRes(R.id.cartypeImageShow,R.mipmap.ic_defualt_square);
        }

    }

}
