/*
 * Creates QA answer rows from activity_qa_detail_answer_item on top of AbstractRecyclerAdapter and
 * tags each row's itemView with its view type. A caller can register an OnItemClickListener whose
 * callback takes an item position.
 */
package com.garvivel.cyzk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.RecyclerItem;

import java.util.List;

public class RecyclerQaAnswerListAdapter extends AbstractRecyclerAdapter {
    /**
     * Holds the listener set through setItemClickListener; it is null until then.
     */
    private OnItemClickListener mItemClickListener;

    public RecyclerQaAnswerListAdapter(List<RecyclerItem> dataList, AppGlobals application) {
        super(dataList, application);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_qa_detail_answer_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.recycleritemtag);
        // The view type is stored as the itemView's tag, so code that holds only the view can read
        // which type it was created for.
        holder.itemView.setTag(viewType);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
