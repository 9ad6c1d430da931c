/*
 * Turns a list of attachments into at most nine ImageViews and arranges them in a square grid.
 * setData rebuilds the children, starts the Glide loads and requests layout. onMeasure and
 * onLayout both derive the cell size from the current child count and width, so the grid follows
 * the last setData call.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garnorio.qvpai.entity.AttachBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in square cells, three to a row with a small gap; a single image takes two
 * thirds of the width. Each cell shows the thumbnail, or the full image when there is none.
 */
public class NineGridImageView extends ViewGroup {

    private static final int MAX = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private List<AttachBean> data = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap of 4dp in pixels, truncated, e.g. 12 on a density 3 screen.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(List<AttachBean> attachments) {
        removeAllViews();
        // The caller's list is kept as given; null becomes an empty list, which leaves no children
        // and hides the view.
        data = attachments == null ? new ArrayList<AttachBean>() : attachments;
        int count = Math.min(MAX, data.size());
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            AttachBean bean = data.get(i);
            String url = TextUtils.isEmpty(bean.getThumbUrl()) ? bean.getPath() : bean.getThumbUrl();
            Glide.with(getContext()).load(url).into(imageView);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // A single image gets a larger square, e.g. 200 pixels for a width of 300.
            return width * 2 / 3;
        }
        // Three cells and two gaps share the width: (300 - 2 * 12) / 3 = 92.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Rows are rounded up: 4 images give 2 rows, so the height is 2 * 92 + 12 = 196.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
