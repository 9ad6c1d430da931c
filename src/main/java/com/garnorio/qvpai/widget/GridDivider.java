/*
 * Draws grid lines between RecyclerView items laid out three per row, painting them before the
 * item views in onDraw. Each child gets a line along its bottom and one inside its right edge.
 * Children in the first row and first column also get lines along their top and left edges to
 * close the outer border. Lines come from the theme's list divider drawable, and when a color is
 * given, a filled rectangle is also drawn over the same bounds with a Paint.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDivider extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read in the base constructor; the resulting drawable is used by every
     * constructor unless replaced.
     */
    public final int[] attrs = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public Paint dividerPaint;

    /**
     * Line thickness in pixels, shared by horizontal and vertical lines.
     */
    public int dividerSize = 1;

    public GridDivider(Context context) {
        final TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
    }


    public GridDivider(Context context, int dividerSize, int dividerColor) {
        this(context);
        this.dividerSize = dividerSize;
        // The theme drawable is kept, so both it and this colored rectangle are drawn for each
        // line.
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);

    }

    public GridDivider(Context context, int dividerSize, Drawable divider) {
        this(context);
        this.dividerSize = dividerSize;
        this.divider = divider;
    }

    /**
     * Draws a divider below each child; children of the first row also get one above.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts dividerSize left of the child's margin box so it meets the vertical
            // line to its left; e.g. left 100, margin 0 and size 2 give 98.
            final int left = child.getLeft() - params.leftMargin - dividerSize;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // i / 3 is 0 only for the first three attached children, which form the top row when
            // the list is scrolled to its start; the row width of three is fixed here.
            if (i / 3 == 0) {
                // The top line sits inside the child from its top edge and ignores the top margin.
                int lineTop = child.getTop();
                int lineBottom = lineTop + dividerSize;
                divider.setBounds(left, lineTop, right, lineBottom);
                divider.draw(c);
                if (dividerPaint != null)
                    c.drawRect(left, lineTop, right, lineBottom, dividerPaint);
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null)
                c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * Draws a divider inside the right edge of each child; children of the first column
     * also get one at their left edge.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The right line lies inside the child's right margin edge: right 300, margin 0 and
            // size 2 span 298 to 300.
            final int left = child.getRight() + params.rightMargin - dividerSize;
            final int right = left + dividerSize;
            // i % 3 == 0 picks the first child of each row of three.
            if (i % 3 == 0) {
                // lineLeft is the child's left edge, and the line runs dividerSize to the right of
                // it.
                int lineLeft = child.getLeft();
                int lineRight = lineLeft + dividerSize;
                divider.setBounds(lineLeft, top, lineRight, bottom);
                divider.draw(c);
                if (dividerPaint != null)
                    c.drawRect(lineLeft, top, lineRight, bottom, dividerPaint);
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null)
                c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw runs before the children are drawn, so lines that fall inside a
        // child's bounds show only where the child is transparent.
        super.onDraw(c, parent, state);
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

}
