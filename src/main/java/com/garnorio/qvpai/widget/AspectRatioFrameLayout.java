/*
 * A FrameLayout that derives one dimension from the other using aspectRatio, taken as width
 * divided by height. The ratio comes from the RoundImageView styleable's riv_aspectRatio
 * attribute. If the height is wrap_content or 0, onMeasure computes the height from the measured
 * width. Otherwise, if the width is wrap_content or 0, it computes the width from the height. If
 * the ratio is not above 0, or both sizes are fixed, measurement is left to FrameLayout.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnorio.qvpai.R;

public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * The initializer of 1 is overwritten in the constructor, where a missing attribute gives 0
     * and turns the sizing off.
     */
    public float aspectRatio = 1;

    public AspectRatioFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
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

            // Height is checked first, so when both dimensions are wrap_content or 0 the height is
            // derived from the width.
            if (isWrapContent(getLayoutParams().height)) {
                // Width is fixed. Adjust height according to the aspect ratio.
                newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                // Padding is left out of the ratio and added back afterwards. For example, width
                // 1080 with 20 px left and right padding and ratio 1.5 gives 1040 / 1.5 = 693.3;
                // adding 10 px top and bottom gives 713.3, which is truncated to 713. resolveSize
                // then keeps the result within the parent's limit, and EXACTLY makes the children
                // use it.
                newHeight = (int) ((float) (newWidth - horizontalPadding) / aspectRatio + (float) verticalPadding);
                super.onMeasure(
                        widthMeasureSpec,
                        View.MeasureSpec.makeMeasureSpec(
                                resolveSize(newHeight, heightMeasureSpec), View.MeasureSpec.EXACTLY));
            } else if (isWrapContent(getLayoutParams().width)) {
                // Height is fixed. Adjust width according to the aspect ratio.
                newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                // Padding works the same way in this direction. For example, height 600 with no
                // vertical padding and ratio 0.5 gives 300, plus 16 px horizontal padding, which
                // makes 316.
                newWidth = (int) ((float) (newHeight - verticalPadding) * aspectRatio + (float) horizontalPadding);
                super.onMeasure(
                        View.MeasureSpec.makeMeasureSpec(
                                resolveSize(newWidth, widthMeasureSpec), View.MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final boolean isWrapContent(int value) {
        // A value of 0 counts as flexible along with WRAP_CONTENT, because a 0dp size is filled in
        // by weights or constraints rather than fixed.
        return value == 0 || value == LayoutParams.WRAP_CONTENT;
    }
}
