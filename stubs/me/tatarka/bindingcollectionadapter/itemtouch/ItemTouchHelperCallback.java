// Stand-in for binding-collection-adapter v1 (drag helpers of the fork the app used): drags items up and down and swipes them away, telling the adapter.
package me.tatarka.bindingcollectionadapter.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface OnDragFinishedListener {
        void onDragFinished();
    }

    private final ItemTouchHelperAdapter adapter;
    private OnDragFinishedListener onDragFinishedListener;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /** The listener runs each time a dragged item is dropped. */
    public ItemTouchHelperCallback setOnDragFinishedListener(OnDragFinishedListener listener) {
        this.onDragFinishedListener = listener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /** Drags start from OnItemLongPressListener, not from a long press the helper sees itself. */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragFinishedListener != null) {
            onDragFinishedListener.onDragFinished();
        }
    }
}
