// Stand-in for the vlayout library (its served builds are on the old support library): a delegate adapter over androidx RecyclerView, laid out by a grid manager. Own code, not the library's.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A vertical list whose rows are split as the DelegateAdapter's layout helpers ask: the span count
 * is set by the adapter so that every helper's items-per-row divides it.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
