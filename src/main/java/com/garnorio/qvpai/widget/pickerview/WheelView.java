/*
 * Draws a list of items as a vertical wheel and turns it by touch. scrollY, in pixels, is the
 * single position: item i is centred at i item heights below the view's centre, minus scrollY. So
 * a scrollY of k item heights puts item k in the middle band. Drags move scrollY directly and
 * flings run an OverScroller; each gesture ends with snap animating to the nearest item, then
 * settle fixing selectedIndex and calling the listener if it changed. Setters that change the item
 * height recompute scrollY from selectedIndex, so the wheel stays on its item.
 */
package com.garnorio.qvpai.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of items: the item in the middle band, between two divider lines, is the
 * selected one. Dragging or flinging turns the wheel; it always comes to rest on an item and then
 * reports it. An item shows as its text, or its name when it has a getName() method.
 */
public class WheelView extends View {

    public enum DividerType {
        /** Divider lines across the whole width. */
        FILL,
        /** Divider lines only as wide as the longest item. */
        WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Never null: setAdapter puts an empty list in place of null.
     */
    private List<?> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private boolean dividerVisible = true;
    private boolean alphaGradient;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int visibleCount = 7;
    private int textXOffset;
    /**
     * Scroll position in pixels. It has no bounds when cyclic; otherwise clamp keeps it between 0
     * and maxScroll.
     */
    private float scrollY;
    /**
     * Changes only through setAdapter, setCurrentItem and settle, so while the wheel moves it
     * keeps the last settled item.
     */
    private int selectedIndex;
    /**
     * True from a fling until the fling ends. It stops the finger-up snap, and it makes the end of
     * the fling snap instead.
     */
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        // The divider is one pixel per unit of screen density, but never thinner than one pixel.
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap, so the wheel is held where it is.
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises scrollY and brings
                // later items toward the middle.
                scrollY = clamp(scrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                // A cyclic wheel gets a large range each way, half the int extremes; a non-cyclic
                // one stops at its first and last item.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                // Velocity is negated because scrollY grows in the direction opposite to the
                // finger's movement.
                scroller.fling(0, (int) scrollY, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
    }

    // ---- data ----

    public void setAdapter(List<?> items) {
        // The selection is cut to the new list's last index, or to 0 when the list is empty, and
        // scrollY is reset to it; the listener is not told.
        this.items = items == null ? new ArrayList<>() : items;
        if (selectedIndex >= this.items.size()) {
            selectedIndex = Math.max(0, this.items.size() - 1);
        }
        scrollY = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<?> getItems() {
        return items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        // Stopping the scroller first keeps a running fling from carrying the wheel off the new
        // item and settling somewhere else.
        scroller.forceFinished(true);
        // Out-of-range indexes are clamped, so 40 on a 12-item list gives 11; the listener is not
        // called.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollY = selectedIndex * itemHeight();
        invalidate();
    }

    /** The index of the selected item. */
    public int getCurrentItem() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    // ---- look ----

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        if (sp > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
            paintOuter.setTextSize(px);
            paintCenter.setTextSize(px);
            // A new text size changes the item height, so scrollY is rebuilt from the selection to
            // stay on that item.
            scrollY = selectedIndex * itemHeight();
            requestLayout();
        }
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paintOuter.setTypeface(typeface);
        paintCenter.setTypeface(typeface);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        // A null type keeps the current one.
        if (dividerType != null) {
            this.dividerType = dividerType;
        }
        invalidate();
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            scrollY = selectedIndex * itemHeight();
            requestLayout();
        }
    }

