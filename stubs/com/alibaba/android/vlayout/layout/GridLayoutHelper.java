// Stand-in for the vlayout library (its served builds are on the old support library): a delegate adapter over androidx RecyclerView, laid out by a grid manager. Own code, not the library's.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/** spanCount items per row. */
public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public int getItemsPerRow() {
        return spanCount;
    }
}
