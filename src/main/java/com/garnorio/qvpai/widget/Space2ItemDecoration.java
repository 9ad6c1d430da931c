/*
 * Gives each item of a two-column RecyclerView a horizontal inset, so the outer edges get the full
 * space and the gap between the columns gets half from each side. getItemOffsets picks the column
 * from startPosition. With 1, position 0 gets no offset and later positions alternate, starting
 * with the left column at position 1. With 0, a staggered grid uses the item's span index and any
 * other layout manager uses position parity. Other startPosition values leave the rect untouched.
 */
package com.garnorio.qvpai.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 设置recyclerView分割距离
 */
public class Space2ItemDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int startPosition;

    public Space2ItemDecoration(int space) {
        this.space = space;
        this.startPosition = 1;
    }

    public Space2ItemDecoration(int space, int startPosition) {
        this.space = space;
        this.startPosition = startPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startPosition == 1) {
            // 如果Item不是前面的那几项
            if (parent.getChildLayoutPosition(view) >= startPosition) {
                // Position 1 counts as the left column: (1 - 1) % 2 == 0, so with space 20 it gets
                // left 20 and right 10, and position 2 gets the mirror, left 10 and right 20.
                if ((parent.getChildLayoutPosition(view) - 1) % 2 == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space;
                }
            }
        } else if (startPosition == 0) {
            // 如果Item不是前面的那几项
            if (parent.getChildLayoutPosition(view) >= startPosition) {
                if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // The cast holds because children of a StaggeredGridLayoutManager carry its
                    // LayoutParams.
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // A staggered grid places each item in its shortest column, so position parity
                    // cannot tell the column, but the span index can.
                    if (lp.getSpanIndex() == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space;
                    }
                } else {
                    // 默认是一行2个
                    if (parent.getChildLayoutPosition(view) %  2 == 0 ) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space;
                    }
                }

            }
        }
    }
}
