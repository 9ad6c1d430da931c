package com.garnorio.qvpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo pager of a shoot post. While the post is locked the finger cannot swipe past the
 * first page; once unlocked it pages freely.
 */
public class MyHorViewPager extends ViewPager {

    private boolean unlocked = true;

    public MyHorViewPager(Context context) {
        super(context);
    }

    public MyHorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return unlocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return unlocked && super.onTouchEvent(ev);
    }
}
