/*
 * Wraps an Aliyun player render view in a layout that lays a thumbnail, a blurred backdrop, a play
 * button, a mute toggle and a loading animation over the video. The constructor inflates the
 * layout and runs init. That registers this view for each of its player listeners, applies the
 * shared GlobalPlayerConfig player and cache settings, and attaches the click handlers. Callers
 * pass an AttachBean or a URL to setDataSource, which accepts only mp4 sources and prepares the
 * player. Player callbacks then record playerState and toggle the overlay views, and the thumbnail
 * fades out once rendering starts. The click handlers read playerState to choose between start,
 * pause and restart.
 */
package com.garnorio.qvpai.widget.ali;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.databinding.VideoViewAliBinding;
import com.garnorio.qvpai.entity.AttachBean;

import java.io.File;

import app.util.ImageLoader;
import storage.StorageUtil;

public class AliyunVodPlayerView extends RelativeLayout implements
        IPlayer.OnErrorListener,
        IPlayer.OnPreparedListener,
        IPlayer.OnLoadingStatusListener,
        IPlayer.OnTrackReadyListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnCompletionListener,
        IPlayer.OnInfoListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnTrackChangedListener,
        IPlayer.OnSeekCompleteListener {
    public static final String TAG = AliyunVodPlayerView.class.getSimpleName();
    public VideoViewAliBinding binding;
    /**
     * Taken from the binding in setupRenderView; every player call in this class goes through it.
     */
    public AliyunRenderView renderView;
    /**
     * Last state reported to onStateChanged; while it is still 0, neither click handler acts.
     */
    public int playerState = 0;

    public Context context;
    public boolean muted = false;
    /**
     * Set by the LocalCacheLoaded info event and cleared each time a new source is loaded.
     */
    public boolean localCacheLoaded = false;
    /**
     * Kept even when the URL is not mp4, so onSizeChanged still sizes the thumbnail from it.
     */
    public AttachBean attachBean;
    /**
     * Last URL handed to the player, compared in setDataSource(String) to skip reloading the same
     * source.
     */
    public String currentUrl = "";

    /**
     * The match is case-sensitive and on the raw string, so a URL with a query after the extension
     * returns false, and a null url throws.
     */
    public boolean isMp4(String url) {
        if (url.endsWith("mp4")) return true;
        return false;
    }

    /**
     * Over 1000 ms, fades the thumbnail to transparent, then removes it from layout so it no
     * longer covers the video.
     */
    public final void fadeOutThumbnail() {
        binding.ivImage.animate()
                .alpha(0.0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.ivImage.setVisibility(View.GONE);
                    }
                });
    }


    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_view_ali, this, true);
        this.context = context;
        init();
    }

    /**
     * Must run before applyPlayerConfig and configureCache, which both act on the renderView it
     * assigns.
     */
    public final void setupRenderView() {
        renderView = binding.renderView;
        renderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);  //render view 的显示类型 SurfaceView/TextureView
        renderView.setOnPreparedListener(this);                       // 准备完成
        renderView.setOnErrorListener(this);                          // 错误
        renderView.setOnLoadingStatusListener(this);                  // 缓冲
        renderView.setOnTrackReadyListenenr(this);                    // track ready
        renderView.setOnStateChangedListener(this);                   //播放状态改变监听
        renderView.setOnCompletionListener(this);                     //播放完成
        renderView.setOnInfoListener(this);                           //info
        renderView.setOnRenderingStartListener(this);
        renderView.setOnTrackChangedListener(this);       //更换track流监听
        renderView.setOnSeekCompleteListener(this);    //跳转
        this.setKeepScreenOn(true);
    }

    /**
     * Writes the cache directory into the static GlobalPlayerConfig.CacheSettings, so every
     * instance shares it, then copies those settings into a new CacheConfig for this player.
     */
    public final void configureCache() {
        CacheConfig cacheConfig = new CacheConfig();

        GlobalPlayerConfig.CacheSettings.dir = StorageUtil.getCachePath(context) + GlobalPlayerConfig.cacheDirName;
        cacheConfig.mEnable = GlobalPlayerConfig.CacheSettings.enabled;
        cacheConfig.mDir = GlobalPlayerConfig.CacheSettings.dir;
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.CacheSettings.maxDurationS;
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.CacheSettings.maxSizeMB;
        renderView.setCacheConfig(cacheConfig);
    }

    public final void init() {
        setupRenderView();
        // applyPlayerConfig skips everything when renderView is null, so this order matters;
        // configureCache has no such guard.
        applyPlayerConfig();
        configureCache();
        binding.ivPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 5 the play button replays from the start: seek to 0, prepare again, and
                // let auto-play begin once prepared.
                if (playerState == 5) {
                    renderView.seekTo(0, IPlayer.SeekMode.Accurate);
                    renderView.prepare();
                    renderView.setAutoPlay(true);
                } else if (playerState == 4) {
                    renderView.start();
                } else if (playerState == 2) {
                    renderView.start();
                }
            }
        });


        binding.renderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video pauses only in state 3; in any other state the tap does
                // nothing.
                if (playerState == 3) {
                    renderView.pause();
                }
            }
        });


        binding.ivVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared mute flag, then applies it and swaps the icon so the icon
                // always matches the player.
                muted = !muted;
                renderView.setMute(muted);
                if (muted) {
                    binding.ivVoice.setImageResource(R.mipmap.icon_voice_off);
                } else {
                    binding.ivVoice.setImageResource(R.mipmap.icon_voice_on);
                }
            }
        });
    }




    public final void applyPlayerConfig() {
        if (renderView != null) {
            renderView.setScaleModel(GlobalPlayerConfig.scaleMode);
            renderView.setMirrorMode(GlobalPlayerConfig.mirrorMode);
            renderView.setRotateModel(GlobalPlayerConfig.rotateMode);
            renderView.setDefaultBandWidth(GlobalPlayerConfig.defaultBandWidth.getValue());
            // Reads the player's current config, overwrites the fields below from
            // GlobalPlayerConfig.PlayerSettings, then writes it back.
            PlayerConfig playerConfig = renderView.getPlayerConfig();
            playerConfig.mStartBufferDuration = GlobalPlayerConfig.PlayerSettings.startBufferDuration; //起播缓存时间
            playerConfig.mHighBufferDuration = GlobalPlayerConfig.PlayerSettings.highBufferDuration; //高缓冲时长
            playerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayerSettings.maxBufferDuration;//最大缓冲区时长
            playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayerSettings.maxDelayTime;  //最大延迟时间
            playerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayerSettings.networkTimeout;  //网络超时时间
            playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayerSettings.maxProbeSize;
            playerConfig.mReferrer = GlobalPlayerConfig.PlayerSettings.referrer;//添加referer
            playerConfig.mHttpProxy = GlobalPlayerConfig.PlayerSettings.httpProxy;
            playerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayerSettings.networkRetryCount;//重试次数
            playerConfig.mEnableSEI = GlobalPlayerConfig.PlayerSettings.enableSei;   //是否透传SEI信息
            playerConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayerSettings.clearFrameWhenStop;//设置停止时是否清除画面
            renderView.setPlayerConfig(playerConfig);
            Log.e(TAG, "cache dir : " + GlobalPlayerConfig.CacheSettings.dir + " startBufferDuration = " + GlobalPlayerConfig.PlayerSettings.startBufferDuration
                    + " highBufferDuration = " + GlobalPlayerConfig.PlayerSettings.highBufferDuration + " maxBufferDuration = " + GlobalPlayerConfig.PlayerSettings.maxBufferDuration
                    + " maxDelayTime = " + GlobalPlayerConfig.PlayerSettings.maxDelayTime + " enableCache = " + GlobalPlayerConfig.CacheSettings.enabled
                    + " --- mMaxDurationS = " + GlobalPlayerConfig.CacheSettings.maxDurationS
                    + " --- mMaxSizeMB = " + GlobalPlayerConfig.CacheSettings.maxSizeMB);
        }
    }

    public void pause() {
        // Pauses only from state 3, the same state the video tap handler checks.
        if (renderView != null && playerState == 3) {
            renderView.pause();
        }
    }

    public void release() {
        if (renderView != null) {
            renderView.release();
        }
    }

    /**
     * Unlike pause, stop and release, this and start do not check renderView for null.
     */
    public void autoPlay() {
        renderView.setAutoPlay(true);
    }

    /** Plays the source set last: at once when it is prepared, else as soon as it is. */
    public void start() {
        renderView.setAutoPlay(true);
        renderView.start();
    }

    public void stop() {
        if (renderView != null) {
            renderView.stop();
        }
    }


    @Override
    public void onCompletion() {
        // Stopping at the end and showing the play button lets the button's state-5 branch restart
        // playback.
        renderView.stop();
        binding.ivPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {

    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

    }

    @Override
    public void onTrackReady(MediaInfo info) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        errorInfo.getCode();
        errorInfo.getMsg();
        renderView.stop();
    }

    @Override
    public void onLoadingBegin() {
        // The loading animation shows while buffering and is hidden again on loading end, on
        // preparation, on the AutoPlayStart info event, and in states 3 and 6.
        binding.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {

    }

    @Override
    public void onLoadingEnd() {
        binding.animationView.setVisibility(View.GONE);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        infoBean.getCode();
        infoBean.getExtraMsg();
        infoBean.getExtraValue();
        // With auto-play on, the play button shown by onPrepared is hidden again here when
        // playback starts on its own.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {   // 自动播放开始
            binding.ivPlayer.setVisibility(View.GONE);
            binding.animationView.setVisibility(View.GONE);
        } else if (infoBean.getCode() == InfoCode.LocalCacheLoaded) {
            localCacheLoaded = true;
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onPrepared() {
        // Shows the play button once the source is ready; it stays visible until playback starts,
        // either on a tap or through auto-play.
        binding.animationView.setVisibility(View.GONE);
        binding.ivPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRenderingStart() {
        // The thumbnail stays on screen until the first frame is drawn, which avoids a blank
        // surface between prepare and playback.
        fadeOutThumbnail();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged,widthSize=" + w + ",heightSize=" + h);
        if (attachBean != null) {

            // Compares the thumbnail's aspect ratio with the view's and enlarges one side so the
            // thumbnail covers the view. Example: a 1080x1920 thumbnail (0.5625) in a 1080x608
            // view (about 1.78) takes the first branch, and its height becomes 1080 / 0.5625 =
            // 1920. A 1920x1080 thumbnail (about 1.78) in a 400x400 view takes the second, and its
            // width becomes about 711.
            float thumbRatio= attachBean.getWidth() * 1.0f / attachBean.getHeight();
            float videoRatio= w*1.0f / h;

            LayoutParams lp = (LayoutParams) binding.ivImage.getLayoutParams();

            if (thumbRatio<=videoRatio) {
                float height= w/thumbRatio;
                lp.height= (int) height;
            }else {
                float width = thumbRatio*h;
                lp.width= (int) width;

            }


            binding.ivImage.setLayoutParams(lp);
        }


    }

    @Override
    public void onStateChanged(int newState) {
        // Stored first so the click handlers see the new state; for states not listed below, the
        // overlay views keep their current visibility.
        playerState = newState;
        if (newState == 5) {
            binding.ivPlayer.setVisibility(View.VISIBLE);
        } else if (newState == 4) {
            binding.ivPlayer.setVisibility(View.VISIBLE);
        } else if (newState == 3) {
            binding.ivPlayer.setVisibility(View.GONE);
            binding.animationView.setVisibility(View.GONE);
        } else if (newState == 6) {
            binding.ivPlayer.setVisibility(View.VISIBLE);
            binding.animationView.setVisibility(View.GONE);

        }
    }

    public void setDataSource(AttachBean attachBean) {
        // Stored before the mp4 check, so a rejected URL still replaces the bean used by
        // onSizeChanged.
        this.attachBean = attachBean;
        String videoUrl = attachBean.getUrl();

        if (!isMp4(videoUrl)) return;

        if (!TextUtils.isEmpty(attachBean.getThumbUrl())) {
            binding.ivImage.setVisibility(VISIBLE);
            ImageLoader.loadBlurredImage(context, attachBean.getThumbUrl(), binding.ivBack);
            ImageLoader.loadImage(context, attachBean.getThumbUrl(), binding.ivImage);
        } else {
            binding.ivImage.setVisibility(GONE);
        }

        if (!attachBean.getUrl().startsWith("http")) {
            String path = attachBean.getUrl().replaceFirst("file://", "");
            File file = new File(path);
            if (file.exists()) {
                binding.ivImage.setVisibility(VISIBLE);
                ImageLoader.loadBlurredImage(context, path, binding.ivBack);
                ImageLoader.loadImage(context, path, binding.ivImage);

                setDataSource(file.getAbsolutePath());
                return;
            }
        }


        setDataSource(videoUrl);


    }

    public void setDataSource(String videoUrl) {

        if (!isMp4(videoUrl)) return;


        // 同一地址（含 file:// 前缀形式）不重复加载
        if (currentUrl.equals(videoUrl) || currentUrl.equals("file://" + videoUrl))
            return;

        currentUrl = videoUrl;
        // Undoes fadeOutThumbnail's transparency for the new video. Visibility is not restored
        // here; only the AttachBean overload sets the thumbnail visible again.
        binding.ivImage.setAlpha(1.0f);

        localCacheLoaded = false;

        UrlSource alivcSource = new UrlSource();

        alivcSource.setUri(videoUrl);
        // Replacing the source and preparing again leads back through onPrepared and
        // onRenderingStart, which show the play button and fade the thumbnail for the new video.
        renderView.setDataSource(alivcSource);//本地源或者外部源
        renderView.prepare();
    }
}
