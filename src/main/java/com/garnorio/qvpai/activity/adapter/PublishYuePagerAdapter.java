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
import com.google.android.exoplayer2.audio.a_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.s_2;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.w_2;
import com.google.android.exoplayer2.x_2;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;

import e7.f3_2;

import i9.c0_2;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.MediaUtils;
import app.util.ScreenUtils;


import y8.b_2;
import y8.f_2;

/**
 * Every video page shares one inflated view (videoItemView) and one player. Only the first video
 * in the list is ever loaded into that player.
 */
public class PublishYuePagerAdapter extends PagerAdapter {

    public List<AttachBean> attachments;
    public float cornerRadius = 0.0f;
    public Context context;
    public com.google.android.exoplayer2.c0_2 player;
    public boolean playerReady;
    public View videoItemView;
    public int screenWidth;
    public float ratioLimit;
    public int screenHeight;
    public boolean volumeOn;
    public AudioManager audioManager;

    public PublishYuePagerAdapter(Context context, float cornerRadius, float ratioLimit) {
        this.cornerRadius = cornerRadius;
        this.attachments = new ArrayList<>();
        this.context = context;
        player = new com.google.android.exoplayer2.c0_2.a_2(context).b();
        screenWidth = ScreenUtils.getScreenWidth();
        this.ratioLimit = ratioLimit;
        // The height is the screen width divided by 0.618. For example, 1080 / 0.618 ≈ 1747.57,
        // truncated to 1747.
        screenHeight = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The caller's list is held as is, not copied. Later changes to it change getCount.
     */
    public PublishYuePagerAdapter(Context context, float cornerRadius, float ratioLimit, List<AttachBean> attachments) {
        this.cornerRadius = cornerRadius;
        this.attachments = attachments;
        this.context = context;
        player = new com.google.android.exoplayer2.c0_2.a_2(context).b();
        screenWidth = ScreenUtils.getScreenWidth();
        this.ratioLimit = ratioLimit;
        screenHeight = (int) (ScreenUtils.getScreenWidth() / 0.618f);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The loop breaks after the first video, so any later videos share its view and source.
        // The volume starts at 0, which matches volumeOn starting false.
        for (AttachBean attach : attachments) {
            if (MediaUtils.isVideo(attach)) {
                if (videoItemView == null) {
                    videoItemView = LayoutInflater.from(this.context).inflate(R.layout.item_yp_pager_image, null, false);
                }
                StyledPlayerView videoView = videoItemView.findViewById(R.id.videoView);
                // Setup exceptions are printed and swallowed, so the pager still builds its pages.
                try {
                    if (player != null) {
                        videoView.setPlayer(player);
                        r_2 mediaItem = r_2.e(attach.getUrl());
                        player.Z0(mediaItem);
                        player.prepare();
                        player.setVolume(0f);
                        player.D1(playerListener);
                        player.o0(true);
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
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The cast requires each page's root view to be a RelativeLayout. Any other root throws
        // ClassCastException.
        container.removeView((RelativeLayout) object);
    }

    public void setAttachments(List<AttachBean> attachments) {
        // This is cleared so the play button does not treat the new source as ready until the
        // ready state is reported again.
        playerReady = false;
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
                        r_2 mediaItem = r_2.e(attach.getUrl());
                        player.Z0(mediaItem);
                        player.prepare();
                        player.setVolume(0f);
                        player.D1(playerListener);
                        player.o0(true);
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
        // Pages are keyed by their View, which is never an AttachBean, so this always returns
        // POSITION_NONE. As a result, notifyDataSetChanged rebuilds every page.
        return attachments.contains(object) ? attachments.indexOf(object) : POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AttachBean attachBean = attachments.get(position);
        boolean isVideo = MediaUtils.isVideo(attachBean);
        // All video pages return the same videoItemView instance. Image pages each get a fresh
        // inflation.
        View inflate = isVideo ? videoItemView : LayoutInflater.from(context).inflate(R.layout.item_yp_pager_image_publish, container, false);
        ImageFilterView ivBack = inflate.findViewById(R.id.ivBack);
        ImageFilterView ivImage = inflate.findViewById(R.id.ivImage);
        ImageView ivPlayer = inflate.findViewById(R.id.ivPlayer);
        StyledPlayerView videoView = inflate.findViewById(R.id.videoView);
        View animationView = inflate.findViewById(R.id.animationView);
        View backCover = inflate.findViewById(R.id.backCover);
        ImageView ivVoice = inflate.findViewById(R.id.ivVoice);
        View imageCover = inflate.findViewById(R.id.imageCover);
        // This cast requires ivVoice's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) ivVoice.getLayoutParams();
        // With rounded corners the voice button sits 15dp from the bottom, otherwise 55dp.
        if (cornerRadius > 0) {
            voiceParams.bottomMargin = ScreenUtils.dp2px(15);
        } else {
            voiceParams.bottomMargin = ScreenUtils.dp2px(55);
        }
        String thumbUrl = attachBean.getUrl();
        // ratioS is width over height, e.g. 1920x1080 gives about 1.78. A height of 0 gives
        // Infinity, or NaN when the width is also 0. NaN fails every comparison below, so that
        // item is treated as narrow.
        float ratioS = attachBean.getWidth() * 1.0f / attachBean.getHeight();
        // Items at least as wide as ratioLimit fill the width with square corners. Narrower ones
        // keep the rounded corners.
        if (ratioS >= ratioLimit) {
            ivImage.setRound(0f);
        } else {
            ivImage.setRound(cornerRadius);
        }
        ivBack.setRound(cornerRadius);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        if (isVideo) {
            animationView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
            imageCover.setBackgroundColor(context.getResources().getColor(R.color.color_212121));
            thumbUrl = attachBean.getThumbUrl();
            // Landscape video fits the screen width, e.g. 1080 / 1.78 ≈ 606. Otherwise -1
            // (MATCH_PARENT) fills the page.
            if (ratioS >= 1) {
                imageParams.height = (int) (screenWidth / ratioS);
            } else {
                imageParams.height = -1;
            }
        } else {
            videoView.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            imageCover.setBackground(null);
            // Images use ratioLimit as the threshold rather than 1, so the cut-off differs between
            // photos and videos.
            if (ratioS >= ratioLimit) {
                imageParams.height = (int) (screenWidth / ratioS);
            } else {
                imageParams.height = -1;
            }
        }
        ivImage.setLayoutParams(imageParams);
        // This test is strictly greater, unlike the >= above. A ratio exactly equal to ratioLimit
        // gets the fixed height but no blurred backdrop.
        if (ratioS > ratioLimit) {
            ImageLoader.loadBlurredImage(context, thumbUrl, ivBack);
            backCover.setVisibility(View.VISIBLE);
        } else {
            ivBack.setImageDrawable(null);
            backCover.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, thumbUrl, ivImage);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPlayer.setVisibility(View.GONE);
                // Before the player is ready, the thumbnail stays and the loading animation is
                // shown instead.
                if (playerReady) {
                    // playback state 4: ended, restart from the beginning
                    if (videoView.getPlayer() != null && videoView.getPlayer().getPlaybackState() == 4) {
                        player.seekTo(0);
                    }
                    ivImage.setVisibility(View.GONE);
                } else {
                    animationView.setVisibility(View.VISIBLE);
                }
                player.o0(true);
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch pauses playback and brings back the play button. Returning false lets
                // the view's own touch handling still run.
                if (playerReady) {
                    ivPlayer.setVisibility(View.VISIBLE);
                    if (player.isPlaying())
                        player.pause();
                }
                return false;
            }
        });
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // volumeOn is a single field shared by all pages.
                if (volumeOn) {
                    player.setVolume(0f);
                    volumeOn = false;
                    ivVoice.setImageResource(R.mipmap.icon_voice_off);
                } else {
                    volumeOn = true;
                    // The system stream's current volume step is used as the player volume. A
                    // system stream at 0 keeps the video silent even while volumeOn is true.
                    player.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
                    ivVoice.setImageResource(R.mipmap.icon_voice_on);
                }
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check repeats per click, but only a video page has a player to stop.
                if (MediaUtils.isVideo(attachBean)) {
                    ivPlayer.setVisibility(View.VISIBLE);
                    player.o0(false);
                }
            }
        });
        container.addView(inflate);
        return inflate;
    }

    /**
     * Only onPlaybackStateChanged and k0 hold their own logic. Their view lookups go through
     * videoItemView, so they only touch the shared video page.
     */
    public x_2.g_2 playerListener = new x_2.g_2() {
        @Override
        public void q0(c0_2 captionCues) {
            f3_2.I(this, captionCues);
        }

        @Override
        public void A(int repeatMode) {
            f3_2.s(this, repeatMode);
        }

        @Override
        public void B(boolean shuffleModeEnabled) {
            f3_2.k(this, shuffleModeEnabled);
        }

        @Override
        public void C(x_2.c_2 reason) {
            f3_2.c(this, reason);
        }

        @Override
        public void D(g0_2 timeline, int reason) {
            f3_2.H(this, timeline, reason);
        }

        @Override
        public void E(int playbackState) {
            f3_2.b(this, playbackState);
        }

        @Override
        public void F(i_2 audioAttributes) {
            f3_2.f(this, audioAttributes);
        }

        @Override
        public void H(s_2 mediaMetadata) {
            f3_2.n(this, mediaMetadata);
        }

        @Override
        public void I(boolean isLoading) {
            f3_2.E(this, isLoading);
        }

        @Override
        public void L(int state, boolean ok) {
            f3_2.g(this, state, ok);
        }

        @Override
        public void M(long seekBackIncrementMs) {
            f3_2.B(this, seekBackIncrementMs);
        }

        @Override
        public void P() {
            f3_2.z(this);
        }

        @Override
        public void R(int reason, int mediaItemIndex) {
            f3_2.G(this, reason, mediaItemIndex);
        }

        @Override
        public void T(PlaybackException playbackError) {
            f3_2.u(this, playbackError);
        }

        @Override
        public void U(int availableCommands) {
            f3_2.x(this, availableCommands);
        }

        @Override
        public void X(h0_2 trackSelectionParameters) {
            f3_2.J(this, trackSelectionParameters);
        }

        @Override
        public void Y(boolean enabled) {
            f3_2.i(this, enabled);
        }

        @Override
        public void Z() {
            f3_2.D(this);
        }

        @Override
        public void a(boolean enabled) {
            f3_2.F(this, enabled);
        }

        @Override
        public void b0(float volume) {
            f3_2.L(this, volume);
        }

        @Override
        public void c0(x_2 player, x_2.f_2 events) {
            f3_2.h(this, player, events);
        }

        @Override
        public void e0(boolean playWhenReady, int playbackState) {
            f3_2.v(this, playWhenReady, playbackState);
        }

        @Override
        public void f0(a_2 audioSessionId) {
            f3_2.a(this, audioSessionId);
        }

        @Override
        public void g0(long timeMs) {
            f3_2.C(this, timeMs);
        }

        @Override
        public void h(Metadata metadata) {

        }

        @Override
        public void h0(r_2 mediaItem, int reason) {
            f3_2.m(this, mediaItem, reason);
        }

        @Override
        public void j(List<b_2> cueGroup) {
        }

        @Override
        public void j0(long seekForwardIncrementMs) {
            f3_2.l(this, seekForwardIncrementMs);
        }

        @Override
        public void n(w_2 cue) {
            f3_2.q(this, cue);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            f3_2.j(this, isPlaying);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            LogUtils.log("onPlaybackStateChanged=" + playbackState);
            switch (playbackState) {
                // Buffering shows the loading animation again, even after the player was once
                // ready.
                case 2: // buffering
                    if (videoItemView != null)
                        videoItemView.findViewById(R.id.animationView).setVisibility(View.VISIBLE);
                    break;
                // When playback ends, the play button returns. Its handler seeks back to 0 before
                // playing again.
                case 4: // ended
                    if (videoItemView != null)
                        videoItemView.findViewById(R.id.ivPlayer).setVisibility(View.VISIBLE);
                    break;
                case 3: // ready
                    // The flag is set before the view updates, so taps from here on hide the
                    // thumbnail rather than show the loading animation.
                    playerReady = true;
                    if (videoItemView != null) {
                        View animationView = videoItemView.findViewById(R.id.animationView);
                        ImageView ivImage = videoItemView.findViewById(R.id.ivImage);
                        View imageCover = videoItemView.findViewById(R.id.imageCover);
                        animationView.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                        // The dark background given to video pages in instantiateItem is cleared
                        // once frames can be shown.
                        imageCover.setBackground(null);
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            f3_2.t(this, error);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            f3_2.A(this, repeatMode);
        }

        @Override
        public void r(f_2 cueGroup) {
            f3_2.e(this, cueGroup);
        }

        @Override
        public void r0(s_2 playbackMetadata) {
            f3_2.w(this, playbackMetadata);
        }

        @Override
        public void s(o9.c0_2 videoSize) {
            f3_2.K(this, videoSize);
        }

        @Override
        public void k0(boolean playWhenReady, int playbackState) {
            LogUtils.log("playbackState=" + playbackState);
            // playback state 3: ready
            if (playbackState == 3) {
                // The ready flag is also set here, independently of onPlaybackStateChanged, so
                // either callback unblocks the play button.
                playerReady = true;
            }
        }

        @Override
        public void z(x_2.k_2 oldPosition, x_2.k_2 newPosition, int reason) {
            f3_2.y(this, oldPosition, newPosition, reason);
        }
    };

    /**
     * The listener is detached before release. player is then nulled so that a second call and
     * pausePlayer do nothing.
     */
    public void releasePlayer(){
        if (player != null) {
            player.W(playerListener);
            player.release();
            player = null;
        }
    }
    /**
     * The play button is only shown again when the player was actually playing.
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
