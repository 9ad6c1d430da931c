// Stand-in for the vlayout library (its served builds are on the old support library): a delegate adapter over androidx RecyclerView, laid out by a grid manager. Own code, not the library's.
package com.alibaba.android.vlayout;

/** How one sub-adapter's items are laid out: here, how many of them share a row. */
public abstract class LayoutHelper {
    /** Items per row; 1 means each item takes the full width. */
    public int getItemsPerRow() {
        return 1;
    }
}
