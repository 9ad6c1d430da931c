// Stand-in for the vlayout library (its served builds are on the old support library): a delegate adapter over androidx RecyclerView, laid out by a grid manager. Own code, not the library's.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/** A single full-width item. */
public class SingleLayoutHelper extends LayoutHelper {
}
