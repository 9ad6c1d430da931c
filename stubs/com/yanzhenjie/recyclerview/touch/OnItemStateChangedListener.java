// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): own code over androidx RecyclerView, not the library's.
package com.yanzhenjie.recyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    /** actionState is an ItemTouchHelper.ACTION_STATE_* value; idle (0) comes with a null holder. */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
