/*
 * Lets RecyclerView items be reordered by dragging, with swiping turned off. Each move is passed
 * to the RecycleCallBack as a pair of adapter positions. ViewHolders that implement
 * DragHolderCallBack get onSelect when a drag starts and onClear when the interaction ends.
 */
package com.garvivel.cyzk.activity.widget.drag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 长按拖动排序: 交换位置交给 RecycleCallBack.onMove; 实现 DragHolderCallBack 的条目在选中和松开时得到通知
 */
public class DragItemCallBack extends ItemTouchHelper.Callback {

    private RecycleCallBack mCallBack;

    public DragItemCallBack(RecycleCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids can be dragged in all four directions, while other layouts move only up and down.
        // Swipe flags are 0, so ItemTouchHelper never starts a swipe and onSwiped stays empty.
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move took place, so the drag carries on
        // from the target's position.
        mCallBack.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A change to the idle state comes with a null holder, which instanceof rejects, so
        // onSelect fires only when a drag begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragHolderCallBack) {
            ((DragHolderCallBack) viewHolder).onSelect();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the dragged view first, and only then is the holder told the
        // interaction is over.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragHolderCallBack) {
            ((DragHolderCallBack) viewHolder).onClear();
        }
    }
}
