package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.shape.BaseLightShape;

/**
 * A rounded-rectangle hole for the guide overlay; rx and ry are the corner radii (px).
 */
public class RoundRectShape extends BaseLightShape {

    private final float rx;
    private final float ry;

    public RoundRectShape(float dx, float dy, float blurRadius) {
        this(dx, dy, blurRadius, 6, 6);
    }

    public RoundRectShape(float dx, float dy, float blurRadius, float rx, float ry) {
        super(dx, dy, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint, RectF bounds) {
        canvas.drawRoundRect(bounds, rx, ry, paint);
    }
}
