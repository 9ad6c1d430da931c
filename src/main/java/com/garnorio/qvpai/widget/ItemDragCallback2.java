/*
 * Handles dragging in the picked-media strip, which the screen starts itself. Real items can be
 * dragged and dropped onto one another, while the two trailing placeholder rows are excluded. Each
 * move swaps the adapter's data into the new order and notifies the listener. onChildDraw watches
 * the dragged view's screen position against the delete zone and records the state at the moment
 * the finger lifts. clearView then removes the item if it was dropped in the zone, and reports
 * that the drag has finished.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder the picked media strip, with a delete zone at the bottom of the screen: an item
 * dropped while its view reaches the zone is removed. The last two rows are placeholders and are
 * neither dragged nor dropped onto. The listener hears when a drag starts and ends, each move,
 * hovering over the zone and each removal.
 */
public class ItemDragCallback2<T> extends ItemTouchHelper.Callback {

    public interface DragListener {
        void onDeleteZoneHover(boolean hover);

        void onItemDeleted(int remainingCount);

        void onDragFinished();

        void onDragActive(boolean active);

        void onMove(int fromPos, int toPos);
    }

    /**
     * The number of trailing rows that are not media; isItem excludes them.
     */
    private static final int PLACEHOLDERS = 2;

    private final BaseQuickAdapter<T> adapter;
    /**
     * Example: heightPixels 2340 at density 3 gives 2340 - 300 = 2040.
     */
    private final int deleteZoneTop;
    private DragListener dragListener;
    /**
     * inDeleteZone remembers the last reported hover state, so the listener hears only changes.
     * dropped marks that the finger has lifted.
     */
    private boolean inDeleteZone;
    private boolean dropped;

    public ItemDragCallback2(Context context, BaseQuickAdapter<T> adapter) {
        this.adapter = adapter;
        float density = context.getResources().getDisplayMetrics().density;
        // The delete bar is the bottom 100dp of the screen.
        this.deleteZoneTop = context.getResources().getDisplayMetrics().heightPixels - (int) (100 * density);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private boolean isItem(int position) {
        // With 5 rows, only positions 0 to 2 count as items; NO_POSITION (-1) is rejected.
        return position >= 0 && position < adapter.getItemCount() - PLACEHOLDERS;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!isItem(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // The screen starts drags itself on long press.
        return false;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return isItem(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<T> data = adapter.getData();
        // Adjacent swaps shift every row in between by one, matching notifyItemMoved. Moving from
        // 1 to 4 puts item 1 at 4 and moves items 2 to 4 up one place.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        if (dragListener != null) {
            // Called after the data and adapter are updated, so the listener sees the new order.
            dragListener.onMove(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag resets dropped; the end of the drag is handled in clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dropped = false;
            if (dragListener != null) {
                dragListener.onDragActive(true);
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || dropped) {
            return;
        }
        int[] location = new int[2];
        viewHolder.itemView.getLocationOnScreen(location);
        // Hovering means the bottom of the view on screen, including its drag offset, has reached
        // deleteZoneTop.
        boolean hover = location[1] + viewHolder.itemView.getHeight() >= deleteZoneTop;
        if (hover != inDeleteZone) {
            inDeleteZone = hover;
            if (dragListener != null) {
                dragListener.onDeleteZoneHover(hover);
            }
        }
        if (!isCurrentlyActive) {
            // The finger was lifted: this frame is the drop.
            dropped = true;
            if (inDeleteZone) {
                viewHolder.itemView.setVisibility(android.view.View.INVISIBLE);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Visibility is restored because the holder is recycled for other rows.
        viewHolder.itemView.setVisibility(android.view.View.VISIBLE);
        // Read before the reset, so the delete decision uses the state recorded at the drop.
        boolean delete = inDeleteZone;
        inDeleteZone = false;
        if (dragListener != null) {
            dragListener.onDragActive(false);
            dragListener.onDeleteZoneHover(false);
        }
        // Uses the position after all moves. isItem guards against placeholder rows and
        // NO_POSITION.
        int position = viewHolder.getAdapterPosition();
        if (delete && isItem(position)) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
            if (dragListener != null) {
                // The reported count excludes the placeholder rows.
                dragListener.onItemDeleted(adapter.getItemCount() - PLACEHOLDERS);
            }
        }
        if (dragListener != null) {
            // Called on every drag end, and after any removal.
            dragListener.onDragFinished();
        }
    }
}
