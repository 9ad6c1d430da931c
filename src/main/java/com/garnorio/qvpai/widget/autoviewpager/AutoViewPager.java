/*
 * While running, posts a turn on the main looper every 3000 ms. The turn scrolls to the next page
 * with animation, or jumps to page 0 without animation after the last page, and then posts itself
 * again. A touch down stops the turns and a touch up or cancel restarts them; detaching stops them
 * and attaching starts them. The running flag keeps a second start from posting a second chain of
 * turns.
 */
package com.garnorio.qvpai.widget.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page every few seconds, back to the first after the last.
 * It pauses while touched and while detached from the window; each time it starts turning again
 * the restart listener hears the page it starts from.
 */
public class AutoViewPager extends ViewPager {

    public interface OnRestartListener {
        void onRestart(int position);
    }

    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRestartListener onRestartListener;
    private boolean running;

    /**
     * With no adapter or only one page, the turn moves nothing but still posts itself again, so
     * the timer keeps ticking. With 4 pages and on page 3, next is 4, so it jumps to 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next >= getAdapter().getCount()) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRestartListener(OnRestartListener onRestartListener) {
        this.onRestartListener = onRestartListener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // The first turn waits a full interval, so after a touch ends the page stays put for at
        // least 3000 ms. The listener hears the page the turns start from.
        handler.postDelayed(turn, INTERVAL_MS);
        if (onRestartListener != null) {
            onRestartListener.onRestart(getCurrentItem());
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            start();
        }
        // The touch still reaches ViewPager, so the user can drag pages while the turns are
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
