/*
 * Builds up to four ImageViews from a list of picture sources, loads each one through Glide, and
 * lays them out itself. A single picture fills the whole view; two to four pictures fill a grid of
 * half-width squares, left to right and then top to bottom.
 */
package com.garnorio.qvpai.im.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A group conversation's icon: up to four member pictures in a two-by-two grid.
 */
public class ConversationIconView extends ViewGroup {

    private static final int MAX = 4;

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the old pictures first. A null list leaves the view empty, and entries past the
     * fourth are ignored.
     */
    public void setIconUrls(List<Object> iconUrls) {
        removeAllViews();
        if (iconUrls == null) {
            return;
        }
        for (int i = 0; i < Math.min(MAX, iconUrls.size()); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            Glide.with(getContext()).load(iconUrls.get(i)).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int half = (r - l) / 2;
        for (int i = 0; i < count; i++) {
            if (count == 1) {
                getChildAt(i).layout(0, 0, r - l, b - t);
            } else {
                // The column comes from i % 2 and the row from i / 2. At width 100, half is 50, so
                // child 2 sits at (0, 50) and child 3 at (50, 50); with three pictures the
                // bottom-right cell stays empty.
                int left = (i % 2) * half;
                int top = (i / 2) * half;
                getChildAt(i).layout(left, top, left + half, top + half);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer halving drops the remainder: at width 101 each cell is 50 wide, leaving a
        // one-pixel strip.
        int half = getMeasuredWidth() / 2;
        int spec = MeasureSpec.makeMeasureSpec(getChildCount() == 1 ? getMeasuredWidth() : half, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }
}
