// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): own code over androidx RecyclerView, not the library's.
package com.yanzhenjie.recyclerview.touch;

public interface OnItemMoveListener {
    /** An item dragged from srcPosition over targetPosition; true when the move was made. */
    boolean onItemMove(int srcPosition, int targetPosition);

    /** An item swiped away. */
    void onItemDismiss(int position);
}
