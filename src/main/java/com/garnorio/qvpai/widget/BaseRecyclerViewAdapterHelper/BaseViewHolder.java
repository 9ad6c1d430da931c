/*
 * Row view holder that looks up child views by id once, keeps them in a SparseArray, and offers
 * setters that each return this, so calls can be chained. The setters cover text, colour,
 * visibility, background, images and clicks. The image setters that take a url or another model
 * hand it to Glide, using the image view's context.
 */
package com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * View holder of the project's quick adapters: caches the views looked up by id and sets their
 * text, visibility, colours, images and click listeners.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * A cache keyed by view id that lives as long as the holder, so a recycled holder reuses its
     * lookups for each new item bound to it.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // false means GONE, not INVISIBLE, so the view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setGone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageResource2(int viewId, Integer imageResId) {
        // The Integer is unboxed into the int overload.
        return setImageResource(viewId, imageResId);
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Loading into the view replaces any earlier Glide request for that view, so a recycled
        // row shows only its latest url.
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    /** Loads the cover image of a row (same as {@link #setImageUrl}). */
    public BaseViewHolder setCoverUrl(int viewId, String url) {
        return setImageUrl(viewId, url);
    }

    /** Loads a cover given as a url or any other model Glide loads. */
    public BaseViewHolder setImageCover(int viewId, Object cover) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(cover).into(view);
        return this;
    }

    /** Loads the url, or clears the image when the url is empty. */
    public BaseViewHolder setImageUrlOrClear(int viewId, String url) {
        ImageView view = getView(viewId);
        if (TextUtils.isEmpty(url)) {
            // Cancels any load still running for the view before the drawable is removed, so an
            // earlier row's image cannot arrive afterwards. Both null and "" count as empty here.
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(null);
            return this;
        }
        return setImageUrl(viewId, url);
    }

    /** Loads the url scaled down to size x size pixels. */
    public BaseViewHolder setImageUrlWithPlaceholder(int viewId, String url, int size) {
        ImageView view = getView(viewId);
        // size is in pixels and is used for both width and height of the requested image.
        Glide.with(view.getContext()).load(url).override(size, size).into(view);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        // Does the same as setOnClickListener.
        return setOnClickListener(viewId, listener);
    }
}
