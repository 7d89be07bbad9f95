/*
 * Supplies ZixunInfo rows through CommonAdapter but binds nothing, so each row shows its layout
 * exactly as inflated.
 */
package com.garvivel.cyzk.adapter.newadapter.me;

import android.content.Context;

import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.me.ZixunInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class MyAttentionListAdapter extends CommonAdapter<ZixunInfo> {
    public MyAttentionListAdapter( Context context, int layoutId, List<ZixunInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, ZixunInfo item, int position) {

    }

}
