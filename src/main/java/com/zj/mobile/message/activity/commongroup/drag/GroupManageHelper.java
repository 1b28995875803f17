/*
 * Drives long-press drag reordering for a RecyclerView while keeping rows rangeStart to rangeEnd
 * (inclusive) pinned. Rows inside that range get no movement flags. A drop target inside the range
 * is moved to a slot just outside it before the GroupDragListener is told to move the item. Swipe
 * flags are always zero. The dragged row is tinted light grey until clearView resets it.
 */
package com.zj.mobile.message.activity.commongroup.drag;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GroupManageHelper extends ItemTouchHelper.Callback {
    private GroupDragListener listener;
    private Context context;
    //最后位置
    private int lastPosition = -1;
    //拖动的范围
    private int rangeStart;
    private int rangeEnd;
    //是否可以拖动
    private boolean dragEnabled = true;

    public GroupManageHelper(GroupDragListener listener, Context context, int rangeStart, int rangeEnd) {
        this.listener = listener;
        this.context = context;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Records where the drag started; onMove uses it to tell whether the item came from above
        // or below the pinned range.
        lastPosition = viewHolder.getLayoutPosition();
        boolean isOut = inRange(lastPosition);
        if (isOut) {
            return makeMovementFlags(0, 0);
        } else {
            return !dragEnabled ? makeMovementFlags(0, 0) : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getLayoutPosition();
        int toPos = target.getLayoutPosition();

        //目标位置落在限定范围内时，改为范围外的位置
        if (inRange(toPos)) {
            // Picks the nearer range edge, with ties going to the end. Example: range 2..3 and an
            // item from row 1 dropped on 3 gives 1 >= 0, so toPos becomes rangeEnd 3. After row 1
            // is removed, the pinned rows shift to 1..2 and the item lands right after them.
            if ((toPos - rangeStart) >= (rangeEnd - toPos)) {
                // getChildCount counts attached child views, so this compares rangeEnd with the
                // last attached child index; in that case the item goes above the range instead.
                if (rangeEnd == recyclerView.getChildCount() - 1) {
                    toPos = rangeStart - 1;
                } else {
                    toPos = lastPosition < rangeStart ? rangeEnd : rangeEnd + 1;
                }
            } else {
                if (rangeStart == 0) {
                    toPos = rangeEnd + 1;
                } else {
                    // An item from above goes to rangeStart - 1, just before the range. An item
                    // from below is inserted at rangeStart, pushing the pinned rows down one.
                    toPos = lastPosition <= rangeEnd ? rangeStart - 1 : rangeStart;
                }
            }
        }
        listener.onItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemRemoved(viewHolder.getLayoutPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        super.clearView(recyclerView, viewHolder);
    }

    private boolean inRange(int toPos) {
        return toPos >= rangeStart && toPos <= rangeEnd;
    }

    /**
     * 设置是否可拖动
     */
    public void setDragEnabled(boolean enable) {
        this.dragEnabled = enable;
    }

    public void setRangeEnd(int rangeEnd){
        this.rangeEnd = rangeEnd;
    }


}
