/*
 * Feeds a banner pager with attachments that are either videos or images. getItemViewType asks
 * MediaUtils whether the attachment at the real position is a video. For type 1, one shared
 * AliyunVodPlayerView serves as the page view and receives the data source on bind; for type 0, an
 * image page is inflated. Image pages are sized and rounded according to their width-to-height
 * ratio compared with ratioThreshold, and wider images get a blurred copy behind them. The player
 * is created lazily in initVideoPlayer or onCreateHolder, and releaseVideo drops it so that the
 * next video page creates a fresh one.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.widget.ali.AliyunVodPlayerView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;
import app.util.ScreenUtils;

public class PublishQpPagerAdapter extends BannerAdapter<AttachBean, PublishQpPagerAdapter.PagerHolder> {

    /**
     * Corner radius for taller images and for the backdrop; at the default of 0, nothing is
     * visibly rounded.
     */
    public float cornerRadius = 0f;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    public Context context;
    /**
     * 宽高比阈值
     */
    public float ratioThreshold = 1f;
    public boolean refreshed;
    public AudioManager audioManager;
    public boolean hasVideo;
    /**
     * 短视频播放器
     */
    public AliyunVodPlayerView videoPlayer;

    /**
     * Starts with an empty list and creates no player up front; one is made when the first video
     * holder is created.
     */
    public PublishQpPagerAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Only this constructor gets the audio manager.
     */
    public PublishQpPagerAdapter(Context context, List<AttachBean> items) {
        super(items);
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Creates the player up front only when the first item is a video; with an empty list it
        // stays null.
        initVideoPlayer();
    }

    /**
     * 替换数据
     *
     * @param data 数据
     */
    public void replaceData(List<AttachBean> data) {
        // Reset before the new data is applied.
        refreshed = false;
        setDatas(data);
        notifyDataSetChanged();
    }

    public final void initVideoPlayer() {
        if (getItemCount() == 0) {
            return;
        }
        if (MediaUtils.isVideo(getData(0))) {
            if (videoPlayer == null) {
                videoPlayer = new AliyunVodPlayerView(context);
            }
        }
    }

    @Override
    public void onBindView(PagerHolder holder, AttachBean data, int position, int size) {
        if (MediaUtils.isVideo(data)) {
            videoPlayer.setDataSource(data);
        } else {
            String imagePath = data.getUrl();
            // Width over height as a float. For example, 1080x720 gives 1.5 and 720x1080 gives
            // about 0.67.
            float ratio = data.getWidth() * 1.0f / data.getHeight();
            // With the default threshold of 1, a square or wider image is drawn without rounding,
            // and a taller one is drawn with cornerRadius.
            if (ratio >= ratioThreshold) {
                holder.image.setRound(0);
            } else {
                holder.image.setRound(cornerRadius);
            }
            holder.backImage.setRound(cornerRadius);
            RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();

            holder.imageCover.setBackground(null);
            if (ratio >= ratioThreshold) {
                // Wider images span the screen width and keep their aspect: at a screenWidth of
                // 1080 and a ratio of 1.5, the height becomes 720. Taller images fill the page
                // height.
                imageLp.height = (int) (screenWidth / ratio);
            } else {
                imageLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            holder.image.setLayoutParams(imageLp);
            // Uses a strict comparison, so an exactly square image (ratio 1) gets the scaled
            // height above but no blurred backdrop.
            if (ratio > ratioThreshold) {
                ImageLoader.loadBlurredImage(context, imagePath, holder.backImage);
                holder.backCover.setVisibility(View.VISIBLE);
            } else {
                // Cleared so that a recycled holder does not keep the previous page's backdrop.
                holder.backImage.setImageDrawable(null);
                holder.backCover.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(context, imagePath, holder.image);
        }
    }

    @Override
    public PagerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 comes from getItemViewType for videos. Every video holder created while the
        // player exists gets that same player instance as its view.
        if (viewType == 1) {
            if (videoPlayer == null) {
                videoPlayer = new AliyunVodPlayerView(context);
            }
            view = videoPlayer;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_yp_pager_image_publish, parent, false);
        }
        return new PagerHolder(view);
    }

    /**
     * 释放视频播放器
     */
    public void releaseVideo() {
        // Setting the field to null lets the next video holder, or initVideoPlayer, build a fresh
        // player.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner position to a data index, so the type matches the item
        // that will be bound there.
        if (MediaUtils.isVideo(getData(getRealPosition(position)))) {
            return 1;
        } else {
            return 0;
        }
    }

    public static class PagerHolder extends RecyclerView.ViewHolder {
        public ImageFilterView image;
        public ImageFilterView backImage;
        public View backCover;
        public View imageCover;

        public PagerHolder(@NonNull View itemView) {
            super(itemView);
            backImage = itemView.findViewById(R.id.ivBack);
            image = itemView.findViewById(R.id.ivImage);
            backCover = itemView.findViewById(R.id.backCover);
            imageCover = itemView.findViewById(R.id.imageCover);
        }
    }
}
