/*
 * Draws a crop overlay. Four translucent rectangles shade everything around a centred square whose
 * side is the view width minus both paddings, then a white stroke outlines the square. The
 * geometry matches frame() in ClipZoomImageView when both views get the same padding and size.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The crop frame over the image: a square with horizontalPadding on the left and right, centred
 * vertically, a white border around it and a dark veil outside it.
 */
public class ClipImageBorderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int horizontalPadding;
    private final int borderWidth;

    public ClipImageBorderView(Context context) {
        super(context);
        // The border is one dp rounded down to whole pixels, with a minimum of 1: density 2.75
        // gives 2.
        borderWidth = Math.max(1, (int) (getResources().getDisplayMetrics().density));
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1080 and padding 40 give size 1000; height 1920 gives top 460, so the
        // frame spans x 40 to 1040 and y 460 to 1460.
        int size = getWidth() - 2 * horizontalPadding;
        int top = (getHeight() - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#AA000000"));
        // The four fills cover the areas above, below, left and right of the frame without
        // overlapping, so the veil is evenly dark.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top + size, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, horizontalPadding, top + size, paint);
        canvas.drawRect(getWidth() - horizontalPadding, top, getWidth(), top + size, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(horizontalPadding, top, getWidth() - horizontalPadding, top + size, paint);
    }
}
