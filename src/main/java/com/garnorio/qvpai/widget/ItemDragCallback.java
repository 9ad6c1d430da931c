/*
 * Restricts long-press dragging in the publish grid to a list of adapter positions supplied by the
 * caller. Other rows get no movement flags and cannot be dropped onto. Each accepted move is
 * passed to the adapter's moveItem, and swiping is disabled.
 */
package com.garnorio.qvpai.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.activity.adapter.PublishQuPaiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag to reorder in the publish grid: only the positions set as draggable can be picked up or
 * dropped onto, so the "add" tile and videos stay in place.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final PublishQuPaiAdapter adapter;
    /**
     * Holds adapter positions, not items, and each check reads the current position of the holder.
     * After items move, the same indexes stay draggable until the caller sets a new list.
     */
    private List<Integer> draggablePositions = new ArrayList<>();

    public ItemDragCallback(PublishQuPaiAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDraggablePositions(List<Integer> draggablePositions) {
        // Stores the caller's list as given; null means no position is draggable.
        this.draggablePositions = draggablePositions == null ? new ArrayList<Integer>() : draggablePositions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!draggablePositions.contains(viewHolder.getAdapterPosition())) {
            return 0;
        }
        // All four directions are allowed, as rows sit in a grid; the swipe flags are 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return draggablePositions.contains(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
