/*
 * Recording overlay that shows an animated microphone with a prompt while the finger stays on the
 * voice button, and a static cancel icon with another prompt once the finger slides off. The
 * constructor loads the animation drawable but does not start it.
 */
package com.garnorio.qvpai.im.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.qvpai.R;

import app.util.LogUtils;

public class VoiceSendingView extends RelativeLayout {

    private ImageView microphoneView;
    private TextView messageView;
    private AnimationDrawable animationDrawable;
    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.voice_sending, this);
        microphoneView = findViewById(R.id.microphone);
        messageView = findViewById(R.id.tv_message);
        microphoneView.setBackgroundResource(R.drawable.animation_voice);
        animationDrawable = (AnimationDrawable) microphoneView.getBackground();
    }

    public void updateForTouch(boolean touching) {
        LogUtils.debug("changeRecording,isTouch=" + touching);
        // Touching reloads the animation background and starts it at once; sliding off swaps in
        // the static cancel icon and drops the drawable.
        if (touching){
            messageView.setText(getContext().getString(R.string.chat_up_finger));
            microphoneView.setBackgroundResource(R.drawable.animation_voice);
            animationDrawable = (AnimationDrawable) microphoneView.getBackground();
            animationDrawable.start();
        }else{
            messageView.setText(getContext().getString(R.string.chat_up_finger_cancel));
            microphoneView.clearAnimation();
            microphoneView.setBackgroundResource(R.mipmap.icon_voice_cancel);
            // Null makes stopAnimation and startAnimation do nothing until restoreAnimation or
            // updateForTouch(true) loads the animation again.
            animationDrawable = null;
        }
    }
    public void stopAnimation(){
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
    public void restoreAnimation(){
        // Reloads the animation without starting it, so startAnimation must follow to play it.
        microphoneView.setBackgroundResource(R.drawable.animation_voice);
        animationDrawable = (AnimationDrawable) microphoneView.getBackground();
    }
    public void startAnimation(){
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
