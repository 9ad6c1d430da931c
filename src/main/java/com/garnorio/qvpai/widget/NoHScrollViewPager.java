package com.garnorio.qvpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that the finger cannot swipe: pages change only through setCurrentItem (the tabs above
 * it), without the sliding animation.
 */
public class NoHScrollViewPager extends ViewPager {

    public NoHScrollViewPager(Context context) {
        super(context);
    }

    public NoHScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
