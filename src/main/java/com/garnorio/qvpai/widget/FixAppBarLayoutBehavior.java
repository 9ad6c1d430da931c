/*
 * Limits how far the app bar can collapse inside a CoordinatorLayout, measured against the comment
 * list below it. Each layout pass recomputes the limit from the parent height, the bar's scroll
 * range and the list's height (or a fixed empty-view height). While the fix is on, every offset
 * the base behavior applies is clamped to that limit. Touch events can turn the fix off by reading
 * the comment adapter's empty-view flag.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.YpDetailCommentAdapter;

import app.util.ScreenUtils;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public static final String TAG = "FixBehavior";
    /**
     * Largest collapse distance in pixels, never negative; offsets are clamped to its negation.
     */
    public int scrollLimit = 0;
    public int commentHeight = 0;
    public int lastOffset = 0;
    public boolean isDragging;
    public boolean isNestedScrolling;
    public boolean fixEnabled = true;
    public static final int DEFAULT_STATE = 1;


    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateScrollRange(CoordinatorLayout parent, AppBarLayout appBarLayout) {
        RecyclerView recyclerView = parent.findViewById(R.id.recyclerViewComment);
        int emptyViewHeight = 0;
        // With the adapter's empty view enabled, a fixed 50 dp height stands in for the list
        // height and commentHeight is left unchanged.
        if (recyclerView.getAdapter() instanceof YpDetailCommentAdapter) {
            if (((YpDetailCommentAdapter) recyclerView.getAdapter()).emptyEnabled) {
                emptyViewHeight = ScreenUtils.dp2px(50.0F);
            }
        }
        int headerHeight = parent.getMeasuredHeight();
        int scrollRange = appBarLayout.getTotalScrollRange();

        // Without an empty view the comment list's own height is used
        if (emptyViewHeight <= 0) {
            emptyViewHeight = recyclerView.getMeasuredHeight();
            commentHeight = emptyViewHeight;
        }
        // Example: scroll range 800, parent height 1600 and a list 1000 tall give 800 - 1600 +
        // 1000 = 200; a negative result is raised to 0.
        scrollLimit = scrollRange - headerHeight + emptyViewHeight;
        if (scrollLimit < 0) scrollLimit = 0;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (fixEnabled) {
            RecyclerView recyclerView = parent.findViewById(R.id.recyclerViewComment);
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                if (recyclerView.getAdapter() instanceof YpDetailCommentAdapter) {
                    boolean emptyEnabled = ((YpDetailCommentAdapter) recyclerView.getAdapter()).emptyEnabled;
                    // Only checked while the fix is on, so this can turn the fix off when the
                    // empty view is disabled, but nothing here turns it back on.
                    if (emptyEnabled != fixEnabled)
                        fixEnabled = emptyEnabled;
                }
            }
        }

        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Collapsing offsets are zero or negative: with a limit of 200, -450 becomes -200 while
        // -150 passes unchanged. With a limit of 0 every offset becomes 0, keeping the bar
        // expanded.
        if (fixEnabled && scrollLimit <= Math.abs(offset)) offset = -scrollLimit;
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout appBarLayout, int layoutDirection) {
        // Recomputed before the base layout so any offset it restores during layout is clamped
        // against current sizes.
        updateScrollRange(parent, appBarLayout);
        return super.onLayoutChild(parent, appBarLayout, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
