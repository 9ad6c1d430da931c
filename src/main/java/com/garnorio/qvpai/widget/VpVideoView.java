/*
 * A TextureView that gives a VPMediaPlayer a Surface and fits itself or its transform to the
 * video's aspect ratio. setSource stores the source and player and registers the view as its own
 * SurfaceTextureListener. When the texture becomes available, a Surface is wrapped around it and
 * the player's onSurfaceAvailable is called. When the texture is destroyed, the player is paused
 * if it is bound to this view and the Surface is released. onVideoSizeChanged, adjustSize and
 * updateTransform size the view or its content from videoWidth and videoHeight.
 */
package com.garnorio.qvpai.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class VpVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    public String source;
    public Surface surface;
    public VPMediaPlayer mediaPlayer;
    public int videoWidth;
    public int videoHeight;
    public int seekProgress;

    public VpVideoView(Context context) {
        super(context);
    }

    public VpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VpVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registering the listener here means surface callbacks reach this view only after a source
     * and player are set.
     */
    public void setSource(String mSource, VPMediaPlayer mediaPlayer) {
        source = mSource;
        this.mediaPlayer = mediaPlayer;
        setSurfaceTextureListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no source no Surface is made, so getSurface keeps returning null.
        if (source == null) {
            return;
        }

        this.surface = new Surface(surface);
        if (mediaPlayer != null) {
            mediaPlayer.onSurfaceAvailable();
        }


    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // pause can throw IllegalStateException when the player is not in a pausable state.
        // Returning true lets the TextureView release the SurfaceTexture. The shared player is
        // paused only while it plays into this view, not another page's.
        try {
            if (mediaPlayer != null && mediaPlayer.getVideoView() == this) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The reference is cleared after release so getSurface never hands out a released Surface.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Keeps the measured width and derives the height from the stored video size. For example,
     * width 1080 with a 1920x1080 video gives 607.5, truncated to 607. videoWidth must be non-zero
     * first, which onVideoSizeChanged provides.
     */
    public final void adjustSize() {
        int width = getMeasuredWidth();
        int height = (int) (width / (float) videoWidth * videoHeight);
        this.setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY));
        this.postInvalidate();
    }

    /**
     * Fits the whole frame inside the view, centred. The pre-operations map the view onto the
     * video's pixel size and centre it, then the smaller of the two scale ratios shrinks it about
     * the view centre. For example, a 1080x1920 view and a 1920x1080 video give ratios 0.5625 and
     * about 1.78, so 0.5625 is used and the picture ends up 1080 wide and 607.5 high.
     */
    public final void updateTransform() {
        float scaleWidth = (float) this.getMeasuredWidth() / (float) this.videoWidth;
        float scaleHeight = (float) this.getMeasuredHeight() / (float) this.videoHeight;
        Matrix matrix = new Matrix();
        matrix.preTranslate((this.getMeasuredWidth() - this.videoWidth) / 2,
                (this.getMeasuredHeight() - this.videoHeight) / 2);
        matrix.preScale(this.videoWidth / (float) this.getMeasuredWidth(),
                this.videoHeight / (float) this.getMeasuredHeight());
        if (scaleWidth >= scaleHeight) {
            matrix.postScale(scaleHeight, scaleHeight, this.getMeasuredWidth() / 2,
                    this.getMeasuredHeight() / 2);
        } else {
            matrix.postScale(scaleWidth, scaleWidth, this.getMeasuredWidth() / 2,
                    this.getMeasuredHeight() / 2);
        }
        this.setTransform(matrix);
        this.postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * Both sizes are stored before the zero check, so a zero size is stored but causes no resize.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The fields hold the video's pixel size. viewWidth and viewHeight hold the view size being
        // computed.
        videoHeight = mp.getVideoHeight();
        videoWidth = mp.getVideoWidth();
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        if (mp.getVideoWidth() == 0 || mp.getVideoHeight() == 0) {
            return;
        }
        // Landscape video keeps the view width and recomputes the height with integer math: 1080 *
        // 720 / 1280 = 607. Portrait or square video keeps the height and narrows the width.
        if (mp.getVideoWidth() > mp.getVideoHeight()) {
            viewHeight = viewWidth * mp.getVideoHeight() / mp.getVideoWidth();
        } else {
            viewWidth = viewHeight * mp.getVideoWidth() / mp.getVideoHeight();
        }
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(viewWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewHeight,
                View.MeasureSpec.EXACTLY));
        this.postInvalidate();
    }

    public String getSource() {
        return source;
    }

    /**
     * Binds both ways, so the getVideoView() == this check in onSurfaceTextureDestroyed matches
     * this view.
     */
    public void setMediaPlayer(VPMediaPlayer mMediaPlayer) {
        this.mediaPlayer = mMediaPlayer;
        mMediaPlayer.setVideoView(this);
    }

    public int getSeekProgress() {
        return seekProgress;
    }

    public void setSeekProgress(int seekProgress) {
        this.seekProgress = seekProgress;
    }

}
