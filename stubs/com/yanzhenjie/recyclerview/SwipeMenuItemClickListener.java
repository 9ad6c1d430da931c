// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): own code over androidx RecyclerView, not the library's.
package com.yanzhenjie.recyclerview;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
