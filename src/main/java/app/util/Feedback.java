/*
 * Gives user feedback as an alert sound or a vibration; playAlert and the no-argument vibrate are
 * throttled, while the two Activity-taking helpers vibrate on every call. The alert player lives
 * in a static field and is reused for every later alert.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.garnorio.qvpai.R;

import java.io.IOException;

public class Feedback {

    private static MediaPlayer player;

    private static long lastPlayTime;

    /**
     * Keeps its own timestamp, separate from ClickGuard, shared by playAlert and vibrate, so
     * either one suppresses the other within 800 ms.
     */
    private static boolean isRapidClick(){
        long currentTime = System.currentTimeMillis();
        long dt = currentTime - lastPlayTime;
        if(0 < dt && dt < 800) return true;
        lastPlayTime = currentTime;
        return false;

    }

    public static void playAlert(Context context){
        if (isRapidClick()) return;
        // Created once from the first caller's context; contexts passed on later calls are not
        // used.
        if(player == null){
            player = MediaPlayer.create(context, R.raw.alert);
        }
        // A clip that is still playing is stopped and re-prepared, so start replays it from the
        // beginning.
        if(player.isPlaying()){
            player.stop();
            try {
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        player.start();
    }
    public static  void vibrate(){
        if (isRapidClick()) return;
        // Does nothing when no activity is registered; otherwise a 50 ms pulse, at the lowest
        // amplitude (1 of 255) on API 26 and above.
        if (ActivityHolder.getCurrentActivity() != null) {
            Vibrator vibrator = (Vibrator) ActivityHolder.getCurrentActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, 1));
            } else {
                vibrator.vibrate(50);
            }
        }
    }
    /**
     * description：震动，毫秒
     */
    public static void vibrate(Activity context, long time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * description：震动，【停止时间，震动时间，停止时间，震动时间......】，是否重复（-1 不重复，0 重复，1 重复）
     */
    public static void vibratePattern(Activity context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Android treats the second argument as the pattern index to loop from, so 1 repeats from
        // pattern[1] until cancelled.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

}
