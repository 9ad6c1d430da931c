/*
 * A ViewPager that decides, for gestures with two or more fingers, whether the pager or the page
 * content handles them. onPageScrolled records in scrollOffsetPositive whether the pager is
 * currently between pages, and onTouchEvent reads that flag to turn down multi-finger events while
 * a page is settled. requestDisallowInterceptTouchEvent copies the flag into disallowIntercept
 * before passing it on, and dispatchTouchEvent reads that copy. When a descendant has blocked
 * interception, dispatchTouchEvent lifts the block for one multi-finger dispatch and then restores
 * it.
 */
package com.garnorio.qvpai.photo.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {

    public boolean scrollOffsetPositive;
    public boolean swipeEnabled = false;
    public boolean disallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // The block is lifted only while super.dispatchTouchEvent runs, so ViewGroup's intercept
        // check can let the pager claim the multi-finger event. Both calls go through the override
        // below, so the field becomes false and is then put back to true, leaving the descendant's
        // request in place for later events.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // positionOffset is 0 when a page sits exactly in place and above 0 while sliding. For
        // example, position 2 with offset 0.3 means 30% of the way toward page 3.
        if (positionOffset > 0) {
            scrollOffsetPositive = true;
        } else {
            scrollOffsetPositive = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Multi-touch gestures are left to the page content unless a page scroll is in progress
        if (!scrollOffsetPositive && ev.getPointerCount() > 1) {
            return false;
        }
        // An IllegalArgumentException thrown by the base touch handling is printed and the event
        // is reported as not consumed, so the gesture does not crash the view.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The field is stored before the call is passed up so that dispatchTouchEvent can later
        // tell whether a descendant blocked interception.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