    /** How many rows show; an even count shows one more so the selected row is in the middle. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            // For example, 4 becomes 5 and 9 stays 9.
            this.visibleCount = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    /** Rows further from the middle fade out. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    // ---- measure and draw ----

    private float itemHeight() {
        // Row height is the font's ascent-to-descent height times the spacing multiplier; for
        // example, ascent -17 and descent 5 at 1.6 give 35.2 pixels.
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float maxScroll() {
        // The scrollY that centres the last item, which is 0 for an empty or one-item list.
        return Math.max(0, (items.size() - 1) * itemHeight());
    }

    private float clamp(float y) {
        // A cyclic wheel wraps, so any position maps to an item, and an empty list has no bounds
        // to keep.
        if (cyclic || items.isEmpty()) {
            return y;
        }
        return Math.max(0, Math.min(y, maxScroll()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for visibleCount rows. The width is the parent's unless the spec is
        // unspecified; then it is a six-character sample string plus padding.
        int height = (int) Math.ceil(itemHeight() * visibleCount);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (paintCenter.measureText("一二三四五六") + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private String textOf(int index) {
        Object item = items.get(index);
        // Numbers and text show through toString, and other objects through nameOf. With a label
        // that is not centred, the label is appended to every row.
        String text;
        if (item == null) {
            text = "";
        } else if (item instanceof CharSequence || item instanceof Number) {
            text = item.toString();
        } else {
            text = nameOf(item);
        }
        if (label != null && !centerLabel) {
            text = text + label;
        }
        return text;
    }

    private static String nameOf(Object item) {
        try {
            // getMethod finds only public methods; when there is none, or the call throws, the
            // item's toString is shown instead.
            Method getName = item.getClass().getMethod("getName");
            Object name = getName.invoke(item);
            return name == null ? "" : name.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        float bandTop = centerY - h / 2f;
        float bandBottom = centerY + h / 2f;
        int n = items.size();
        if (n > 0) {
            // Draws rows from one above the top edge to one below the bottom edge, so partly
            // visible rows at both edges show. For example, with item height 40, view height 280
            // and scrollY 200: first = floor(60/40) - 1 = 0 and last = ceil(340/40) + 1 = 10.
            int first = (int) Math.floor((scrollY - centerY) / h) - 1;
            int last = (int) Math.ceil((scrollY + centerY) / h) + 1;
            Paint.FontMetrics fm = paintCenter.getFontMetrics();
            // Moves the baseline so that the text's vertical centre sits on y.
            float baselineShift = -(fm.ascent + fm.descent) / 2f;
            for (int i = first; i <= last; i++) {
                int index = i;
                if (cyclic) {
                    // Wraps into 0..n-1, negative i included; for example, i = -1 with 12 items
                    // gives 11.
                    index = ((i % n) + n) % n;
                } else if (i < 0 || i >= n) {
                    continue;
                }
                // In the example above, item 5 lands at 140 + 200 - 200 = 140, the centre, and is
                // drawn with the centre paint.
                float y = centerY + i * h - scrollY;
                // Only a row whose centre lies inside the band is drawn with the centre paint.
                boolean inBand = y >= bandTop && y <= bandBottom;
                Paint paint = inBand ? paintCenter : paintOuter;
                int alpha = 255;
                if (alphaGradient && !inBand) {
                    // Alpha falls with distance from the centre, measured as a fraction of half
                    // the height, but it never drops below 20%, which is 51.
                    float distance = Math.abs(y - centerY) / Math.max(1f, centerY);
                    alpha = (int) (255 * Math.max(0.2f, 1f - distance));
                }
                // The paints are shared by all rows, so each row's alpha is restored after it is
                // drawn.
                int oldAlpha = paint.getAlpha();
                paint.setAlpha(alpha);
                canvas.drawText(textOf(index), centerX, y + baselineShift, paint);
                paint.setAlpha(oldAlpha);
            }
            if (label != null && centerLabel) {
                // The centred label follows the row nearest the middle right now, not
                // selectedIndex, so it tracks the text during a scroll. It sits a quarter of the
                // text size to the right of that row's text.
                String selectedText = textOf(selectedIndexForDraw());
                float x = centerX + paintCenter.measureText(selectedText) / 2f + paintCenter.getTextSize() / 4f;
                Paint.Align align = paintCenter.getTextAlign();
                // The label is drawn left-aligned from x, then the paint's centre alignment is
                // restored for the next draw.
                paintCenter.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, x, centerY + baselineShift, paintCenter);
                paintCenter.setTextAlign(align);
            }
        }
        if (dividerVisible) {
            float left = 0;
            float right = getWidth();
            // WRAP spans the widest item plus half the text size on each side, kept within the
            // view; with no items it falls back to full width.
            if (dividerType == DividerType.WRAP && n > 0) {
                float widest = 0;
                for (int i = 0; i < n; i++) {
                    widest = Math.max(widest, paintCenter.measureText(textOf(i)));
                }
                float half = widest / 2f + paintCenter.getTextSize() / 2f;
                left = Math.max(0, centerX - half);
                right = Math.min(getWidth(), centerX + half);
            }
            canvas.drawLine(left, bandTop, right, bandTop, paintDivider);
            canvas.drawLine(left, bandBottom, right, bandBottom, paintDivider);
        }
    }

    private int selectedIndexForDraw() {
        int n = items.size();
        // Finds the row nearest the middle from scrollY. n is above 0, since onDraw calls this
        // only for a non-empty list.
        int i = Math.round(scrollY / itemHeight());
        return cyclic ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    // ---- touch and scroll ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets an empty wheel pass touches on.
        if (items.isEmpty()) {
            return false;
        }
        // Keeps parents such as scrolling containers from taking the drag away from the wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so on a fling's finger-up onFling has already set flinging, and
        // the snap is left to the end of the fling.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            snap();
        }
        return true;
    }

    private void snap() {
        float h = itemHeight();
        // Animates over 200 ms to the row nearest scrollY, kept within the list unless cyclic, and
        // settles at once when already there. For example, with height 40 and scrollY 130: target
        // is round(3.25) = 3, so dy = 120 - 130 = -10.
        int target = Math.round(scrollY / h);
        if (!cyclic) {
            target = Math.max(0, Math.min(target, items.size() - 1));
        }
        // dy is truncated to whole pixels; settle then sets scrollY exactly on the row, which
        // removes any leftover fraction.
        int dy = (int) (target * h - scrollY);
        if (dy == 0) {
            settle();
            return;
        }
        scroller.startScroll(0, (int) scrollY, 0, dy, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame copies its position into scrollY, and the frame on
        // which it finishes ends the move.
        if (scroller.computeScrollOffset()) {
            scrollY = clamp(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                onScrollDone();
            }
        } else if (flinging) {
            onScrollDone();
        }
    }

    /**
     * The end of a fling starts a snap, and the end of that snap then reaches settle; any other
     * move settles at once.
     */
    private void onScrollDone() {
        if (flinging) {
            flinging = false;
            snap();
        } else {
            settle();
        }
    }

    private void settle() {
        int n = items.size();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        // Puts scrollY exactly on the nearest row and selects it, calling the listener only when
        // the index changed. For a cyclic wheel, scrollY is reset to within 0..n-1 rows, so
        // repeated spins do not let it keep growing.
        int i = Math.round(scrollY / h);
        int index = cyclic ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
        scrollY = (cyclic ? index : Math.max(0, Math.min(i, n - 1))) * h;
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
