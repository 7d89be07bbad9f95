/*
 * Shows message rows from activity_message_list_item on top of AbstractRecyclerAdapter. Tapping a
 * row's recycleritemtag area opens MessageDetailActivity and passes the tapped item's id, read
 * from mRecyclerList, as the "detail" extra. The data list and the application object go to the
 * superclass.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MessageDetailActivity;
import com.garvivel.cyzk.model.RecyclerItem;

import java.util.List;

public class RecyclerMessageListAdapter extends AbstractRecyclerAdapter {
    private Context mContext;
    /**
     * Stays false unless the four-argument constructor sets it.
     */
    boolean isinmine;


    /**
     * Only the four-argument constructor sets mContext. The click handler uses mContext, or the
     * tapped view's context when it is unset, to build the Intent and start the activity.
     */
    public RecyclerMessageListAdapter(List<RecyclerItem> dataList, AppGlobals application) {
        super(dataList, application);
    }

    public RecyclerMessageListAdapter(Context mContext, List<RecyclerItem> dataList, AppGlobals application,boolean isinmine) {
        super(dataList, application);
        this.isinmine=isinmine;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.recycleritemtag);
        // The listener is attached once per created holder, not on each bind, so it has to look up
        // the position when the tap happens.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = mContext != null ? mContext : v.getContext();
                Intent intent = new Intent(context, MessageDetailActivity.class);
                new MessageDetailActivity();
                // getAdapterPosition gives the holder's position at click time, so the id belongs
                // to the item now shown in that row, not to the item it was first bound to.
                intent.putExtra("detail", mRecyclerList.get(holder.getAdapterPosition()).getId());
                context.startActivity(intent);
                if (isinmine){}
            }
        });
        return holder;
    }


}
