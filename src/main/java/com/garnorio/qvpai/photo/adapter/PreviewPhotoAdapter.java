/*
 * Pager adapter whose page count is the size of a list of SelectImageEntity records supplied at
 * construction. getItemPosition returns POSITION_NONE, so the pager treats every existing page as
 * stale on each data change.
 */
package com.garnorio.qvpai.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.photo.entity.SelectImageEntity;

import java.util.List;

/**
 *
 * Describe:预览图的页面切换适配器
 *
 */
public class PreviewPhotoAdapter extends PagerAdapter {
    private Context context;
    /**
     * 选择的图片数据
     */
    private List<SelectImageEntity> images;

    private Drawable defaultDrawable;
    private Drawable blackDrawable;
    private Drawable placeholderDrawable;

    public PreviewPhotoAdapter(Context context, Activity activity, List<SelectImageEntity> images) {
        this.context = context;
        // Kept as the caller's list object, so getCount follows any changes the caller makes. A
        // null list makes getCount throw.
        this.images = images;
        this.defaultDrawable = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        this.blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object from the container. The cast assumes the object is a View.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on each
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return container;
    }

    /**
     * 点击事件监听
     */
    public interface PreviewPhotoItemClickListener {
        void onItemClick(int position);
    }

    private PreviewPhotoItemClickListener itemClickListener;

    public void setOnItemClickListener(PreviewPhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
