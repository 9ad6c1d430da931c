// Stand-in for the HighLight guide library: dims the anchor view, cuts shaped holes around the highlighted views and shows a tip layout beside each; a tap removes it. Own code, not the library's.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.shape.BaseLightShape;

/**
 * Builds a FrameLayout overlay on the anchor ViewGroup (the activity's content if no anchor is
 * set) and does nothing while one is already showing. Each registered view that is found gets a
 * dimmed layer with its bounds, widened by its shape, cleared out, plus an inflated tip placed by
 * the margins its callback fills in. A tap on the overlay removes it.
 */
public class HighLight {
    static final int DIM_COLOR = 0xCC000000;

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private View anchor;
    private FrameLayout overlay;

    public HighLight(Context context) {
        this.context = context;
    }

    /** The view the overlay covers; it must be a ViewGroup. Default: the activity's content. */
    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, BaseLightShape shape) {
        items.add(new Item(viewId, decorLayoutId, onPosCallback, shape));
        return this;
    }

    public void show() {
        if (overlay != null) {
            return;
        }
        if (anchor == null && context instanceof Activity) {
            anchor = ((Activity) context).findViewById(android.R.id.content);
        }
        if (!(anchor instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) anchor;
        overlay = new FrameLayout(context);
        final HolesView holes = new HolesView(context);
        overlay.addView(holes, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int[] parentPos = new int[2];
        parent.getLocationInWindow(parentPos);
        for (Item item : items) {
            View target = parent.findViewById(item.viewId);
            if (target == null) {
                continue;
            }
            int[] pos = new int[2];
            target.getLocationInWindow(pos);
            RectF rect = new RectF(pos[0] - parentPos[0], pos[1] - parentPos[1],
                    pos[0] - parentPos[0] + target.getWidth(), pos[1] - parentPos[1] + target.getHeight());
            holes.holes.add(item.shape != null ? item.shape.widen(rect) : rect);
            holes.shapes.add(item.shape);
            MarginInfo margin = new MarginInfo();
            if (item.onPosCallback != null) {
                item.onPosCallback.getPos(parent.getWidth() - rect.right, parent.getHeight() - rect.bottom, rect, margin);
            }
            View decor = LayoutInflater.from(context).inflate(item.decorLayoutId, overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) margin.leftMargin;
            lp.topMargin = (int) margin.topMargin;
            lp.rightMargin = (int) margin.rightMargin;
            lp.bottomMargin = (int) margin.bottomMargin;
            lp.gravity = (margin.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP)
                    | (margin.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT);
            overlay.addView(decor, lp);
        }
        overlay.setOnClickListener(v -> remove());
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    public interface OnPosCallback {
        /** rightMargin / bottomMargin: from the view's right / bottom edge to the anchor's. */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static final class Item {
        final int viewId;
        final int decorLayoutId;
        final OnPosCallback onPosCallback;
        final BaseLightShape shape;

        Item(int viewId, int decorLayoutId, OnPosCallback onPosCallback, BaseLightShape shape) {
            this.viewId = viewId;
            this.decorLayoutId = decorLayoutId;
            this.onPosCallback = onPosCallback;
            this.shape = shape;
        }
    }

    private static final class HolesView extends View {
        final List<RectF> holes = new ArrayList<>();
        final List<BaseLightShape> shapes = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        HolesView(Context context) {
            super(context);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(DIM_COLOR);
            for (int i = 0; i < holes.size(); i++) {
                BaseLightShape shape = shapes.get(i);
                if (shape != null) {
                    shape.drawShape(canvas, clear, holes.get(i));
                } else {
                    canvas.drawRect(holes.get(i), clear);
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
