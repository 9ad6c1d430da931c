/*
 * Shows a pager of image and video attachments that share one ExoPlayer owned by the adapter. Only
 * the first video in the list is loaded into that player, and its page is one reused view,
 * videoItemView, which the player listener updates as playback buffers, becomes ready or ends.
 * Each page sizes its image from the attachment's width-to-height ratio compared with ratioLimit,
 * rounds corners with cornerRadius, and adds a blurred backdrop for wide media. Data arrives
 * through the four-argument constructor or setAttachments; callers use pausePlayer to stop
 * playback and releasePlayer to free the player, which this class never rebuilds.
 */
package com.garnorio.qvpai.activity.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.MediaUtils;
import app.util.ScreenUtils;


import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;

public class PublishYuePagerAdapter extends PagerAdapter {

    /**
     * Backing list for getCount and instantiateItem; the four-argument constructor keeps the
     * caller's list object, and setAttachments copies new items into whichever list is held.
     */
    public List<AttachBean> attachments;
    /**
     * Always used for ivBack, and for ivImage on narrow media; a positive value also sets the
     * voice button's bottom margin to 15dp instead of 55dp.
     */
    public float cornerRadius = 0.0f;
    public Context context;
    /**
     * The single player shared by every page; null after releasePlayer.
     */
    public ExoPlayer player;
    /**
     * Set once the player reports STATE_READY and reset by setAttachments; the play button and
     * touch handlers use it to choose between revealing the video and showing the loading
     * animation.
     */
    public boolean playerReady;
    /**
     * Page inflated for the first video; listener callbacks look up views only through it, so only
     * this page reflects buffering, ready and ended states.
     */
    public View videoItemView;
    public int screenWidth;
    /**
     * Width-to-height threshold: at or above it images lose rounding and get a scaled height;
     * strictly above it a blurred backdrop is shown.
     */
    public float ratioLimit;
    /**
     * Screen width divided by 0.618 and truncated; a 1080px-wide screen gives 1747.
     */
    public int screenHeight;
    /**
     * Mute state shared by all pages; starts false, matching the volume of 0 set when a video is
     * loaded.
     */
    public boolean volumeOn;
    public AudioManager audioManager;

