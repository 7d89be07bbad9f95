/*
 * Shows the user's own class types in a RecyclerView whose holders take drag callbacks through
 * DragHolderCallBack. The adapter keeps the caller's list by reference, a chosen index drawn in a
 * highlight color, and an edit flag. In edit mode every row except index 0 shows its delete icon
 * and replays an animation on each bind. A tap on a row sends its adapter position to the delete
 * listener, and the drag callbacks record the dragged position in the shared show array and rebind
 * all rows when a drag ends.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvivel.cyzk.Entity.ClassType;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.drag.DragHolderCallBack;
import com.garvivel.cyzk.activity.widget.drag.RecycleCallBack;

import java.util.List;

public class DragMyClassTypeAdapter extends RecyclerView.Adapter<DragMyClassTypeAdapter.DragHolder> {

    /**
     * Held by reference, so removePosition also changes the caller's list; setList and setData
     * only swap the reference and need a notify call afterwards.
     */
    private List<ClassType.DetailBean> list;
    private RecycleCallBack mRecycleClick;
    private Boolean isEdit = false;
    /**
     * Starts at 0, so the first row is highlighted until setChoicePosition is called.
     */
    private int choicePosition = 0;
    private Context context;

    public DragMyClassTypeAdapter(RecycleCallBack mRecycleClick, List<ClassType.DetailBean> list, Context context) {
        this.list = list;
        this.mRecycleClick = mRecycleClick;
        this.context = context;
    }

    private onDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setList(List<ClassType.DetailBean> list) {
        this.list = list;
    }

    /**
     * Removes by index and then rebinds every row; an index outside 0 to size-1 makes List.remove
     * throw.
     */
    public void removePosition(int position) {//移除点击item
        list.remove(position);
        super.notifyDataSetChanged();
    }

    public int getChoicePosition() {
        return choicePosition;
    }

    /**
     * After onSelect it holds a single entry, with the dragged row's adapter position as both key
     * and value.
     */
    public SparseArray<Integer> show = new SparseArray<>();

    public void setData(List<ClassType.DetailBean> list) {
        this.list = list;
    }

    @Override
    public DragHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_type, parent, false);
        return new DragHolder(v, mRecycleClick);
    }

    @Override
    public void onBindViewHolder(final DragHolder holder, final int i) {
        holder.text.setText(list.get(i).getTitle());
        ClassType.DetailBean detailBean = list.get(i);
        // For example, with choicePosition 2 only the row at index 2 gets the first color; the
        // index stays 2 after rows move or are removed unless setChoicePosition is called again.
        if (i == choicePosition) {
            holder.text.setTextColor(Color.parseColor("#4181FA"));
        } else {
            holder.text.setTextColor(Color.parseColor("#4A4A4A"));
        }
        // Index 0 never shows the delete icon, whatever the edit flag.
        if (i == 0) {
            holder.del.setVisibility(View.INVISIBLE);
        } else {
            if (isEdit) {
                holder.del.setVisibility(View.VISIBLE);
                // Runs on every bind in edit mode, so a row that scrolls back into view starts its
                // animation again.
                startPopsAnimTrans(holder.rl_my_class);
            } else {
                holder.del.setVisibility(View.INVISIBLE);
            }
        }


    }

    private Animation startPopsAnimTrans(View view) {
        Animation mBackgroundTranon = null;
        mBackgroundTranon = AnimationUtils.loadAnimation(context, R.anim.anim_class);
        mBackgroundTranon.reset();
        // fillAfter keeps the view at the animation's end state once the animation finishes.
        mBackgroundTranon.setFillAfter(true);
        view.setAnimation(mBackgroundTranon);
        mBackgroundTranon.start();
        return mBackgroundTranon;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DragHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DragHolderCallBack {
        public TextView text;
        public ImageView del;
        public RelativeLayout rl_my_class;
        private RecycleCallBack mClick;

        public DragHolder(View view, RecycleCallBack mClick) {
            super(view);
            this.mClick = mClick;
            text = view.findViewById(R.id.tv_title);
            rl_my_class = view.findViewById(R.id.rl_my_class);
            del = view.findViewById(R.id.iv_handle);
            rl_my_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update
                        // is pending, and that value is passed on without a check.
                        onDeleteClickListener.onDeletetemOnclick(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onSelect() {
            // Clearing first means only the current drag is recorded.
            show.clear();
            show.put(getAdapterPosition(), getAdapterPosition());
        }

        @Override
        public void onClear() {
            // Rebinds every row when a drag ends so that colors, delete icons and animations match
            // the new order.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            if (mClick != null) {
                show.clear();
                mClick.itemOnClick(getAdapterPosition(), view);
            }
        }
    }


    /**
     * Only stores the flag, as setChoicePosition does; the caller must notify the adapter for the
     * rows to redraw.
     */
    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    public void setChoicePosition(int choicePosition) {
        this.choicePosition = choicePosition;
    }

    public interface onDeleteClickListener {
        void onDeletetemOnclick(int position);
    }

}
