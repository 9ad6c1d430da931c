/*
 * Wraps one lazily created android.media.MediaPlayer behind the vendor player's calls.
 * setSurfaceType adds a TextureView or SurfaceView whose callbacks attach the surface to the
 * player. setDataSource, then prepare, then start (or autoPlay) drive playback. The int state
 * records which MediaPlayer calls are legal: the public methods check it before calling through,
 * and the MediaPlayer callbacks update it and are forwarded to the IPlayer listeners. After
 * release, the next call that needs a player creates a fresh one and reattaches any live surface.
 */
package com.garnorio.qvpai.widget.ali;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.IOException;

/**
 * The video surface of the player view, over the platform's MediaPlayer (the vendor's player
 * engine is not part of the build). It plays a URL or file, and reports the player's states
 * (0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed, 7 error) and
 * events to the listeners the vendor's player has.
 */
public class AliyunRenderView extends FrameLayout {

    /**
     * Chooses which child view setSurfaceType adds for the picture.
     */
    public enum SurfaceType {
        SURFACE_VIEW, TEXTURE_VIEW
    }

    /**
     * Created only by player() and set to null by release(), so code outside player() must check
     * for null.
     */
    private MediaPlayer player;
    /**
     * Hold the current display target, so a player created after the surface appears is attached
     * to it in player().
     */
    private SurfaceHolder surfaceHolder;
    private android.view.Surface surface;
    private PlayerConfig playerConfig = new PlayerConfig();
    private CacheConfig cacheConfig = new CacheConfig();
    /**
     * Kept so prepare() can set the same source again after stop, completion or error.
     */
    private UrlSource source;
    private boolean autoPlay;
    private boolean muted;
    /**
     * Player state code. setState changes it and notifies the listener, except in release(), which
     * sets 0 without a callback.
     */
    private int state;
    private int scaleMode;
    private int mirrorMode;
    private int rotateMode;
    private int bandWidth;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnLoadingStatusListener onLoadingStatusListener;
    private IPlayer.OnTrackReadyListener onTrackReadyListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnTrackChangedListener onTrackChangedListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public AliyunRenderView(Context context) {
        super(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceType(SurfaceType surfaceType) {
        // Removes any earlier surface view, so calling this again swaps the kind of surface.
        removeAllViews();
        if (surfaceType == SurfaceType.TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(android.graphics.SurfaceTexture texture, int width, int height) {
                    surface = new android.view.Surface(texture);
                    // Goes through player(), so the player is created as soon as a surface is
                    // ready, even before any source is set.
                    player().setSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(android.graphics.SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(android.graphics.SurfaceTexture texture) {
                    // The player is detached before the Surface is released, so it no longer holds
                    // a released one. Returning true lets the TextureView release its
                    // SurfaceTexture.
                    if (player != null) {
                        player.setSurface(null);
                    }
                    if (surface != null) {
                        surface.release();
                        surface = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(android.graphics.SurfaceTexture texture) {
                }
            });
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    player().setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // The player may already be null here after release().
                    surfaceHolder = null;
                    if (player != null) {
                        player.setDisplay(null);
                    }
                }
            });
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private MediaPlayer player() {
        // Each new player gets whichever surface exists now and its own set of callbacks. The
        // callbacks read the listener fields when they fire, so listeners set later are still
        // used.
        if (player == null) {
            player = new MediaPlayer();
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // State 2 is set before the listeners run, so a start() made from onPrepared
                    // passes its state check.
                    setState(2);
                    if (onLoadingStatusListener != null) {
                        // Ends the loading that prepare() began.
                        onLoadingStatusListener.onLoadingEnd();
                    }
                    if (onTrackReadyListener != null) {
                        // The track listener receives a new, empty MediaInfo.
                        onTrackReadyListener.onTrackReady(new MediaInfo());
                    }
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared();
                    }
                    if (autoPlay) {
                        // start() sees state 2 and plays, then AutoPlayStart is reported to the
                        // info listener.
                        start();
                        info(InfoCode.AutoPlayStart);
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setState(6);
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // onCompletion and the state stays 7.
                    fail("media error " + what + "/" + extra);
                    return true;
                }
            });
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Only rendering start and buffering start and end are forwarded; other info
                    // codes are dropped.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoadingStatusListener != null) {
                        onLoadingStatusListener.onLoadingBegin();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoadingStatusListener != null) {
                        onLoadingStatusListener.onLoadingEnd();
                    }
                    return false;
                }
            });
            player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete();
                    }
                }
            });
            // Applies a mute flag that was set before this player existed.
            applyVolume();
        }
        return player;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void info(InfoCode code) {
        if (onInfoListener != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            onInfoListener.onInfo(bean);
        }
    }

    private void fail(String message) {
        // State 7 is set before the listener runs; the message is built by the caller.
        setState(7);
        if (onErrorListener != null) {
            ErrorInfo error = new ErrorInfo();
            error.setMsg(message);
            onErrorListener.onError(error);
        }
    }

    private void applyVolume() {
        if (player != null) {
            // Both channels get the same volume: 0 when muted, full otherwise.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    // ---- source and playback ----

    public void setDataSource(UrlSource source) {
        // The source is kept even if setting it fails, so a later prepare() tries it again.
        this.source = source;
        MediaPlayer mp = player();
        // reset() returns the player to idle from any state, which MediaPlayer requires before
        // setDataSource.
        mp.reset();
        try {
            mp.setDataSource(source.getUri());
            setState(1);
        } catch (IOException | RuntimeException e) {
            // A null source or a failing setDataSource lands here. getMessage may be null, which
            // String.valueOf turns into "null".
            fail(String.valueOf(e.getMessage()));
        }
    }

    public void prepare() {
        if (source == null) {
            return;
        }
        // The completed and error states take the same path as stopped: setDataSource resets the
        // player and sets state 1 first.
        if (state == 5 || state == 6 || state == 7) {
            // A stopped player must be given its source again before it can prepare.
            setDataSource(source);
        }
        // Loading begins before the asynchronous prepare; onPrepared ends it, and onError reports
        // a failure instead.
        if (onLoadingStatusListener != null) {
            onLoadingStatusListener.onLoadingBegin();
        }
        try {
            player().prepareAsync();
        } catch (IllegalStateException e) {
            // Thrown when MediaPlayer's current state does not allow preparing, and reported as
            // state 7.
            fail(String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        // From state 6 MediaPlayer starts again at the beginning; in any other state outside this
        // list the call does nothing.
        if (state == 2 || state == 3 || state == 4 || state == 6) {
            player().start();
            setState(3);
        }
    }

    public void pause() {
        if (state == 3) {
            player().pause();
            setState(4);
        }
    }

    public void stop() {
        // stop() is passed on only in states where MediaPlayer accepts it, but the state becomes 5
        // in every case, so the next prepare() sets the source again.
        if (player != null && (state == 2 || state == 3 || state == 4 || state == 6)) {
            player.stop();
        }
        setState(5);
    }

    public void release() {
        if (player != null) {
            // After this, player() builds a new player with fresh callbacks on next use.
            player.release();
            player = null;
        }
        state = 0;
    }

    public void seekTo(int positionMs, IPlayer.SeekMode mode) {
        // Seeks are ignored until the player is prepared; completion is reported through
        // onSeekComplete.
        if (player != null && (state == 2 || state == 3 || state == 4 || state == 6)) {
            player.seekTo(positionMs);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean muted) {
        // Stored as well as applied, so a player created later also starts muted.
        this.muted = muted;
        applyVolume();
    }

    // ---- settings (kept for the player; the platform player applies none of them) ----

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public void setScaleModel(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Mode 0 draws normally; any other value flips the surface horizontally with scaleX
            // -1. Only the children present now are changed.
            child.setScaleX(mirrorMode == 0 ? 1f : -1f);
        }
    }

    public void setRotateModel(int rotateMode) {
        this.rotateMode = rotateMode;
        for (int i = 0; i < getChildCount(); i++) {
            // rotateMode is used directly as degrees of view rotation.
            getChildAt(i).setRotation(rotateMode);
        }
    }

    public void setDefaultBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    // ---- listeners ----

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        // Each setter replaces the single listener of its kind; null stops its calls, as every
        // invocation above checks for null first.
        this.onPreparedListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        this.onLoadingStatusListener = listener;
    }

    public void setOnTrackReadyListenenr(IPlayer.OnTrackReadyListener listener) {
        this.onTrackReadyListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        this.onRenderingStartListener = listener;
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {
        this.onTrackChangedListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }
}
