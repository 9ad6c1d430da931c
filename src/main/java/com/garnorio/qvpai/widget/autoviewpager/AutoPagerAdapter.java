/*
 * Makes one full-size, centre-cropped ImageView per item. Each image is filled through bindImage,
 * and its taps go to onImageClick with the item it was made for. The ImageView itself is the page
 * key, so isViewFromObject compares by identity and destroyItem removes that view from the
 * container. setupViewPager remembers the pager so that setCurrentPosition can move it later.
 */
package com.garnorio.qvpai.widget.autoviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images for an {@link AutoViewPager}, one per item; subclasses load an item into its
 * image ({@link #bindImage}) and handle a tap ({@link #onImageClick}).
 */
public abstract class AutoPagerAdapter<T> extends PagerAdapter {

    public Context context;
    public List<T> items;
    private AutoViewPager viewPager;

    public AutoPagerAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty list, so the count is 0 and no page is made.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public abstract void bindImage(ImageView imageView, int position, T item);

    public abstract void onImageClick(ImageView imageView, T item);

    public int getDataSize() {
        return items.size();
    }

    /** Sets this adapter on the pager. */
    public void setupViewPager(AutoViewPager viewPager, AutoPagerAdapter<T> adapter) {
        this.viewPager = viewPager;
        viewPager.setAdapter(adapter);
    }

    /** Shows the given page (a saved position beyond the pages is ignored). */
    public void setCurrentPosition(int position) {
        // Does nothing before setupViewPager, or for an index outside 0 to size-1 (for example 5
        // with 3 items). A valid jump has no scroll animation.
        if (viewPager != null && position >= 0 && position < getDataSize()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item is read once here, and the click listener keeps this same item for the life of
        // the page.
        final T item = items.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(imageView, item);
            }
        });
        bindImage(imageView, position, item);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
