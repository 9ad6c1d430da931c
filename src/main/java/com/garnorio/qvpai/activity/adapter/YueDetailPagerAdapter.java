/*
 * Pages a list of attachments in a ViewPager, building a video player view or an image page for
 * each position. instantiateItem creates the view, stores it in viewCache under its position and
 * adds it to the container. destroyItem removes it from both by that position, so the cache tracks
 * the pages currently alive. setPrimaryItem records the selected page for pauseCurrentVideo, and
 * pauseAllVideos walks the cached pages to release their players. replaceAttachments copies new
 * data into the adapter's own list and requests a refresh.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewpager.widget.PagerAdapter;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.widget.ali.AliyunVodPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;
import app.util.ScreenUtils;


public class YueDetailPagerAdapter extends PagerAdapter {
    public List<AttachBean> attachments;
    public float roundRadius;
    public int screenWidth;
    public int screenHeight;
    public Context context;
    // 按位置缓存已创建的视图
    public final SparseArray<View> viewCache;

    public boolean paused;
    public float aspectThreshold;
    public AudioManager audioManager;
    public boolean needsRefresh;

    public YueDetailPagerAdapter(Context context) {
        // Defaults: square corners, meaning radius 0, and a wide-image threshold of 0.618.
        this(context, 0, 0.618f);
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Null until the ViewPager first calls setPrimaryItem. The cast there holds because
     * instantiateItem returns the page view itself as the key object.
     */
    public View currentView;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public YueDetailPagerAdapter(Context context, float roundRadius, float aspectThreshold) {
        this.roundRadius = roundRadius;
        attachments = new ArrayList<>();
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth();
        viewCache = new SparseArray();
        this.aspectThreshold = aspectThreshold;
        // Derived from the width. For example, a width of 1080 gives 1080 / 0.618, about 1747.
        screenHeight = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void replaceAttachments(List<AttachBean> attachBeans) {
        needsRefresh = false;
        attachments.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen. attachBeans must be non-null, or addAll throws.
        attachments.addAll(attachBeans);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the view as the page's key
        // object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AttachBean itemSpec = attachments.get(position);
        View view = null;
        if (MediaUtils.isVideo(itemSpec)) {
            view = createVideoView(itemSpec);
        } else {
            view = createImageItem(container, itemSpec);
        }
        viewCache.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The page is found through the position cache rather than through the object argument.
        View view = viewCache.get(position);
        viewCache.remove(position);
        container.removeView(view);
    }

    public final View createImageItem(ViewGroup parent, AttachBean spec) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_yp_pager_image, parent, false);

        ImageFilterView ivBack = view.findViewById(R.id.ivBack);

        ImageFilterView itemIcon = view.findViewById(R.id.ivImage);
        View backCover = view.findViewById(R.id.backCover);
        View imageCover = view.findViewById(R.id.imageCover);

        String imageUrl = spec.getUrl();

        // Width over height. 1920x1080 gives 1.78, which meets the 0.618 threshold: square corners
        // and height = screenWidth / 1.78, so 607 on a 1080-wide screen. 1080x1920 gives 0.5625:
        // rounded corners and MATCH_PARENT height.
        float aspectRatio = spec.getWidth() * 1.0f / spec.getHeight();
        if (aspectRatio >= aspectThreshold) {
            itemIcon.setRound(0);
        } else {
            itemIcon.setRound(roundRadius);
        }
        ivBack.setRound(roundRadius);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) itemIcon.getLayoutParams();
        imageCover.setBackground(null);
        if (aspectRatio >= aspectThreshold) {
            int height = (int) (screenWidth / aspectRatio);
            layoutParams.height = height;
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        itemIcon.setLayoutParams(layoutParams);
        // Strictly greater here, while the tests above use greater-or-equal. A ratio exactly equal
        // to the threshold is resized with square corners but gets no blurred backdrop.
        if (aspectRatio > aspectThreshold) {
            ImageLoader.loadBlurredImage(context, imageUrl, ivBack);
            backCover.setVisibility(View.VISIBLE);
        } else {
            ivBack.setImageDrawable(null);
            backCover.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, imageUrl, itemIcon);
        return view;
    }

    public final View createVideoView(AttachBean spec) {
        // Video pages are not inflated from a layout. The player is built in code with the
        // attachment as its data source.
        AliyunVodPlayerView view = new AliyunVodPlayerView(context);
        view.setDataSource(spec);
        return view;
    }

    /**
     * Releases players rather than pausing them. Only positions still in viewCache are found,
     * because destroyed pages have been removed from it.
     */
    public void pauseAllVideos() {
        for (int i = 0; i < attachments.size(); i++) {
            View view = viewCache.get(i);
            if (view instanceof AliyunVodPlayerView) {
                AliyunVodPlayerView videoView = (AliyunVodPlayerView) view;
                videoView.release();
            }
        }
    }

    public void pauseCurrentVideo() {
        // Acts only when the selected page is a video player; image pages are ignored.
        if (currentView != null) {
            if (currentView instanceof AliyunVodPlayerView) {
                AliyunVodPlayerView videoView = (AliyunVodPlayerView) currentView;
                videoView.pause();
            }
        }
    }

}
