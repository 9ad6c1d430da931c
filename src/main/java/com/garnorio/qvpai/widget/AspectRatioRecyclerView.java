/*
 * A RecyclerView that derives one dimension from the other using aspectRatio (width divided by
 * height), read from the RoundImageView styleable's riv_aspectRatio attribute. A wrap_content or 0
 * height is computed from the width first. Failing that, a wrap_content or 0 width is computed
 * from the height. Otherwise RecyclerView measures as usual, so the list box gets a fixed shape
 * whatever its items measure.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;

public class AspectRatioRecyclerView extends RecyclerView {

    /**
     * The constructor replaces this 1 with the attribute value, which is 0 when the attribute is
     * absent, and 0 turns the sizing off.
     */
    public float aspectRatio = 1;

    public AspectRatioRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        aspectRatio = a.getFloat(R.styleable.RoundImageView_riv_aspectRatio, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();

            // Height is tested before width, so a list with both dimensions wrap_content takes its
            // height from its width.
            if (isWrapContent(getLayoutParams().height)) {
                // Width is fixed. Adjust height according to the aspect ratio.
                int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                // For example, width 1000 with 40 px horizontal padding and ratio 2 gives 480,
                // plus 0 vertical padding, which makes 480. The EXACTLY spec then stops
                // RecyclerView from sizing itself to its items.
                int newHeight = (int) ((float) (newWidth - horizontalPadding) / aspectRatio + (float) verticalPadding);
                super.onMeasure(
                        widthMeasureSpec,
                        View.MeasureSpec.makeMeasureSpec(
                                resolveSize(newHeight, heightMeasureSpec), View.MeasureSpec.EXACTLY));
            } else if (isWrapContent(getLayoutParams().width)) {
                // Height is fixed. Adjust width according to the aspect ratio.
                int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                // For example, height 300 with 20 px vertical padding and ratio 3 gives 280 × 3 =
                // 840, plus 0 horizontal padding, which makes 840.
                int newWidth = (int) ((float) (newHeight - verticalPadding) * aspectRatio + (float) horizontalPadding);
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
        // Both WRAP_CONTENT and a 0dp size count as free to be derived.
        return value == 0 || value == LayoutParams.WRAP_CONTENT;
    }
}
