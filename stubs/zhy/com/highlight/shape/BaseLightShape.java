// Stand-in for the HighLight guide library: dims the anchor view, cuts shaped holes around the highlighted views and shows a tip layout beside each; a tap removes it. Own code, not the library's.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** The shape of the hole around a highlighted view; dx/dy widen the view's bounds on each side. */
public abstract class BaseLightShape {
    protected final float dx;
    protected final float dy;
    protected final float blurRadius;

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    /** Draws the hole for the (already widened) bounds; the paint clears what it covers. */
    public abstract void drawShape(Canvas canvas, Paint paint, RectF bounds);

    public RectF widen(RectF viewBounds) {
        return new RectF(viewBounds.left - dx, viewBounds.top - dy, viewBounds.right + dx, viewBounds.bottom + dy);
    }
}
