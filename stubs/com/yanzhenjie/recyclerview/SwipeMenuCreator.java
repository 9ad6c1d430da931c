// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): own code over androidx RecyclerView, not the library's.
package com.yanzhenjie.recyclerview;

public interface SwipeMenuCreator {
    /** Fills the menus of items of this view type (the right menu opens by swiping left). */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
