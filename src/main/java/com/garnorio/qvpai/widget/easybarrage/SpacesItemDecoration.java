/*
 * Adds leftOffset pixels of space before the first item of a RecyclerView and leaves the offsets
 * of every other item untouched.
 */
package com.garnorio.qvpai.widget.easybarrage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int leftOffset;

    public SpacesItemDecoration(int left) {
        this.leftOffset = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, so the offset follows whichever item is laid out at position
        // 0.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = leftOffset;
        }
    }
}
