// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): own code over androidx RecyclerView, not the library's.
package com.yanzhenjie.recyclerview;

/** The clicked menu button: which row, which button, and a way to close the menu. */
public class SwipeMenuBridge {
    private final SwipeRecyclerView recyclerView;
    private final int adapterPosition;
    private final int position;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int adapterPosition, int position) {
        this.recyclerView = recyclerView;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public void closeMenu() {
        recyclerView.closeMenu();
    }

    /** The row's position in the adapter. */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    /** The button's index in its menu. */
    public int getPosition() {
        return position;
    }
}