    /**
     * Starts with an empty list and no video view; setAttachments must supply data before any
     * video page can play.
     */
    public PublishYuePagerAdapter(Context context, float cornerRadius, float ratioLimit) {
        this.cornerRadius = cornerRadius;
        this.attachments = new ArrayList<>();
        this.context = context;
        player = new ExoPlayer.Builder(context).build();
        screenWidth = ScreenUtils.getScreenWidth();
        this.ratioLimit = ratioLimit;
        screenHeight = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public PublishYuePagerAdapter(Context context, float cornerRadius, float ratioLimit, List<AttachBean> attachments) {
        this.cornerRadius = cornerRadius;
        this.attachments = attachments;
        this.context = context;
        player = new ExoPlayer.Builder(context).build();
        screenWidth = ScreenUtils.getScreenWidth();
        this.ratioLimit = ratioLimit;
        screenHeight = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The loop breaks after the first video, so later video pages get fresh layouts whose
        // player view is never given the player.
        for (AttachBean attach : attachments) {
            if (MediaUtils.isVideo(attach)) {
                if (videoItemView == null) {
                    // Inflated without a parent so instantiateItem can add it to the pager; it
                    // uses item_yp_pager_image, while other pages use item_yp_pager_image_publish.
                    videoItemView = LayoutInflater.from(this.context).inflate(R.layout.item_yp_pager_image, null, false);
                }
                StyledPlayerView videoView = videoItemView.findViewById(R.id.videoView);
                try {
                    if (player != null) {
                        videoView.setPlayer(player);
                        MediaItem mediaItem = MediaItem.fromUri(attach.getUrl());
                        player.setMediaItem(mediaItem);
                        player.prepare();
                        // Loads muted and autoplays; the voice button raises the volume to full
                        // gain.
                        player.setVolume(0f);
                        player.addListener(playerListener);
                        player.setPlayWhenReady(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page keys are the page views themselves, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Page roots must be RelativeLayouts. Removing the shared video view clears its parent,
        // which lets instantiateItem reuse it when that page returns.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Clears readiness and the player's items first, so the listener must report STATE_READY again
     * for the new video. It then loads the first video as the constructor does and notifies the
     * pager.
     */
    public void setAttachments(List<AttachBean> attachments) {
        playerReady = false;
        if (player != null) {
            player.clearMediaItems();
        }
        // Copies into the held list instead of replacing the reference, so the list object keeps
        // its identity.
        this.attachments.clear();
        this.attachments.addAll(attachments);
        for (AttachBean attach : attachments) {
            if (MediaUtils.isVideo(attach)) {
                if (videoItemView == null) {
                    videoItemView = LayoutInflater.from(this.context).inflate(R.layout.item_yp_pager_image, null, false);
                }
                StyledPlayerView videoView = videoItemView.findViewById(R.id.videoView);
                try {
                    if (player != null) {
                        videoView.setPlayer(player);
                        MediaItem mediaItem = MediaItem.fromUri(attach.getUrl());
                        player.setMediaItem(mediaItem);
                        player.prepare();
                        player.setVolume(0f);
                        player.addListener(playerListener);
                        player.setPlayWhenReady(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Gives the index when the list contains the object, otherwise POSITION_NONE, which makes
        // ViewPager destroy that page and call instantiateItem again after a data change.
        return attachments.contains(object) ? attachments.indexOf(object) : POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AttachBean attachBean = attachments.get(position);
        boolean isVideo = MediaUtils.isVideo(attachBean);
        // A video page uses the shared videoItemView while it is not in the container. Image
        // pages, and a second video page beside it, each get a fresh inflation.
        View pageView = isVideo && videoItemView.getParent() == null ? videoItemView : LayoutInflater.from(context).inflate(R.layout.item_yp_pager_image_publish, container, false);
        ImageFilterView ivBack = pageView.findViewById(R.id.ivBack);
        ImageFilterView ivImage = pageView.findViewById(R.id.ivImage);
        ImageView ivPlayer = pageView.findViewById(R.id.ivPlayer);
        StyledPlayerView videoView = pageView.findViewById(R.id.videoView);
        View animationView = pageView.findViewById(R.id.animationView);
        View backCover = pageView.findViewById(R.id.backCover);
        ImageView ivVoice = pageView.findViewById(R.id.ivVoice);
        View imageCover = pageView.findViewById(R.id.imageCover);
        // With rounded corners the voice button sits 15dp above the bottom; otherwise it sits 55dp
        // above.
        RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) ivVoice.getLayoutParams();
        if (cornerRadius > 0) {
            voiceParams.bottomMargin = ScreenUtils.dp2px(15);
        } else {
            voiceParams.bottomMargin = ScreenUtils.dp2px(55);
        }
        String thumbUrl = attachBean.getUrl();
        // A 1920x1080 attachment gives about 1.78 and a 1080x1920 one about 0.56. A zero height
        // gives infinity, which passes every >= check and yields a height of 0; zero over zero
        // gives NaN, which fails them all.
        float ratioS = attachBean.getWidth() * 1.0f / attachBean.getHeight();
        // Wide media fill the width with square corners; narrower media keep cornerRadius.
        if (ratioS >= ratioLimit) {
            ivImage.setRound(0f);
        } else {
            ivImage.setRound(cornerRadius);
        }
        ivBack.setRound(cornerRadius);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // Video pages show the player and voice button, lay a dark cover over the thumbnail until
        // the listener reports ready, and load getThumbUrl instead of getUrl.
        if (isVideo) {
            animationView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
            imageCover.setBackgroundColor(context.getResources().getColor(R.color.color_212121));
            thumbUrl = attachBean.getThumbUrl();
            // Videos use 1 as the cut-off, not ratioLimit: at 1080px width a 1.78 video gets
            // height 607, while a portrait video takes the full height (-1 is MATCH_PARENT).
            if (ratioS >= 1) {
                imageParams.height = (int) (screenWidth / ratioS);
            } else {
                imageParams.height = -1;
            }
        } else {
            videoView.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            imageCover.setBackground(null);
            // With ratioLimit 1.2, a 1.5 image on a 1080px screen gets height 720; anything below
            // the limit matches the parent height.
            if (ratioS >= ratioLimit) {
                imageParams.height = (int) (screenWidth / ratioS);
            } else {
                imageParams.height = -1;
            }
        }
        ivImage.setLayoutParams(imageParams);
        // Because this test is strict, a ratio exactly equal to ratioLimit gets a scaled image but
        // no backdrop. The else branch clears any earlier drawable, which matters for the reused
        // video view.
        if (ratioS > ratioLimit) {
            ImageLoader.loadBlurredImage(context, thumbUrl, ivBack);
            backCover.setVisibility(View.VISIBLE);
        } else {
            ivBack.setImageDrawable(null);
            backCover.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, thumbUrl, ivImage);
        // When the player is ready, an ended video restarts from 0 and the cover image is hidden
        // to reveal the video. Otherwise the loading animation shows until the listener hides it.
        // Either way playback is requested on the shared player.
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPlayer.setVisibility(View.GONE);
                if (playerReady) {
                    // playback state 4: ended, restart from the beginning
                    if (videoView.getPlayer() != null && videoView.getPlayer().getPlaybackState() == 4) {
                        player.seekTo(0);
                    }
                    ivImage.setVisibility(View.GONE);
                } else {
                    animationView.setVisibility(View.VISIBLE);
                }
                player.setPlayWhenReady(true);
            }
        });
        // Returning false lets the player view still handle the touch after this pause.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerReady) {
                    ivPlayer.setVisibility(View.VISIBLE);
                    if (player.isPlaying())
                        player.pause();
                }
                return false;
            }
        });
        // volumeOn is shared by the whole adapter, so every page's button flips the same state,
        // though only the tapped button changes its icon.
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (volumeOn) {
                    player.setVolume(0f);
                    volumeOn = false;
                    ivVoice.setImageResource(R.mipmap.icon_voice_off);
                } else {
                    volumeOn = true;
                    // Full player gain is used; the device's media volume still applies on top.
                    player.setVolume(1f);
                    ivVoice.setImageResource(R.mipmap.icon_voice_on);
                }
            }
        });
        // Tapping the image on a video page stops playback and shows the play button.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaUtils.isVideo(attachBean)) {
                    ivPlayer.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(false);
                }
            }
        });
        container.addView(pageView);
        return pageView;
    }

    /**
     * Only onPlaybackStateChanged and onPlayWhenReadyChanged hold their own logic. Their view
     * lookups go through videoItemView, so they only touch the shared video page.
     */
    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            Player.Listener.super.onTrackSelectionParametersChanged(parameters);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.Listener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            Player.Listener.super.onAvailableCommandsChanged(availableCommands);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.Listener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {
            Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            Player.Listener.super.onDeviceInfoChanged(deviceInfo);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {
            Player.Listener.super.onDeviceVolumeChanged(volume, muted);
        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
        }

        @Override
        public void onRenderedFirstFrame() {
            Player.Listener.super.onRenderedFirstFrame();
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            Player.Listener.super.onSurfaceSizeChanged(width, height);
        }

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {
            Player.Listener.super.onPlayerErrorChanged(error);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.Listener.super.onPositionDiscontinuity(reason);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            Player.Listener.super.onTracksChanged(tracks);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        @Override
        public void onVolumeChanged(float volume) {
            Player.Listener.super.onVolumeChanged(volume);
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            Player.Listener.super.onAudioAttributesChanged(audioAttributes);
        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        }

        @Override
        public void onCues(List<Cue> cues) {
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.Listener.super.onIsPlayingChanged(isPlaying);
        }

        // Buffering shows the loading animation, ended shows the play button, and ready sets
        // playerReady and removes the thumbnail and the dark cover set in instantiateItem. Other
        // states, such as idle, change nothing.
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            LogUtils.log("onPlaybackStateChanged=" + playbackState);
            switch (playbackState) {
                case 2: // buffering
                    if (videoItemView != null)
                        videoItemView.findViewById(R.id.animationView).setVisibility(View.VISIBLE);
                    break;
                case 4: // ended
                    if (videoItemView != null)
                        videoItemView.findViewById(R.id.ivPlayer).setVisibility(View.VISIBLE);
                    break;
                case 3: // ready
                    playerReady = true;
                    if (videoItemView != null) {
                        View animationView = videoItemView.findViewById(R.id.animationView);
                        ImageView ivImage = videoItemView.findViewById(R.id.ivImage);
                        View imageCover = videoItemView.findViewById(R.id.imageCover);
                        animationView.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                        imageCover.setBackground(null);
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.Listener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            Player.Listener.super.onCues(cueGroup);
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
        }

        @Override
        public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
            Player.Listener.super.onVideoSizeChanged(videoSize);
        }

        // Covers the case where the player is already ready when playWhenReady changes, so
        // playerReady is set without waiting for a new state callback. The logged value is the
        // change reason, not a playback state.
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            LogUtils.log("playbackState=" + reason);
            // playback state 3: ready
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                playerReady = true;
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    };

    /**
     * Detaches the listener before releasing, so no callbacks reach the page views, then nulls the
     * field so the null checks in setAttachments and pausePlayer skip player work.
     */
    public void releasePlayer(){
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }
    /**
     * Acts only while the player is playing, and shows the play button on the shared video page so
     * playback can be resumed.
     */
    public void pausePlayer(){
        if (player != null && player.isPlaying()) {
            player.pause();
            if (videoItemView != null) {
                ImageView ivPlayer = videoItemView.findViewById(R.id.ivPlayer);
                ivPlayer.setVisibility(View.VISIBLE);
            }
        }
    }
}
