package com.garnorio.qvpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells when the soft keyboard opens or closes, judged by its own height
 * shrinking or growing by more than a quarter of the screen (the window resizes for the keyboard).
 */
public class KeyBoardChangeLinearLayout extends LinearLayout {

    public interface OnKeyBoardChangeListener {
        void onShow();

        void onHidden();
    }

    private OnKeyBoardChangeListener listener;

    public KeyBoardChangeLinearLayout(Context context) {
        super(context);
    }

    public KeyBoardChangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            listener.onShow();
        } else if (h - oldh > threshold) {
            listener.onHidden();
        }
    }
}
