package com.garnorio.qvpai.utils;

import app.util.ActivityHolder;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.garnorio.qvpai.R;

import java.io.IOException;

public class TipHelper {
    private static MediaPlayer mMediaPlayer;


    /**
     * vibrator for 50 milliseconds
     */
    public static void vibrate() {
        // vibrate() and playMessage() share this 800 ms gate and lastClickTime, so a vibration
        // also suppresses a sound within 800 ms, and the reverse.
        if (isFastDoubleClick()) {
            return;
        }
        if (ActivityHolder.getCurrentActivity() == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) ActivityHolder.getCurrentActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26. An amplitude of 1 is the weakest non-zero
        // strength on the 1–255 scale.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(50,
                    1));
        } else {
            vibrator.vibrate(50);
        }
    }

    /**
     * vibrator for a period of time
     */
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * vibrate with the given pattern
     *
     * @param pattern an array of longs of times for which to turn the vibrator on or off.
     * @param repeat  whether to repeat the pattern from index 1.
     */
    public static void vibrate(Activity activity, long[] pattern, boolean repeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Index 1 loops the pattern from its second entry, so the leading delay plays only once.
        // -1 plays the pattern once.
        vib.vibrate(pattern, repeat ? 1 : -1);
    }


    /**
     * play the alert sound
     */
    public static void playMessage(Context context) {
        if (isFastDoubleClick()) {
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, R.raw.alert);
        }
        // A stopped MediaPlayer must be prepared again before start(), so a playing alert restarts
        // from the beginning.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            try {
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mMediaPlayer.start();
    }

    private static long lastClickTime;

    /**
     * @return true if called again within 800 milliseconds of the last accepted call
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected call leaves lastClickTime unchanged. With calls at 1000, 1500 and 1900 ms,
        // 1500 is rejected (500 ms) and 1900 is accepted (900 ms after 1000). A zero or negative
        // gap, as after a clock change, is accepted.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
