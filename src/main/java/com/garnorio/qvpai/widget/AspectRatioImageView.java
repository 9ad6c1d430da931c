/*
 * An AppCompatImageView that derives one dimension from the other using aspectRatio (width divided
 * by height), read from the ariv_aspectRatio attribute of its own styleable. A wrap_content or 0
 * height is computed from the width first. Failing that, a wrap_content or 0 width is computed
 * from the height. Otherwise measurement is left to the image view.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garnorio.qvpai.R;

/**
 * 这个 ImageView 可以根据宽或者高使子View 设置的宽高比进行重绘
 */
public class AspectRatioImageView extends AppCompatImageView {

    /**
     * A missing attribute gives 0, and any value of 0 or below turns the derived sizing off.
     */
    public float aspectRatio;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        aspectRatio = a.getFloat(R.styleable.AspectRatioImageView_ariv_aspectRatio, 0);
        a.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is read before the ratio check, but only the two derived branches use it.
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        if (aspectRatio > 0) {
            // When both dimensions are wrap_content or 0, this branch wins, so the height follows
            // the width.
            if (isWrapContent(getLayoutParams().height)) {
                // Width is fixed. Adjust height according to the aspect ratio.
                int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                // For example, width 720 with no horizontal padding and ratio 16/9 (1.78) gives
                // 405, plus 8 px vertical padding, which makes 413. resolveSize caps this at an
                // AT_MOST limit, and an EXACTLY parent spec overrides it.
                int newHeight = (int) ((float) (newWidth - horizontalPadding) / aspectRatio + (float) verticalPadding);
                super.onMeasure(
                        widthMeasureSpec,
                        View.MeasureSpec.makeMeasureSpec(
                                resolveSize(newHeight, heightMeasureSpec), View.MeasureSpec.EXACTLY));
            } else if (isWrapContent(getLayoutParams().width)) {
                // Height is fixed. Adjust width according to the aspect ratio.
                int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                // For example, height 400 with no vertical padding and ratio 0.75 gives 300, plus
                // 16 px horizontal padding, which makes 316. The result is sent as EXACTLY so the
                // image view cannot shrink it to fit the drawable.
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
        // WRAP_CONTENT and a 0dp size both mean the dimension is free to be derived.
        return value == 0 || value == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
