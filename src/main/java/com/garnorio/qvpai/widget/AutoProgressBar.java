/*
 * A progress bar that climbs by itself on a timer while the real progress is unknown.
 * startAutoProgress cancels any earlier timer, resets the tick count and schedules a task that
 * fires once a second after a 1 s delay. Each tick maps the tick count to a progress value in
 * three slowing stages and then holds it. stopAutoProgress cancels the timer, and the value set
 * last remains shown.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动递增的进度条ProgressBar
 */
public class AutoProgressBar extends ProgressBar {

    /**
     * Each start creates a new Timer because a cancelled Timer cannot be scheduled again.
     */
    public Timer timer;
    /**
     * Counts timer firings since the last start. It is written only on the timer's background
     * thread after the reset in startAutoProgress.
     */
    public int tickCount;
    public boolean needAuto;

    public AutoProgressBar(Context context) {
        this(context, null);
    }

    public AutoProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void startAutoProgress() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        tickCount = 0;
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Ticks 1 to 5 move the bar 11 per tick, from 11 to 55. Ticks 6 to 20 move it 1.8
                // per tick with truncation, so tick 6 gives 56 and tick 20 gives 82. Ticks 21 to
                // 50 move it 0.5 per tick, so tick 21 gives 82 and tick 40 gives 92. Every tick
                // after 50 sets 95.
                tickCount++;
                if (tickCount <= 5) {
                    // The two-argument setProgress that animates the change exists only from API
                    // 24, so older versions jump straight to the value.
                    if (Build.VERSION.SDK_INT >= 24) {
                        setProgress(tickCount * 11, true);
                    } else {
                        setProgress(tickCount * 11);
                    }
                } else if (tickCount <= 20) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        setProgress((int) (55 + (tickCount - 5) * 1.8), true);
                    } else {
                        setProgress((int) (55 + (tickCount - 5) * 1.8));
                    }
                } else if (tickCount <= 50) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        setProgress((int) (82 + (tickCount - 20) * 0.5), true);
                    } else {
                        setProgress((int) (82 + (tickCount - 20) * 0.5));
                    }
                } else {
                    setProgress(95);
                }
            }
        }, 1000,1000);
    }


    public void stopAutoProgress() {
        // The cancelled timer is kept; a later startAutoProgress cancels it again and replaces it.
        if (timer != null) timer.cancel();
    }

    public void setNeedAuto(boolean needAuto) {
        this.needAuto = needAuto;
    }
}
