/*
 * Pages through attachments in a pager. Items that MediaUtils.isVideo accepts get a video player
 * view; all others get a zoomable subsampling image view. Created views are stored in viewCache by
 * position until destroyItem drops them, which lets getViewAt and pauseVideos reach live pages.
 * setPrimaryItem records the page currently shown, which stopPrimaryVideo uses. Tapping an image
 * closes the host activity with a fade. A long press opens a save dialog when a watermarked path
 * or URL is present. Attachments can only be appended.
 */
package com.garnorio.qvpai.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.widget.ali.AliyunVodPlayerView;

import app.dialog.SaveImageDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;

public class PhotoSeeAndSaveAdapter extends PagerAdapter {
    private List<AttachBean> attachments = new ArrayList<>();
    private Context context;

    /**
     * Holds only pages the pager has currently instantiated, keyed by adapter position.
     */
    private final SparseArray<View> viewCache;  // 图片视图缓存映射  用于图片缩放
    private Drawable defaultDrawable;
    private Drawable placeholderDrawable;
    private Drawable blackDrawable;
    private View primaryView;
    private Activity activity;

    private boolean isPlaybackPaused;
    /**
     * Created on the first long press and then reused for every page.
     */
    private SaveImageDialog watermarkHelper;

    public PhotoSeeAndSaveAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.viewCache = new SparseArray<>();
        defaultDrawable = ContextCompat.getDrawable(this.context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the view from the cache rather than from the object argument, and drops the entry
        // so getViewAt stops returning a detached view.
        View view = viewCache.get(position);
        viewCache.remove(position);
        container.removeView(view);
        Log.e("PhotoPager", "destroyItem========" + position);
    }

    /**
     * 添加附件
     *
     * @param attachments 附件列表
     */
    public void addAttachments(List<AttachBean> attachments) {
        // New items go after the existing ones, so the positions of pages already created do not
        // shift.
        this.attachments.addAll(attachments);
        notifyDataSetChanged();
    }

    /**
     * 获取附件，位置无效时返回null
     */
    public AttachBean getAttachment(int position) {
        // Returns null for any index outside 0 to getCount()-1, e.g. -1 or an index equal to the
        // size.
        if (attachments == null || position >= getCount() || position < 0) {
            return null;
        }

        return attachments.get(position);
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    public View getPrimaryView() {
        return primaryView;
    }

    /**
     * 创建View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View newView;
        AttachBean item = attachments.get(position);
        if (MediaUtils.isVideo(item)) {
            newView = createVideoView(item);
        } else {
            newView = createImageView(item);
        }

        // Cached before being added, so getViewAt and pauseVideos can find the page as soon as it
        // exists.
        viewCache.put(position, newView);
        container.addView(newView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return newView;
    }

    /**
     * 创建视频显示
     */
    private View createVideoView(AttachBean item) {
        AliyunVodPlayerView playerView = new AliyunVodPlayerView(context);
        playerView.setDataSource(item);
        return playerView;
    }

    /**
     * 创建图片显示
     *
     */
    private View createImageView(final AttachBean attachBean) {
        // Source order is path, url, name, thumbUrl, then thumbPath, and the first non-empty one
        // is used. If all are empty, the last branch concatenates getPath() with "", which yields
        // the text "null" when the path is null.
        String largeUrl = "";
        if (!TextUtils.isEmpty(attachBean.getPath())) {
            largeUrl = attachBean.getPath();
        } else if (!TextUtils.isEmpty(attachBean.getUrl())) {
            largeUrl = attachBean.getUrl();
        } else if (!TextUtils.isEmpty(attachBean.getName())) {
            largeUrl = attachBean.getName();
        } else if (!TextUtils.isEmpty(attachBean.getThumbUrl())) {
            largeUrl = attachBean.getThumbUrl();
        } else if (!TextUtils.isEmpty(attachBean.getThumbPath())) {
            largeUrl = attachBean.getThumbPath();
        } else {
            largeUrl = attachBean.getPath() + "";
        }
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
        ImageLoader.loadScaleImage(context, largeUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transition is set right after finish so that the closing activity uses the
                // fade animations.
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Any exception from creating or showing the dialog is caught and printed. The
                // listener returns false, so the long press is left unconsumed.
                try {
                    if (watermarkHelper == null) {
                        watermarkHelper = new SaveImageDialog(context);
                    }
                    // The watermark path is preferred over the URL with a watermark. When both are
                    // empty, no dialog is shown. The first argument to setImageData is always null
                    // here.
                    if (!TextUtils.isEmpty(attachBean.getWatermarkPath())) {
                        watermarkHelper.setImageData(null, attachBean.getWatermarkPath());
                        watermarkHelper.showDialog();
                    } else if (!TextUtils.isEmpty(attachBean.getUrlWithWatermark())) {
                        watermarkHelper.setImageData(null, attachBean.getUrlWithWatermark());
                        watermarkHelper.showDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        return imageView;
    }

    /**
     * 获取Position对应的View
     */
    public View getViewAt(int position) {
        // The key check tells a missing page apart from a stored entry and returns null for pages
        // not currently instantiated.
        if (viewCache.indexOfKey(position) >= 0) {
            return viewCache.get(position);
        }

        return null;
    }


    /**
     * 暂停视频播放
     */
    public void pauseVideos() {
        // Walks every attachment index, but only cached pages are found. Missing entries come back
        // null and fail the instanceof check, so only live player views get release().
        for (int i = 0; i < attachments.size(); i++) {
            View v = viewCache.get(i);
            if (v instanceof AliyunVodPlayerView) {
                ((AliyunVodPlayerView) v).release();
            }
        }
    }

    /**
     * 恢复当前页视频播放
     */
    public void stopPrimaryVideo() {
        // Acts only on the page last reported by setPrimaryItem, and only when that page is a
        // player view.
        if (primaryView != null) {
            if (primaryView instanceof AliyunVodPlayerView) {
                ((AliyunVodPlayerView) primaryView).pause();
            }
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes the object returned by instantiateItem, which is always a View here, so
        // the cast holds.
        primaryView = (View) object;
    }
}
