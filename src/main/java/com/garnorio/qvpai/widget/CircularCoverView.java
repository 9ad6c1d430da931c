/*
 * A view that paints coverColor only into the corner areas that lie outside rounded corners. Laid
 * over content with the same background, it makes the content look rounded. Each corner radius
 * comes from the ccv_* attributes in pixels, with a default of 30, and can be changed with
 * setRadii. On every draw, onDraw builds two full-size bitmaps: quarter-disc wedges from
 * createRoundedCorners and r×r corner squares from createSquareCorners. It then joins them in an
 * offscreen layer with SRC_OUT, so that only the parts of each square outside its wedge remain.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.garnorio.qvpai.R;

public class CircularCoverView extends View {
    public int radiusTopLeft = 30;
    public int radiusBottomLeft = 30;
    public int radiusTopRight = 30;
    public int radiusBottomRight = 30;
    /**
     * The fill used for the visible corner pieces; a ccv_coverColor attribute or setCoverColor
     * replaces it.
     */
    public int coverColor = 0xffeaeaea;

    public CircularCoverView(Context context) {
        this(context, null,0);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        radiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_radiusTopLeft, radiusTopLeft);
        radiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_radiusBottomLeft, radiusBottomLeft);
        radiusTopRight = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_radiusTopRight, radiusTopRight);
        radiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_radiusBottomRight, radiusBottomRight);
        coverColor = typedArray.getColor(R.styleable.CircularCoverView_ccv_coverColor, coverColor);
        typedArray.recycle();
    }

    /**
     * The rectangles are placed using getWidth() and getHeight() rather than the arguments, so
     * callers pass the view's own size, as onDraw does. For example, radiusTopLeft 30 fills 0,0 to
     * 30,30.
     */
    public final Bitmap createSquareCorners(int width, int height) {
        Bitmap outConerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas outConerCanvas = new Canvas(outConerBitmap);

        Paint outConerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF outRectF = null;
        outConerPaint.setColor(coverColor);

        outRectF = new RectF(0,0,radiusTopLeft,radiusTopLeft);
        outConerCanvas.drawRect(outRectF, outConerPaint);

        outRectF = new RectF(0,getHeight()-radiusBottomLeft,radiusBottomLeft,getHeight());
        outConerCanvas.drawRect(outRectF, outConerPaint);

        outRectF = new RectF(getWidth()-radiusTopRight,0,getWidth(),radiusTopRight);
        outConerCanvas.drawRect(outRectF, outConerPaint);

        outRectF = new RectF(getWidth()-radiusBottomRight,getHeight() - radiusBottomRight,getWidth(),getHeight());
        outConerCanvas.drawRect(outRectF, outConerPaint);

        return outConerBitmap;
    }

    /**
     * Each oval box has sides of 2r, so a 90° pie of radius r exactly fills the r×r corner square.
     * Android measures angles clockwise from 3 o'clock, so starting at 180 covers the top-left
     * quarter, 90 the bottom-left, 270 the top-right and 0 the bottom-right.
     */
    public final Bitmap createRoundedCorners(int width, int height) {
        Bitmap outConerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas outConerCanvas = new Canvas(outConerBitmap);

        Paint outConerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF outRectF = null;

        // This colour never appears on screen, because SRC_OUT uses only the wedges' alpha.
        outConerPaint.setColor(0xffffcc44);
        outRectF = new RectF(0,0,radiusTopLeft*2,radiusTopLeft*2);
        // useCenter true draws a filled pie slice rather than a thin arc line. The slice has to be
        // filled so it masks the whole curved area.
        outConerCanvas.drawArc(outRectF,180,90,true,outConerPaint);

        outRectF = new RectF(0,getHeight()-radiusBottomLeft*2,radiusBottomLeft*2,getHeight());
        outConerCanvas.drawArc(outRectF,90,90,true,outConerPaint);

        outRectF = new RectF(getWidth()-radiusTopRight*2,0,getWidth(),radiusTopRight*2);
        outConerCanvas.drawArc(outRectF,270,90,true,outConerPaint);

        outRectF = new RectF(getWidth()-radiusBottomRight*2,getHeight() - radiusBottomRight*2,getWidth(),getHeight());
        outConerCanvas.drawArc(outRectF,0,90,true,outConerPaint);

        return outConerBitmap;
    }


    /**
     * The radii are only stored here, so a change shows once the view is redrawn.
     */
    public void setRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.radiusTopLeft = topLeft;
        this.radiusTopRight = topRight;
        this.radiusBottomLeft = bottomLeft;
        this.radiusBottomRight = bottomRight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint outConerPaint = new Paint();
        // Filtering is turned off because the bitmaps are drawn 1:1 at 0,0 and need no scaling.
        outConerPaint.setFilterBitmap(false);
        outConerPaint.setStyle(Paint.Style.FILL);

        // The offscreen layer keeps SRC_OUT working only on this view's own pixels, so it cannot
        // clear what the parent has already drawn below. restoreToCount then composites the
        // finished corners onto the canvas.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(createRoundedCorners(getWidth(), getHeight()), 0, 0, outConerPaint);
        // SRC_OUT keeps a source pixel only where the destination is transparent and clears
        // everything else. The square pixels outside each wedge survive in coverColor, while the
        // wedges themselves, and the rest of the layer, end up transparent.
        outConerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(createSquareCorners(getWidth(), getHeight()), 0, 0, outConerPaint);
        outConerPaint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    /**
     * Like setRadii, this only stores the value, so it shows on the next draw.
     */
    public void setCoverColor(@ColorInt int coverColor) {
        this.coverColor = coverColor;
    }
}
