/*
 * A ViewPager that derives one dimension from the other using aspectRatio (width divided by
 * height), read from the RoundImageView styleable's riv_aspectRatio attribute. A wrap_content or 0
 * height is computed from the width first. Failing that, a wrap_content or 0 width is computed
 * from the height. Otherwise ViewPager measures as usual. This gives the pager a size on the
 * derived axis with no need to measure its pages.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;

public class AspectRatioViewPager extends ViewPager {

    /**
     * This 1 is replaced in the constructor by the attribute value, which is 0 when the attribute
     * is absent, and 0 turns the sizing off.
     */
    public float aspectRatio = 1;

    public AspectRatioViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        aspectRatio = a.getFloat(R.styleable.RoundImageView_riv_aspectRatio, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int newWidth;
            int newHeight;
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();

            // Height is tested first, so when both dimensions are free the height follows the
            // width.
            if (isWrapContent(getLayoutParams().height)) {
                // Width is fixed. Adjust height according to the aspect ratio.
                newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                // For example, width 1080 with no padding and ratio 1 gives a square of 1080,
                // trimmed by resolveSize if the parent allows less. Passing EXACTLY means the
                // pages are laid out to that height.
                newHeight = (int) ((float) (newWidth - horizontalPadding) / aspectRatio + (float) verticalPadding);
                super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(
                                resolveSize(newHeight, heightMeasureSpec), MeasureSpec.EXACTLY));
            } else if (isWrapContent(getLayoutParams().width)) {
                // Height is fixed. Adjust width according to the aspect ratio.
                newHeight = MeasureSpec.getSize(heightMeasureSpec);
                // For example, height 500 with 10 px vertical padding and ratio 1.2 gives 490 ×
                // 1.2 = 588, plus 0 horizontal padding, which makes 588.
                newWidth = (int) ((float) (newHeight - verticalPadding) * aspectRatio + (float) horizontalPadding);
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                                resolveSize(newWidth, widthMeasureSpec), MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final boolean isWrapContent(int value) {
        // WRAP_CONTENT and a 0dp size both count as free to be derived.
        return value == 0 || value == LayoutParams.WRAP_CONTENT;
    }
}
