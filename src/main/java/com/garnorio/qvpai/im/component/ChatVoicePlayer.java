/*
 * Wraps a single MediaPlayer behind a singleton created on first use. play tears down any current
 * player before building a new one, and either completion or a failure releases that player again.
 */
package com.garnorio.qvpai.im.component;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice note at a time; starting another stops the one playing.
 */
public class ChatVoicePlayer {

    private static ChatVoicePlayer instance;

    private MediaPlayer player;

    public static synchronized ChatVoicePlayer getInstance() {
        if (instance == null) {
            instance = new ChatVoicePlayer();
        }
        return instance;
    }

    public void play(String path) {
        // Releases the previous player first, so two voice notes never play over each other.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            // Prepares synchronously, so the calling thread waits until the source is ready to
            // play.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            // On any failure the half-built player is released, and play returns without reporting
            // anything.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
    }
}
