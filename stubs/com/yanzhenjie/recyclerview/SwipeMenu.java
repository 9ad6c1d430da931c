// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview): own code over androidx RecyclerView, not the library's.
package com.yanzhenjie.recyclerview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
