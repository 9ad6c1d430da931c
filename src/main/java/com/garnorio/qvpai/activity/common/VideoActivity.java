/*
 * Plays one video from a path string passed in the launching intent, looping it in a VideoView
 * sized to the clip's aspect ratio, and lets the user delete it. An empty path closes the screen
 * at once. Delete removes that path from the shared list returned by MyApplication.getVideoPaths()
 * and returns RESULT_OK to the activity that called launch.
 */
package com.garnorio.qvpai.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityVideoBinding;

public class VideoActivity extends BaseActivity<ActivityVideoBinding> {

    /**
     * Kept so the delete handler removes exactly the string that was played.
     */
    public String videoPath;

    /**
     * Takes an Activity because the result comes back to it under requestCode. The "videoPath" key
     * must match the one read in init.
     */
    public static void launch(Activity activity, String videoPath, int requestCode) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        videoPath = getIntent().getStringExtra("videoPath");
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        Uri uri = Uri.parse(videoPath);
        // Posted to the view's queue so that it runs after the view has been laid out, and
        // getWidth and getHeight below return real sizes.
        binding.videoView.post(new Runnable() {
            @Override
            public void run() {
                binding.videoView.setVideoURI(uri);
                binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // scale the view to the video's aspect ratio
                        int videoWidth = binding.videoView.getWidth();
                        int videoHeight = binding.videoView.getHeight();
                        // A landscape clip keeps the view width and scales the height: a 1080x600
                        // view with a 1920x1080 clip gives 1080*1080/1920 = 607. Otherwise the
                        // width is scaled: a 720x1280 clip gives 600*720/1280 = 337. A clip
                        // reporting 0x0 skips both branches, which also avoids division by zero.
                        if (mp.getVideoWidth() > mp.getVideoHeight()) {
                            videoHeight = videoWidth * mp.getVideoHeight() / mp.getVideoWidth();
                        } else if (mp.getVideoHeight() > 0) {
                            videoWidth = videoHeight * mp.getVideoWidth() / mp.getVideoHeight();
                        }
                        // The cast requires the VideoView's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
                        layoutParams.height = videoHeight;
                        layoutParams.width = videoWidth;
                        binding.videoView.setLayoutParams(layoutParams);
                        mp.setLooping(true);
                        mp.start();
                    }
                });
            }
        });
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by value, so only the first equal entry goes. If the path is absent, the
                // result is still RESULT_OK.
                MyApplication.getVideoPaths().remove(videoPath);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

}
