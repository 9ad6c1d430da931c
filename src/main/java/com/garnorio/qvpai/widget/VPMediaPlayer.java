/*
 * One MediaPlayer shared by the pages of a ViewPager, playing a single VpVideoView at a time.
 * playWithVideoLayout switches to a view and prepares its source asynchronously; onPrepared then
 * forces looping, applies the mute choice and notifies the listener. pause saves the position into
 * the current view and start seeks back to it, so each view resumes where it left off. isStopped
 * is set on completion, on error or by pauseCurrentVideoLayout, and cleared when playback is set
 * up again.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;

/**
 * vp配合VpVideoView使用的播放器
 * 手动暂停与播放
 */

public class VPMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private VpVideoView videoView;
    private ViewPager simpleViewPager;
    public boolean isPrePare;
    private boolean isStopped;//当前视频是否已停止（滑动、播放完成或出错时置为true）
    private OnVpPreparedListener mOnVpPreparedListener;
    private boolean mOpenVoice;
    private AudioManager mAudioManager;

    public void setVideoView(VpVideoView videoView) {
        this.videoView = videoView;
    }

    public VpVideoView getVideoView() {
        return videoView;
    }

    /**
     * The view's surface is ready: it becomes the player's output.
     */
    public void onSurfaceAvailable() {
        if (videoView != null) {
            setSurface(videoView.getSurface());
        }
    }

    public void setVoice(boolean openVoice) {
        mOpenVoice = openVoice;
        // Before preparation the choice is only stored; onPrepared applies it.
        if (isPrePare) {
            //静音
            if (mOpenVoice) {
                setVolume(1f, 1f);
            } else {
                setVolume((float) 0.0, (float) 0.0);
            }
        }
    }

    public boolean isOpenVoice() {
        return mOpenVoice;
    }
    /**
     * 开始播放后定位到videoView保存的播放进度
     **/
    @Override
    public void start() throws IllegalStateException {
        // After starting, seeks to the progress saved in the view, for example 12000 ms. On API
        // 26+, SEEK_CLOSEST lands on that exact frame rather than a nearby sync frame. videoView
        // must be set or this throws.
        super.start();

        if (Build.VERSION.SDK_INT >= 26) {
            seekTo(videoView.getSeekProgress(),MediaPlayer.SEEK_CLOSEST);
        }else{
            seekTo(videoView.getSeekProgress());
        }
    }
    /**
     * 切换到新的VideoView并异步准备播放
     *
     * @param curVideoLayout 要播放的VideoView
     **/
    public void playWithVideoLayout(VpVideoView curVideoLayout) {
        videoView = curVideoLayout;
        isStopped = false;
        try {
            // reset returns the player to the idle state, which setDataSource requires when a
            // source was loaded before.
            reset();
            setOnVideoSizeChangedListener(videoView);
            setDataSource(videoView.getSource());
            setSurface(videoView.getSurface());
            // Returns at once; onPrepared fires once the source is ready.
            prepareAsync();
        } catch (NullPointerException | IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as playWithVideoLayout, but for the view already held, restarting it from its
     * source.
     */
    public void replayWithCurrentLayout() {
        isStopped = false;
        try {
            reset();
            setOnVideoSizeChangedListener(videoView);
            setDataSource(videoView.getSource());
            setSurface(videoView.getSurface());
            prepareAsync();
        } catch (NullPointerException | IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记当前视频已停止
     **/
    public void pauseCurrentVideoLayout() {
        // Only sets the flag; the player itself keeps its current state.
        isStopped = true;
    }

    /**
     * 保存播放进度，当重新播放此视频的时候，取出进度
     **/
    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        if (videoView != null) {
            // Position in milliseconds, read back by start when this view plays again.
            videoView.setSeekProgress(getCurrentPosition());
        }
    }

    public VPMediaPlayer(Context context, ViewPager simpleViewPager) {
        this.simpleViewPager = simpleViewPager;
        setLooping(true);
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        isStopped = true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        isStopped = true;
        // Returning false makes MediaPlayer also call onCompletion, which marks the video stopped
        // again.
        reset();
        return false;
    }

    /**
     * 异步准备完
     **/
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        setLooping(true);
        isPrePare = true;
        //审查设定静音/声音
        if (mOpenVoice) {
            setVolume(1f, 1f);
        } else {
            setVolume((float) 0.0, (float) 0.0);
        }

        if (mOnVpPreparedListener != null) {
            mOnVpPreparedListener.onPrepared(mediaPlayer);
        }
    }

    /**
     * @return Boolean isStopped
     **/
    public boolean isStopped() {
        return isStopped;
    }

    public void setOnVpPreparedListener(OnVpPreparedListener onVpPreparedListener) {
        mOnVpPreparedListener = onVpPreparedListener;
    }

    public interface OnVpPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }
}
