/*
 * Binds search history records through CommonAdapter, showing each record's display text with a
 * delete icon whose taps report the row position to a deleteOneLinstener.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.dao.HistoryRecord;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class SearchRecordAdapter extends CommonAdapter<HistoryRecord> {
    /**
     * Public and settable through setLinstener; while it is null, delete taps are ignored.
     */
    public deleteOneLinstener linstener;

    public void setLinstener(deleteOneLinstener linstener) {
        this.linstener = linstener;
    }

    public SearchRecordAdapter(Context context, int layoutId, List<HistoryRecord> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(MyViewHolder holder, HistoryRecord item, final int position) {
        holder.setText(R.id.searchRerocdTextShow, item.getRecordSHow());
        // The listener is set again on each bind, so it carries the position from this row's
        // latest bind.
        holder.setOnClickListener(R.id.searchRecordImageDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linstener != null)
                    linstener.deletePosition(position);
            }
        });
    }

    public interface deleteOneLinstener {
        void deletePosition(int position);
    }
}
