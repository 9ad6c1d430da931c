package com.garnorio.qvpai.im.util;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.garnorio.qvpai.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note to an AAC file in the app's cache folder; after stop() it gives the file
 * and the recording's length in milliseconds.
 */
public class VoiceRecorder {

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private int duration;

    public void start() {
        stop();
        File dir = new File(MyApplication.getAppContext().getCacheDir(), "voice");
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        duration = 0;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            duration = (int) (SystemClock.elapsedRealtime() - startTime);
        } catch (RuntimeException e) {
            // stopped right after starting: no audio was written
            duration = 0;
            new File(filePath).delete();
        }
        recorder.release();
        recorder = null;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Length of the last recording in milliseconds. */
    public int getDuration() {
        return duration;
    }
}
