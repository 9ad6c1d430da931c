/*
 * Declares callbacks that receive RecyclerView view holders when an item drag starts, when it
 * moves from a source holder onto a target holder, and when it ends.
 */
package com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder);
    void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder);
}
