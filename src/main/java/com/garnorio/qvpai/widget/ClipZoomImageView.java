/*
 * Shows an image through a matrix so it can be pinched and dragged under a square crop frame. On
 * the first layout after a new bitmap or padding, the matrix is reset so the image covers the
 * frame at minScale, centred. Each pinch or drag applies to that same matrix, and keepFrameCovered
 * then shifts it back so no edge of the frame shows empty space. clip() renders the view into a
 * bitmap and cuts out the frame rectangle.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image under the crop frame. It starts scaled so that it covers the frame; pinching zooms
 * and dragging moves it, never leaving part of the frame uncovered. clip() returns what the frame
 * shows.
 */
public class ClipZoomImageView extends AppCompatImageView {

    /**
     * A limit relative to minScale: the image can be zoomed to at most four times its covering
     * scale.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int horizontalPadding;
    /**
     * The smallest scale at which the image still covers the frame; it is set in onLayout.
     */
    private float minScale = 1f;
    /**
     * Stays true after onLayout has fitted the current drawable, so later relayouts keep the
     * user's zoom and position. A new bitmap or padding clears it so the next layout refits.
     */
    private boolean initialized;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Example: minScale 0.5, current scale 1.8, factor 1.25 gives 2.25, above the
                // limit of 2.0, so the factor becomes 2.0 / 1.8 ≈ 1.11 and lands exactly on 2.0.
                if (scale * factor < minScale) {
                    factor = minScale / scale;
                } else if (scale * factor > MAX_SCALE * minScale) {
                    factor = MAX_SCALE * minScale / scale;
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus point can pull an image edge inside the frame; the
                // correction is applied in the same step.
                keepFrameCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so negating them
                // moves the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        initialized = false;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initialized = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Waits until there is a drawable and a measured width, since frame() depends on
        // getWidth().
        if (initialized || d == null || getWidth() == 0) {
            return;
        }
        RectF frame = frame();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Takes the larger of the two ratios so that both dimensions reach the frame. A 2000x1000
        // image with a 1000 px frame gives max(0.5, 1.0) = 1.0: the height fits exactly and the
        // width overhangs.
        minScale = Math.max(frame.width() / dw, frame.height() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled image in the view. The frame is centred too, so the image covers it.
        matrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
        setImageMatrix(matrix);
        initialized = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags are fed only while no pinch is in progress, so two-finger movement does not also
        // move the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /** The part of the image inside the crop frame. */
    public Bitmap clip() {
        // Captures the view as it is drawn, with the current matrix applied. The frame's edges are
        // truncated to whole pixels for the cut.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        RectF frame = frame();
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top,
                (int) frame.width(), (int) frame.height());
    }

    private RectF frame() {
        float size = getWidth() - 2f * horizontalPadding;
        float top = (getHeight() - size) / 2f;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales and translations are applied, so MSCALE_X equals the current scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's bounds through the matrix, then on each axis shifts by the gap on
     * whichever side has moved inside the frame. Example: image.left 60 with frame.left 40 gives
     * dx = -20.
     */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(image);
        RectF frame = frame();
        float dx = 0;
        float dy = 0;
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
