/*
 * Renders each class type title with a handle icon whose visibility follows the edit flag. A tap
 * on a row reports the position it was bound with to the listener set through
 * setOnDeleteClickListener. The edit flag is read only while binding, so after setEdit the rows
 * must be rebound before the handles change.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.View;

import com.garvivel.cyzk.Entity.ClassType;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;

import java.util.List;

public class DragAllClassTypeAdapter extends CommonAdapter<ClassType.DetailBean> {


    private boolean isEdit = false;

    public DragAllClassTypeAdapter(Context context, int layoutId, List<ClassType.DetailBean> list) {
        super(context, layoutId, list);
    }

    private onDeleteClickListener onDeleteClickListener;
    private onAddClickListener onAddClickListener;

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnAddClickListener(onAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    protected void convert(MyViewHolder holder, ClassType.DetailBean detailBean, final int position) {
        if (isEdit) {
            holder.setVisible(R.id.iv_handle, true);
        } else {
            holder.setVisible(R.id.iv_handle, false);
        }
        // Concatenating with "" turns a null title into the text "null" rather than passing null
        // to the view.
        holder.setText(R.id.tv_title, "" + detailBean.getTitle());
        holder.setOnClickListener(R.id.rl_all_class, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onCollectItemOnclick(position);
                }
            }
        });
    }

    /**
     * Only stores the flag and does not notify the adapter, so visible rows keep their old handle
     * state until they are rebound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public interface onDeleteClickListener {
        void onCollectItemOnclick(int position);
    }

    public interface onAddClickListener {
        void onCollectItemOnclick(int position);
    }
}
