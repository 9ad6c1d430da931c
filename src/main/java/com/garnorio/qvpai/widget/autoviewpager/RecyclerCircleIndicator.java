/*
 * Builds one dot per adapter item when a RecyclerView is handed over, and listens to its scroll
 * state. Each time scrolling stops, it asks the LinearLayoutManager for the page in view; that dot
 * is drawn at alpha 1 and the rest at 0.4. Dots are made only in setViewPager, so a later change
 * in item count shows only after setViewPager is called again.
 */
package com.garnorio.qvpai.widget.autoviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

/**
 * Page dots for a horizontally paging RecyclerView: one dot per item, the dot of the page in view
 * opaque and the others faded. Hidden when there is only one page.
 */
public class RecyclerCircleIndicator extends LinearLayout {

    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                select(currentPage());
            }
        }
    };

    public RecyclerCircleIndicator(Context context) {
        super(context);
        init();
    }

    public RecyclerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(RecyclerView recyclerView) {
        // The listener is taken off the old RecyclerView first, so a replaced one no longer drives
        // these dots.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        removeAllViews();
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        // Dots are 5 dp with half that as margin on each side. At density 3 that gives 15 px dots,
        // 7 px margins and 14 px between dots.
        int size = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.white_radius);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // Zero or one item hides the whole row.
        setVisibility(count > 1 ? VISIBLE : GONE);
        select(currentPage());
    }

    private int currentPage() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = manager.findFirstCompletelyVisibleItemPosition();
            // During a scroll no item may be fully shown, so the first partly shown item is used
            // instead. Any other layout manager gives page 0.
            return position == RecyclerView.NO_POSITION ? manager.findFirstVisibleItemPosition() : position;
        }
        return 0;
    }

    private void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            // A page of -1 (no position) lights the first dot.
            getChildAt(i).setAlpha(i == Math.max(page, 0) ? 1f : 0.4f);
        }
    }
}
